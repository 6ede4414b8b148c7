/*
 * Binds one document list row and holds an optional Uri for it. mapBindings fills a six-slot
 * array: the root LinearLayout, exposed as parentLayout, goes in slot 0, and the icon, name, size,
 * date and action views go in slots 1 to 5. The constructor puts these into the base constructor's
 * parameter order. setVariable sends only id 4 to setUris, and executeBindings writes nothing into
 * the views.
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

public class DocumentListItemBindingImpl extends DocumentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documentIcon, 1);
        sViewsWithIds.put(R.id.documentName, 2);
        sViewsWithIds.put(R.id.documentSize, 3);
        sViewsWithIds.put(R.id.documentDate, 4);
        sViewsWithIds.put(R.id.documentAction, 5);
    }

    public DocumentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DocumentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order, so action comes from
        // slot 5 and parentLayout from slot 0. Swapping two casts of the same type would bind the
        // wrong view without any error.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            );
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the generated variable id of "uris"
        if (4 == variableId) {
            setUris((Uri) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUris(@Nullable Uri Uris) {
        // The Uri is stored without changing mDirtyFlags or requesting a rebind, so the views stay
        // as they are and only getUris sees the new value.
        this.mUris = Uris;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
