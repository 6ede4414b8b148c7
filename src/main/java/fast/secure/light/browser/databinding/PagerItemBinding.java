/*
 * Gives inflate and bind entry points for R.layout.pager_item and holds no view fields. All
 * overloads end in ViewDataBinding, and those without a component use the DataBindingUtil default.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Base binding for R.layout.pager_item, a page with no views of its own to hand out.
 */
public abstract class PagerItemBinding extends ViewDataBinding {

    /**
     * Passes the shared arguments up; there are no views to take.
     */
    protected PagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is typed as PagerItemBinding; root and attachToRoot follow LayoutInflater's
        // rules.
        return ViewDataBinding.<PagerItemBinding>inflateInternal(inflater, R.layout.pager_item, root, attachToRoot, component);
    }

    @NonNull
    public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false give a tree that is not attached to any parent.
        return ViewDataBinding.<PagerItemBinding>inflateInternal(inflater, R.layout.pager_item, null, false, component);
    }

    @NonNull
    public static PagerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of pager_item for the cast to hold.
        return (PagerItemBinding) bind(component, view, R.layout.pager_item);
    }
}
