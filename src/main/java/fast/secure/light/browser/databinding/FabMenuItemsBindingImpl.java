/*
 * Finds the fab menu's views and exposes them through the parent class. It has no variables or
 * expressions, so a binding pass only clears the dirty flag. The id map gives each named view a
 * slot from 1 to 8 and the root takes slot 0. mapBindings fills a 9-entry array, which the private
 * constructor casts into the parent's fields.
 */
package fast.secure.light.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fast.secure.light.browser.R;

public class FabMenuItemsBindingImpl extends FabMenuItemsBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each slot number must match the index cast in the private constructor; for example cvtEdit
    // is put at 5 and read from bindings[5].
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layoutFabDelete, 1);
    sViewsWithIds.put(R.id.cvtSave, 2);
    sViewsWithIds.put(R.id.fabDelete, 3);
    sViewsWithIds.put(R.id.layoutFabShare, 4);
    sViewsWithIds.put(R.id.cvtEdit, 5);
    sViewsWithIds.put(R.id.fabShare, 6);
    sViewsWithIds.put(R.id.layoutFabSettings, 7);
    sViewsWithIds.put(R.id.fabSetting, 8);
  }

  public FabMenuItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FabMenuItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
        , (android.widget.FrameLayout) bindings[0]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        );
    // Only the root's tag is cleared before setRootTag records this binding on it.
    this.fabFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since a pass has nothing to do beyond clearing it.
        mDirtyFlags = 0x1L;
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
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never asks for a rebind; the parent was given 0 observed fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No views to update. Clearing the flags makes hasPendingBindings false after the first pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
