package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.handlers.ButtonHandlers;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

/**
 * Typed access to a download row's buttons, progress views and texts, plus three bindable values:
 * the entity, the handlers and the repository.
 */
public abstract class DownloadListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView deleteItem;

  @NonNull
  public final TextView downProgress;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button open;

  @NonNull
  public final Button pause;

  @NonNull
  public final Button remove;

  @NonNull
  public final Button resume;

  @NonNull
  public final Button retry;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView status;

  /**
   * Set through setDownloadentity. It is null until then.
   */
  @Bindable
  protected DownloadUpdateEntity mDownloadentity;

  /**
   * Set through setHandlers. It is null until then.
   */
  @Bindable
  protected ButtonHandlers mHandlers;

  /**
   * Set through setViewmodel. It holds a DownloadRepository despite its name.
   */
  @Bindable
  protected DownloadRepository mViewmodel;

  /**
   * Views are passed in alphabetical order by field name. The subclass must map each bindings slot
   * to the matching parameter.
   */
  protected DownloadListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, ImageView deleteItem, TextView downProgress, ProgressBar downloadProgressBar,
      TextView downloadSize, TextView name, Button open, Button pause, Button remove, Button resume,
      Button retry, TextView speed, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.deleteItem = deleteItem;
    this.downProgress = downProgress;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadSize = downloadSize;
    this.name = name;
    this.open = open;
    this.pause = pause;
    this.remove = remove;
    this.resume = resume;
    this.retry = retry;
    this.speed = speed;
    this.status = status;
  }

  /**
   * Abstract so the subclass can mark its own dirty bit and rebind when the entity changes.
   */
  public abstract void setDownloadentity(@Nullable DownloadUpdateEntity downloadentity);

  @Nullable
  public DownloadUpdateEntity getDownloadentity() {
    // Returns the last entity set, or null if none has been set.
    return mDownloadentity;
  }

  /**
   * As with the entity, the subclass decides how a new value triggers a rebind.
   */
  public abstract void setHandlers(@Nullable ButtonHandlers handlers);

  @Nullable
  public ButtonHandlers getHandlers() {
    return mHandlers;
  }

  public abstract void setViewmodel(@Nullable DownloadRepository viewmodel);

  @Nullable
  public DownloadRepository getViewmodel() {
    // Returns the last repository set, or null.
    return mViewmodel;
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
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
   * @return The instantiated DownloadListItemBinding object associated with the View.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.download_list_item selects this binding class. The result has this type only for
    // that layout.
    return ViewDataBinding.<DownloadListItemBinding>inflateInternal(inflater, R.layout.download_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the row detached, with no parent, so the caller attaches it.
    return ViewDataBinding.<DownloadListItemBinding>inflateInternal(inflater, R.layout.download_list_item, null, false, component);
  }

  public static DownloadListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @param view The view elements.
   * @param component The DataBindingComponent or null.
   * @return The instantiated DownloadListItemBinding object associated with the View.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DownloadListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a download_list_item layout for the cast to succeed.
    return (DownloadListItemBinding)bind(component, view, R.layout.download_list_item);
  }
}
