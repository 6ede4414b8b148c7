/*
 * Maps the grid and the empty-state text of the music list into slots 1 and 2, with the root in
 * slot 0, then holds them as final fields. Its only binding state is one dirty flag, set at
 * construction and cleared by the first executeBindings.
 */
package fast.secure.light.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Binding for a layout with no variables or expressions; it only hands out view references.
 */
public class MusicListFragBindingImpl extends MusicListFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 1 is the grid and slot 2 is the text; the constructor casts depend on these
        // numbers.
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts of the bindings array in the private constructor.
        sViewsWithIds.put(R.id.music_list_grid, 1);
        sViewsWithIds.put(R.id.noMusicTxt, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public MusicListFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MusicListFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, hence 0. Grid and text are cast from slots 1 and 2, in base-field
        // order.
        super(bindingComponent, root, 0

                , (GridView) bindings[1], (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout marker tag on the root is cleared after mapping.
        this.mboundView0.setTag(null);
        // Links the root back to this binding.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field starts at all ones and is narrowed here to the single 0x1 flag before a
            // rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids exist, so the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag reset happens; nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
