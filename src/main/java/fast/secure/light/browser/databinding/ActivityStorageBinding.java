/*
 * Holds typed references to three views of the storage screen and gives static ways to get an
 * instance, either by inflating a new view tree or by binding one that already exists. Every
 * overload ends in ViewDataBinding, which builds the concrete subclass registered for
 * R.layout.activity_storage. The fields are set once, in the constructor, and never change after
 * that.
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
 * Base binding for R.layout.activity_storage: close button, folder title and the list of the
 * folder's entries.
 */
public abstract class ActivityStorageBinding extends ViewDataBinding {
    @NonNull
    public final Button closeBtn;
    @NonNull
    public final ListView rlLvListRoot;
    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in field order, not in the order of their slots in the layout. _localFieldCount
     * tells the base class how many observed fields the subclass tracks.
     */
    protected ActivityStorageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button closeBtn, ListView rlLvListRoot, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.rlLvListRoot = rlLvListRoot;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set through DataBindingUtil, so callers need not
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the returned tree
        // stays detached.
        return ViewDataBinding.<ActivityStorageBinding>inflateInternal(inflater, R.layout.activity_storage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent no parent layout parameters are applied; the caller must attach the
        // root view itself.
        return ViewDataBinding.<ActivityStorageBinding>inflateInternal(inflater, R.layout.activity_storage, null, false, component);
    }

    @NonNull
    public static ActivityStorageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStorageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the lookup is keyed by R.layout.activity_storage, so view must be
        // that layout's root.
        return (ActivityStorageBinding) bind(component, view, R.layout.activity_storage);
    }
}
