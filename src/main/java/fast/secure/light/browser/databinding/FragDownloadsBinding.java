/*
 * Holds the RecyclerView of the frag_downloads layout and provides static inflate and bind entry
 * points for it. Overloads without a component use DataBindingUtil's default component and forward
 * to the component-taking variants. Those variants ask ViewDataBinding to inflate or bind against
 * R.layout.frag_downloads and return the result as this type.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;

public abstract class FragDownloadsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView downloadedFilesList;

  /**
   * The subclass passes the list already cast, and it is stored as given.
   */
  protected FragDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView downloadedFilesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadedFilesList = downloadedFilesList;
  }

  /**
   * With attachToRoot true the view is added to root. A null root leaves it unattached.
   */
  @NonNull
  public static FragDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDownloadsBinding>inflateInternal(inflater, R.layout.frag_downloads, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the view itself.
   */
  @NonNull
  public static FragDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDownloadsBinding>inflateInternal(inflater, R.layout.frag_downloads, null, false, component);
  }

  /**
   * The binding is found by the frag_downloads layout id, so the view is expected to be that
   * layout's root.
   */
  public static FragDownloadsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDownloadsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragDownloadsBinding)bind(component, view, R.layout.frag_downloads);
  }
}
