package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Typed access to the id'd views of R.layout.albums_list_frag. The concrete subclass finds the
 * views and hands them to the constructor.
 */
public abstract class AlbumsListFragBinding extends ViewDataBinding {
  @NonNull
  public final GridView albumListGrid;

  /**
   * _localFieldCount is how many observable fields this binding tracks. The subclass passes 0, so
   * nothing is observed.
   */
  protected AlbumsListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView albumListGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumListGrid = albumListGrid;
  }

  @NonNull
  public static AlbumsListFragBinding inflate(@NonNull LayoutInflater inflater,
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
   * @return The instantiated AlbumsListFragBinding object associated with the View.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AlbumsListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, so it must match this type for the
    // returned binding to be this class.
    return ViewDataBinding.<AlbumsListFragBinding>inflateInternal(inflater, R.layout.albums_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumsListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumsListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached and the caller must
    // add it to a parent.
    return ViewDataBinding.<AlbumsListFragBinding>inflateInternal(inflater, R.layout.albums_list_frag, null, false, component);
  }

  public static AlbumsListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @param view The view elements.
   * @param component The DataBindingComponent or null.
   * @return The instantiated AlbumsListFragBinding object associated with the View.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static AlbumsListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an albums_list_frag layout, because the result is cast to this
    // type.
    return (AlbumsListFragBinding)bind(component, view, R.layout.albums_list_frag);
  }
}
