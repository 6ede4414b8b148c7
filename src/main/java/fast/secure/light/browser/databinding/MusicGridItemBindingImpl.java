/*
 * Maps the six views of music_grid_item and holds one Uri. setVariable routes id 4 to setUris,
 * which only stores the Uri. executeBindings only clears the dirty flags and writes no view.
 */
package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

public class MusicGridItemBindingImpl extends MusicGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 come from ids. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.musicIcon, 1);
        sViewsWithIds.put(R.id.musicName, 2);
        sViewsWithIds.put(R.id.musicSize, 3);
        sViewsWithIds.put(R.id.musicDate, 4);
        sViewsWithIds.put(R.id.musicAction, 5);
    }

    public MusicGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MusicGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields. The casts map slot 0 to imageParent123, 5 to
        // musicAction, 4 to musicDate, 1 to musicIcon, 2 to musicName and 3 to musicSize.
        super(bindingComponent, root, 0

                , (LinearLayout) bindings[0], (ImageView) bindings[5], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
        );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.imageParent123.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, so hasPendingBindings returns true until the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the binding id of the uris variable
        if (4 == variableId) {
            setUris((Uri) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUris(@Nullable Uri Uris) {
        // Only the field changes. mDirtyFlags stays as it is and no rebind is scheduled.
        this.mUris = Uris;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this bind does, and mUris is not read here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Uris
        flag 1 (0x2L): null
    flag mapping end*/
}
