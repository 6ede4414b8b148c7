/*
 * Joins the image viewer's own views with the binding of its included submenu, so the two are
 * invalidated, checked and executed as one. The include is tracked as local field 0 with dirty
 * flag 0x1, while flag 0x2 marks a full rebind of this binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to statusFabLayout, so the child never lags
 * behind the parent.
 */
package fast.secure.light.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;

/**
 * Binding for the status image viewer; its own views carry no expressions, so binding work is
 * passed on to statusFabLayout.
 */
public class StatusImageFragBindingImpl extends StatusImageFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly under the root (index 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The arrays pair by position: the include named status_submenu goes into slot 1 and is
        // inflated from R.layout.status_submenu.
        sIncludes.setIncludes(0, new String[]{"status_submenu"}, new int[]{1}, new int[]{R.layout.status_submenu});
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts of the bindings array in the private constructor.
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.image_view_pager, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public StatusImageFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 holds the root at 0, the include's binding at 1 and the two id'd views at 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StatusImageFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the include. Casts follow the base order:
        // backBtn from slot 2, imageViewPager from 3 and statusFabLayout from 1.
        super(bindingComponent, root, 1

                , (FloatingActionButton) bindings[2], (ViewPager) bindings[3], (StatusSubmenuBinding) bindings[1]
        );
        // Makes the child forward its rebind requests to this binding, so both update in the same
        // pass.
        this.setContainedBinding(this.statusFabLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind flag; 0x1 stays reserved for changes reported by the include.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also covers the submenu.
        statusFabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here even when this binding's own flags are zero.
        if (statusFabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Calls super first, then hands the same owner to the include so both follow one
        // lifecycle.
        statusFabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the include; any other id falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeStatusFabLayout((StatusSubmenuBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatusFabLayout(StatusSubmenuBinding StatusFabLayout, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                // Sets the include's flag under the same lock that executeBindings uses to clear
                // flags.
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters and a rebind should follow.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so a change during the child's pass marks a
            // fresh rebind rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs any pending work in the include as part of this binding's pass.
        executeBindingsOn(statusFabLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusFabLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
