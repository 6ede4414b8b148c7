/*
 * Implements the video_frag binding. Its own views carry no expressions, so its dirty flags only
 * say whether the included fab_menu_items binding needs a pass. The constructor maps four slots,
 * fills the fields, registers the include as contained field 0 and calls invalidateAll.
 * Invalidation, pending checks, lifecycle owner and binding passes are each applied here and then
 * forwarded to fabVideoLayout, so the include never lags behind.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;

/**
 * Binding for the video viewer; its own views carry no expressions, so binding work is passed on
 * to fabVideoLayout.
 */
public class VideoFragBindingImpl extends VideoFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly under the root (index 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1 receives the FabMenuItemsBinding built from R.layout.fab_menu_items, which the
        // constructor casts to fabVideoLayout.
        sIncludes.setIncludes(0, new String[]{"fab_menu_items"}, new int[]{1}, new int[]{R.layout.fab_menu_items});
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts of the bindings array in the private constructor.
        sViewsWithIds.put(R.id.videoBackBtn, 2);
        sViewsWithIds.put(R.id.videoView, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public VideoFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root RelativeLayout, 1 the include, 2 videoBackBtn and 3 videoView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VideoFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1

                , (FabMenuItemsBinding) bindings[1], (FloatingActionButton) bindings[2], (PlayerView) bindings[3]
        );
        // Makes the include local field 0, within the localFieldCount of 1 passed to super. Its
        // changes come back through onFieldChange.
        this.setContainedBinding(this.fabVideoLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag links root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Leaves bit 0x2 set, so the first pass also runs the include's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, the full-invalidation bit. Bit 0x1 comes only from
            // onChangeFabVideoLayout.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include too makes a full rebind reach its views.
        fabVideoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include makes this binding report pending as well.
        if (fabVideoLayout.hasPendingBindings()) {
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
        // Forwarded so the include's LiveData observers use the same owner as this binding.
        fabVideoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is fabVideoLayout, as registered by setContainedBinding.
                return onChangeFabVideoLayout((FabMenuItemsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFabVideoLayout(FabMenuItemsBinding FabVideoLayout, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x1. The true result reports the change as relevant, so a rebind
                // follows.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the work means a change during the pass sets a bit again and earns
            // another pass.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings, since this layout has none of its own.
        executeBindingsOn(fabVideoLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fabVideoLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
