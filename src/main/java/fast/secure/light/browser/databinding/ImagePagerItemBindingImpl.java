/*
 * Shows one Uri in the ZoomClass view of image_pager_item. setUris stores the Uri, sets dirty bit
 * 0, notifies property 4 and schedules a rebind. executeBindings takes and clears the flags under
 * a lock and calls GlideBinder.setImage when bit 0 or bit 1 is set. The constructor's
 * invalidateAll sets bit 1, so the first pass runs even before any Uri is set.
 */
package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.images.ZoomClass;
import fast.secure.light.browser.files.status.binderClasses.GlideBinder;

public class ImagePagerItemBindingImpl extends ImagePagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the count TextView gets an id entry, in slot 2. Slot 0 (the root) and slot 1 (the
        // image view) are placed through the layout's tags.
        sViewsWithIds.put(R.id.imgCount, 2);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public ImagePagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImagePagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields. Slot 1 becomes imageItem and slot 2 becomes imgCount.
        super(bindingComponent, root, 0

                , (ZoomClass) bindings[1], (TextView) bindings[2]
        );
        // Clears the tags on the image view and the root before the root receives this binding as
        // its tag.
        this.imageItem.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment leaves only bit 1, which still passes the 0x3 test in executeBindings.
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
        notifyPropertyChanged(4);
        // The bind is scheduled rather than run, so repeated calls before the next pass collapse
        // into one GlideBinder.setImage.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags inside the lock keeps a concurrent setUris bit for the following
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri Uris = mUris;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so setImage runs with
        // the current mUris, which may still be null. A later setUris leaves 0x1, so setImage runs
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
            GlideBinder.setImage(this.imageItem, Uris);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Uris
        flag 1 (0x2L): null
    flag mapping end*/
}
