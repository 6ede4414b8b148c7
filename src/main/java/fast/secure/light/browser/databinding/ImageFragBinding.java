/*
 * Holds the views of the image_frag layout and a bindable ImageModel. The views are a back button,
 * an image ViewPager and the nested binding of the fab menu. setImgModel has no body here, so the
 * concrete subclass decides how the model is stored. getImgModel returns whatever that setter left
 * in mImgModel. Static inflate and bind overloads without a component use DataBindingUtil's
 * default component and forward to the variants that name R.layout.image_frag.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.status.model.ImageModel;

public abstract class ImageFragBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton backBtn;

  /**
   * A full FabMenuItemsBinding rather than a view, so the menu's buttons are reached as
   * fabLayout.fabShare and the like.
   */
  @NonNull
  public final FabMenuItemsBinding fabLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @Bindable
  protected ImageModel mImgModel;

  /**
   * The subclass passes the views and the nested binding already built, and they are stored as
   * given.
   */
  protected ImageFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton backBtn, FabMenuItemsBinding fabLayout, ViewPager imageViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.fabLayout = fabLayout;
    this.imageViewPager = imageViewPager;
  }

  public abstract void setImgModel(@Nullable ImageModel imgModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public ImageModel getImgModel() {
    return mImgModel;
  }

  /**
   * With attachToRoot true the view is added to root. A null root leaves it unattached.
   */
  @NonNull
  public static ImageFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageFragBinding>inflateInternal(inflater, R.layout.image_frag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the view.
   */
  @NonNull
  public static ImageFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageFragBinding>inflateInternal(inflater, R.layout.image_frag, null, false, component);
  }

  /**
   * The binding is found by the image_frag layout id, so the view is expected to be that layout's
   * root.
   */
  public static ImageFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageFragBinding)bind(component, view, R.layout.image_frag);
  }
}
