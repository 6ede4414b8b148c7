/*
 * Typed binding for the advance_layout layout. Each inflate overload that takes no component
 * passes DataBindingUtil's default component. The overloads without a parent inflate the view
 * detached, and bind wraps a view of that layout that is already inflated.
 */
package fast.secure.light.browser.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fast.secure.light.browser.R;

public abstract class AdvanceLayoutBinding extends ViewDataBinding {
  @NonNull
  public static AdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root. With a null root it is returned
    // detached.
    return (AdvanceLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.advance_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same as the four-argument form with a null root and attachToRoot false, so no parent layout
    // params are applied.
    return (AdvanceLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.advance_layout, null, false, component);
  }

  public static AdvanceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdvanceLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated advance_layout, since the lookup uses that layout
    // id.
    return (AdvanceLayoutBinding)bind(component, view, R.layout.advance_layout);
  }

  protected AdvanceLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
