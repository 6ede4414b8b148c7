/*
 * Holds direct references to the views of the fab_menu_items layout and offers static ways to
 * inflate that layout or bind an existing view to it. Each inflate or bind overload without a
 * component argument forwards to its component-taking variant with DataBindingUtil's default
 * component. That variant asks ViewDataBinding for a binding of R.layout.fab_menu_items. The view
 * fields are final and set once by the constructor.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;

/**
 * Callers get an instance of a concrete subclass from inflate or bind; this type only holds the
 * view fields.
 */
public abstract class FabMenuItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cvtEdit;

  @NonNull
  public final TextView cvtSave;

  @NonNull
  public final FloatingActionButton fabDelete;

  /**
   * The layout's root view, taken from slot 0 by the implementation.
   */
  @NonNull
  public final FrameLayout fabFrame;

  @NonNull
  public final FloatingActionButton fabSetting;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final LinearLayout layoutFabDelete;

  @NonNull
  public final LinearLayout layoutFabSettings;

  @NonNull
  public final LinearLayout layoutFabShare;

  /**
   * The subclass passes views it has already cast, and they are stored as given without checks.
   */
  protected FabMenuItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cvtEdit, TextView cvtSave, FloatingActionButton fabDelete, FrameLayout fabFrame,
      FloatingActionButton fabSetting, FloatingActionButton fabShare,
      LinearLayout layoutFabDelete, LinearLayout layoutFabSettings,
      LinearLayout layoutFabShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvtEdit = cvtEdit;
    this.cvtSave = cvtSave;
    this.fabDelete = fabDelete;
    this.fabFrame = fabFrame;
    this.fabSetting = fabSetting;
    this.fabShare = fabShare;
    this.layoutFabDelete = layoutFabDelete;
    this.layoutFabSettings = layoutFabSettings;
    this.layoutFabShare = layoutFabShare;
  }

  /**
   * With attachToRoot true the new view is added to root. With a null root nothing is attached.
   */
  @NonNull
  public static FabMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FabMenuItemsBinding>inflateInternal(inflater, R.layout.fab_menu_items, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the returned view is not attached to anything.
   */
  @NonNull
  public static FabMenuItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FabMenuItemsBinding>inflateInternal(inflater, R.layout.fab_menu_items, null, false, component);
  }

  /**
   * Looks the binding up by the fab_menu_items layout id, so the view is expected to be the root
   * of that layout.
   */
  public static FabMenuItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FabMenuItemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FabMenuItemsBinding)bind(component, view, R.layout.fab_menu_items);
  }
}
