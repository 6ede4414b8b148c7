/*
 * Exposes seven views of R.layout.status_submenu: four floating action buttons and three
 * LinearLayouts whose names pair with the delete, save and share buttons. Instances come from the
 * inflate and bind helpers, which delegate to ViewDataBinding with this layout id. Another binding
 * can also hold one as the binding for an included layout.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;

/**
 * Base binding for R.layout.status_submenu: the settings button and the save, share and delete
 * rows it opens.
 */
public abstract class StatusSubmenuBinding extends ViewDataBinding {
    /**
     * The floating button fields are declared in name order: delete, save, setting, share.
     */
    @NonNull
    public final FloatingActionButton fabStatusDelete;
    @NonNull
    public final FloatingActionButton fabStatusSave;
    @NonNull
    public final FloatingActionButton fabStatusSetting;
    @NonNull
    public final FloatingActionButton fabStatusShare;
    /**
     * The three row containers have no setting counterpart; only delete, save and share have one.
     */
    @NonNull
    public final LinearLayout layoutFabStatusDelete;
    @NonNull
    public final LinearLayout layoutFabStatusSave;
    @NonNull
    public final LinearLayout layoutFabStatusShare;

    /**
     * The seven views must come in field order: the four buttons first, then the three
     * LinearLayouts. A subclass that reorders them would put a view in the wrong field.
     */
    protected StatusSubmenuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton fabStatusDelete, FloatingActionButton fabStatusSave, FloatingActionButton fabStatusSetting, FloatingActionButton fabStatusShare, LinearLayout layoutFabStatusDelete, LinearLayout layoutFabStatusSave, LinearLayout layoutFabStatusShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabStatusDelete = fabStatusDelete;
        this.fabStatusSave = fabStatusSave;
        this.fabStatusSetting = fabStatusSetting;
        this.fabStatusShare = fabStatusShare;
        this.layoutFabStatusDelete = layoutFabStatusDelete;
        this.layoutFabStatusSave = layoutFabStatusSave;
        this.layoutFabStatusShare = layoutFabStatusShare;
    }

    @NonNull
    public static StatusSubmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusSubmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating with a parent lets the root pick up that parent's layout parameters;
        // attachToRoot decides whether it is also added.
        return ViewDataBinding.<StatusSubmenuBinding>inflateInternal(inflater, R.layout.status_submenu, root, attachToRoot, component);
    }

    @NonNull
    public static StatusSubmenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusSubmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds a detached submenu tree with no parent.
        return ViewDataBinding.<StatusSubmenuBinding>inflateInternal(inflater, R.layout.status_submenu, null, false, component);
    }

    @NonNull
    public static StatusSubmenuBinding bind(@NonNull View view) {
        // Binds an existing submenu view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusSubmenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of status_submenu for this cast to succeed.
        return (StatusSubmenuBinding) bind(component, view, R.layout.status_submenu);
    }
}
