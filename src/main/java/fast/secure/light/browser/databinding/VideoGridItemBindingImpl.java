/*
 * Implements the video_grid_item binding. Its one expression loads the thumbnail for mUris into
 * imageItem through GlideBinder.setVideoThumbnail. setUris, or setVariable with id 4, stores the
 * Uri, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears both bits and reloads the thumbnail when either was set. playBtn and videoSave are
 * only mapped by id and never written here.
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

/**
 * Binds a video Uri into the thumbnail of a video grid cell.
 */
public class VideoGridItemBindingImpl extends VideoGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts of the bindings array in the private constructor.
        sViewsWithIds.put(R.id.playBtn, 2);
        sViewsWithIds.put(R.id.videoSave, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public VideoGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VideoGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]
        );
        // imageItem's tag served only for mapping and is cleared once the view is found.
        this.imageItem.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone makes executeBindings call GlideBinder, even before any Uri is set.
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
        // 4 is the property id that setUris passes to notifyPropertyChanged. Any other id returns
        // false, and a non-Uri value makes the cast throw ClassCastException.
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
            // ORs the bit in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about property 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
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
            // Copying and zeroing under the lock means a setUris during the pass sets a fresh bit
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri Uris = mUris;

        // With dirtyFlags 0x1 after setUris alone, 0x1 & 0x3 is nonzero, so the thumbnail reloads;
        // with no bits set nothing runs. A null Uri is passed to GlideBinder as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            GlideBinder.setVideoThumbnail(this.imageItem, Uris);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uris
        flag 1 (0x2L): null
    flag mapping end*/
}
