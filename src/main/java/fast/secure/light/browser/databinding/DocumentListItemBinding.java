package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Typed access to the views of one document_list_item row, plus the bindable uris value.
 */
public abstract class DocumentListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView documentAction;

  @NonNull
  public final TextView documentDate;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView documentSize;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Written only through setUris. It stays null until a value is set.
   */
  @Bindable
  protected Uri mUris;

  /**
   * Parameters are alphabetical, not in layout order. The subclass maps each one from its own
   * bindings slot, with parentLayout as the root.
   */
  protected DocumentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView documentAction, TextView documentDate, ImageView documentIcon,
      TextView documentName, TextView documentSize, LinearLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentAction = documentAction;
    this.documentDate = documentDate;
    this.documentIcon = documentIcon;
    this.documentName = documentName;
    this.documentSize = documentSize;
    this.parentLayout = parentLayout;
  }

  /**
   * The subclass decides whether setting this triggers a rebind.
   */
  public abstract void setUris(@Nullable Uri uris);

  @Nullable
  public Uri getUris() {
    // Returns the last value passed to setUris, or null.
    return mUris;
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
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
   * @return The instantiated DocumentListItemBinding object associated with the View.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.document_list_item selects this binding class. Another layout id would yield a
    // different type.
    return ViewDataBinding.<DocumentListItemBinding>inflateInternal(inflater, R.layout.document_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is returned without a parent, and the caller attaches it.
    return ViewDataBinding.<DocumentListItemBinding>inflateInternal(inflater, R.layout.document_list_item, null, false, component);
  }

  public static DocumentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @param view The view elements.
   * @param component The DataBindingComponent or null.
   * @return The instantiated DocumentListItemBinding object associated with the View.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DocumentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a document_list_item layout, or the cast does not hold.
    return (DocumentListItemBinding)bind(component, view, R.layout.document_list_item);
  }
}
