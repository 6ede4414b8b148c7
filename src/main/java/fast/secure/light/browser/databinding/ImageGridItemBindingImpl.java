/*
 * Loads one Uri as a thumbnail into two image views of image_grid_item. setUris stores the Uri,
 * sets dirty bit 0, notifies property 4 and schedules a rebind. executeBindings later reads and
 * clears mDirtyFlags under a lock and calls GlideBinder.setImageThumbnail on both views when bit 0
 * or bit 1 is set. invalidateAll, called from the constructor, sets bit 1, so the first pass loads
 * the current Uri even if none has been set.
 */
package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.status.binderClasses.GlideBinder;

public class ImageGridItemBindingImpl extends ImageGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings needs only the id table.
        sIncludes = null;
        // Slots 3 to 9 are found by id. Slots 0 to 2 have no entry here and are placed by
        // mapBindings from the layout's own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_parent, 3);
        sViewsWithIds.put(R.id.image_share_parent, 4);
        sViewsWithIds.put(R.id.image_share, 5);
        sViewsWithIds.put(R.id.image_delete_parent, 6);
        sViewsWithIds.put(R.id.image_delete, 7);
        sViewsWithIds.put(R.id.image_save_parent, 8);
        sViewsWithIds.put(R.id.image_save, 9);
    }

    public ImageGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ImageGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields. The casts map slot 7 to imageDelete, 6 to
        // imageDeleteParent, 1 and 2 to the two thumbnail views, 3 to imageParent, 0 to
        // imageParent123, 9 and 8 to save, and 5 and 4 to share.
        super(bindingComponent, root, 0

                , (ImageView) bindings[7], (LinearLayout) bindings[6], (ImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (ImageView) bindings[9], (LinearLayout) bindings[8], (ImageView) bindings[5], (LinearLayout) bindings[4]
        );
        // Clears the binding tags on the two thumbnail views and on the root before setRootTag
        // tags the root with this binding.
        this.imageLayout.setTag(null);
        this.imageLayout123.setTag(null);
        this.imageParent123.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bit 0, but bit 1 alone still passes the 0x3 test in
            // executeBindings.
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
        this.mUris = Uris;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        // The rebind is scheduled rather than run, so several setUris calls before the next pass
        // produce one load.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observed fields, every change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed inside the lock, so a setUris arriving during the bind
            // sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both views get the same Uri. After setUris(u), the flags are
        // 0x1, and 0x1 & 0x3 is non-zero, so both views load u. With the flags at 0, nothing
        // loads.
        Uri Uris = mUris;

        if ((dirtyFlags & 0x3L) != 0) {
            GlideBinder.setImageThumbnail(this.imageLayout, Uris);
            GlideBinder.setImageThumbnail(this.imageLayout123, Uris);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Uris
        flag 1 (0x2L): null
    flag mapping end*/
}
