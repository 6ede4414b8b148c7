/*
 * Connects a layout whose root RelativeLayout holds a back FloatingActionButton, an included
 * fab_menu_items layout and a ViewPager. The constructor maps the inflated tree into four slots,
 * hands them to the parent class and registers the included binding, so the included binding's
 * changes come back through onFieldChange. One long, mDirtyFlags, guarded by synchronized(this),
 * records pending work: invalidateAll and fabLayout changes set bits, and executeBindings clears
 * them and then runs the included binding's own bind.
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
import fast.secure.light.browser.files.status.model.ImageModel;

public class ImageFragBindingImpl extends ImageFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 is the included fab_menu_items binding, and 2 and 3 are the
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include belongs to the view in slot 0 and stores its binding in slot 1.
        sIncludes.setIncludes(0, new String[]{"fab_menu_items"}, new int[]{1}, new int[]{R.layout.fab_menu_items});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.image_view_pager, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public ImageFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is fabLayout, matching the only
        // case in onFieldChange. The casts make slot 2 the back button, slot 1 the included
        // binding and slot 3 the pager.
        super(bindingComponent, root, 1

                , (FloatingActionButton) bindings[2], (FabMenuItemsBinding) bindings[1], (ViewPager) bindings[3]
        );

        // Registers fabLayout as a child of this binding, so its binding work runs under this one.
        this.setContainedBinding(fabLayout);

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the root carried from inflation so setRootTag can store this binding on
        // it.
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Every binding starts pending, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits with bit 2 alone, the rebind-all marker. The
            // included layout is invalidated as well, so both levels rebind together.
            mDirtyFlags = 0x4L;
        }
        fabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers waiting on bindings see both
        // levels.
        if (fabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of the imgModel variable
        if (3 == variableId) {
            setImgModel((ImageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImgModel(@Nullable ImageModel ImgModel) {
        this.mImgModel = ImgModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout uses this layout's lifecycle.
        fabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFabLayout((FabMenuItemsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFabLayout(FabMenuItemsBinding FabLayout, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0 marks fabLayout as changed. Returning true reports the change as handled,
                // which lets the base class schedule a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read because this layout has no expressions of
            // its own. The only remaining work is the included binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(fabLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fabLayout
        flag 1 (0x2L): imgModel
        flag 2 (0x4L): null
    flag mapping end*/
}
