/*
 * Abstract binding for the status screen that holds six view references and offers static inflate
 * and bind factories. Each factory ends in ViewDataBinding, which inflates or binds
 * activity_status and lets the data binding mapper create ActivityStatusBindingImpl. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;

/**
 * Base binding for R.layout.activity_status: header, image/video tabs, the status grid and the
 * container the viewers open in.
 */
public abstract class ActivityStatusBinding extends ViewDataBinding {
    @NonNull
    public final Button closeBtn;
    /**
     * The frame that viewers are added to, over the rest of the screen.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TextView noStatusTxt;
    @NonNull
    public final GridView statusGrid;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Called by the subclass with the views it found by id. _localFieldCount is the number of
     * observed fields, which the subclass passes as zero.
     */
    protected ActivityStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button closeBtn, FrameLayout fragmentContainer, TextView noStatusTxt, GridView statusGrid, TabLayout tabLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.fragmentContainer = fragmentContainer;
        this.noStatusTxt = noStatusTxt;
        this.statusGrid = statusGrid;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater.inflate, when attachToRoot is false the root only supplies layout
        // params for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the mapper which binding class to build for the inflated view.
        return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view is detached and has no parent layout params.
        return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, null, false, component);
    }

    @NonNull
    public static ActivityStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_status layout; the layout id again
        // selects the binding class.
        return (ActivityStatusBinding) bind(component, view, R.layout.activity_status);
    }
}
