/*
 * Holds the back button, the image pager and the binding of the included status_submenu layout,
 * with static inflate and bind helpers for R.layout.status_image_frag. Unlike the plain view
 * fields, statusFabLayout is itself a binding, so its own views are reached through it.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;

/**
 * Binding for status_image_frag: back button, the image ViewPager and the included status_submenu
 * (save, share, delete).
 */
public abstract class StatusImageFragBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton backBtn;
    @NonNull
    public final ViewPager imageViewPager;
    /**
     * The included layout is held as its binding, not as a view.
     */
    @NonNull
    public final StatusSubmenuBinding statusFabLayout;

    /**
     * Arguments follow field order: back button, pager, then the included binding.
     */
    protected StatusImageFragBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton backBtn, ViewPager imageViewPager, StatusSubmenuBinding statusFabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.imageViewPager = imageViewPager;
        this.statusFabLayout = statusFabLayout;
    }

    @NonNull
    public static StatusImageFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusImageFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class picks the concrete class from this layout id, which also builds the
        // nested include.
        return ViewDataBinding.<StatusImageFragBinding>inflateInternal(inflater, R.layout.status_image_frag, root, attachToRoot, component);
    }

    @NonNull
    public static StatusImageFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusImageFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a tree with no parent attached.
        return ViewDataBinding.<StatusImageFragBinding>inflateInternal(inflater, R.layout.status_image_frag, null, false, component);
    }

    @NonNull
    public static StatusImageFragBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusImageFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of status_image_frag.
        return (StatusImageFragBinding) bind(component, view, R.layout.status_image_frag);
    }
}
