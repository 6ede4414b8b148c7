package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Typed access to the list and the empty-state text of R.layout.document_list_frag. Both are found
 * by id in the subclass and passed in.
 */
public abstract class DocumentListFragBinding extends ViewDataBinding {
  @NonNull
  public final ListView documentListGrid;

  @NonNull
  public final TextView noDocumentTxt;

  /**
   * Parameters follow field order. The subclass passes the list from slot 1 and the text from slot
   * 2 of its bindings array.
   */
  protected DocumentListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView documentListGrid, TextView noDocumentTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentListGrid = documentListGrid;
    this.noDocumentTxt = noDocumentTxt;
  }

  @NonNull
  public static DocumentListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root The view group to which the View will be attached.
   * @param attachToRoot True to attach the View to the view group, false otherwise.
   * @param component The DataBindingComponent or null.
   * @return The instantiated DocumentListFragBinding object associated with the View.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DocumentListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.document_list_frag selects this binding class, so the result matches the declared
    // type only for that layout.
    return ViewDataBinding.<DocumentListFragBinding>inflateInternal(inflater, R.layout.document_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static DocumentListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned unattached and the caller
    // places it.
    return ViewDataBinding.<DocumentListFragBinding>inflateInternal(inflater, R.layout.document_list_frag, null, false, component);
  }

  public static DocumentListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @param view The view elements.
   * @param component The DataBindingComponent or null.
   * @return The instantiated DocumentListFragBinding object associated with the View.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DocumentListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a document_list_frag layout.
    return (DocumentListFragBinding)bind(component, view, R.layout.document_list_frag);
  }
}
