/*
 * Maps the submenu's seven id'd views into slots 1 to 7, with the root FrameLayout in slot 0, and
 * passes them to the base constructor. No expressions exist, so executeBindings only clears the
 * single flag set at construction. As an include, it is invalidated and executed by its containing
 * binding.
 */
package fast.secure.light.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;

/**
 * Binding for a layout with no variables or expressions; it only hands out view references.
 */
public class StatusSubmenuBindingImpl extends StatusSubmenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each container gets the slot just before its button: delete 1 and 2, share 3 and 4, save
        // 5 and 6, and the setting button 7.
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts of the bindings array in the private constructor.
        sViewsWithIds.put(R.id.layoutFabStatusDelete, 1);
        sViewsWithIds.put(R.id.fabStatusDelete, 2);
        sViewsWithIds.put(R.id.layoutFabStatusShare, 3);
        sViewsWithIds.put(R.id.fabStatusShare, 4);
        sViewsWithIds.put(R.id.layoutFabStatusSave, 5);
        sViewsWithIds.put(R.id.fabStatusSave, 6);
        sViewsWithIds.put(R.id.fabStatusSetting, 7);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public StatusSubmenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StatusSubmenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in base-constructor order: fabStatusDelete 2, fabStatusSave 6,
        // fabStatusSetting 7, fabStatusShare 4, then layoutFabStatusDelete 1, layoutFabStatusSave
        // 5 and layoutFabStatusShare 3.
        super(bindingComponent, root, 0

                , (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[6], (FloatingActionButton) bindings[7], (FloatingActionButton) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[3]
        );
        // The cast expects the layout's root to be a FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending flag; as an include, a containing binding may call this too.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A containing binding reads this result when it checks its own pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; this is the work a containing binding's pass runs here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
