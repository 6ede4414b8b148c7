/*
 * Abstract binding for the archives screen that holds four view references and offers static
 * inflate and bind factories. Each factory ends in ViewDataBinding, which inflates or binds the
 * layout and lets the data binding mapper create ActivityArchivesBindingImpl. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Base binding for R.layout.activity_archives: close button, title and the list of archive files.
 */
public abstract class ActivityArchivesBinding extends ViewDataBinding {
    @NonNull
    public final ListView archivesListView;
    @NonNull
    public final Button closeBtn;
    @NonNull
    public final TextView noArchivesTxt;
    @NonNull
    public final TextView titleText;

    /**
     * Called by the subclass with the views it found by id. _localFieldCount is the number of
     * observed fields, which the subclass passes as zero.
     */
    protected ActivityArchivesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ListView archivesListView, Button closeBtn, TextView noArchivesTxt, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.archivesListView = archivesListView;
        this.closeBtn = closeBtn;
        this.noArchivesTxt = noArchivesTxt;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityArchivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater.inflate, when attachToRoot is false the root only supplies layout
        // params for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArchivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the mapper which binding class to build for the inflated view.
        return ViewDataBinding.<ActivityArchivesBinding>inflateInternal(inflater, R.layout.activity_archives, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityArchivesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArchivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view is detached and has no parent layout params.
        return ViewDataBinding.<ActivityArchivesBinding>inflateInternal(inflater, R.layout.activity_archives, null, false, component);
    }

    @NonNull
    public static ActivityArchivesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityArchivesBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_archives layout; the layout id again
        // selects the binding class.
        return (ActivityArchivesBinding) bind(component, view, R.layout.activity_archives);
    }
}
