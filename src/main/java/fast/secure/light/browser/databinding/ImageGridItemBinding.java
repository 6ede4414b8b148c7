/*
 * Abstract binding for the image_grid_item layout that exposes ten views by name and one bindable
 * Uri. The concrete subclass supplies the views through the protected constructor and implements
 * setUris. The static inflate overloads inflate R.layout.image_grid_item through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent.
 */
package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

public abstract class ImageGridItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageDelete;
    @NonNull
    public final LinearLayout imageDeleteParent;
    @NonNull
    public final ImageView imageLayout;
    @NonNull
    public final ImageView imageLayout123;
    @NonNull
    public final LinearLayout imageParent;
    @NonNull
    public final LinearLayout imageParent123;
    @NonNull
    public final ImageView imageSave;
    @NonNull
    public final LinearLayout imageSaveParent;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final LinearLayout imageShareParent;
    @Bindable
    protected Uri mUris;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * Each view argument is stored as given, with no null check.
     */
    protected ImageGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageDelete, LinearLayout imageDeleteParent, ImageView imageLayout, ImageView imageLayout123, LinearLayout imageParent, LinearLayout imageParent123, ImageView imageSave, LinearLayout imageSaveParent, ImageView imageShare, LinearLayout imageShareParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageDelete = imageDelete;
        this.imageDeleteParent = imageDeleteParent;
        this.imageLayout = imageLayout;
        this.imageLayout123 = imageLayout123;
        this.imageParent = imageParent;
        this.imageParent123 = imageParent123;
        this.imageSave = imageSave;
        this.imageSaveParent = imageSaveParent;
        this.imageShare = imageShare;
        this.imageShareParent = imageShareParent;
    }

    /**
     * Implementations store the Uri and decide whether a rebind follows.
     */
    public abstract void setUris(@Nullable Uri Uris);

    @Nullable
    public Uri getUris() {
        return mUris;
    }

    @NonNull
    public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component, then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        // root and attachToRoot go to the inflater. When attachToRoot is false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ImageGridItemBinding>inflateInternal(inflater, R.layout.image_grid_item, root, attachToRoot, component);
    }

    @NonNull
    public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // itself.
        return ViewDataBinding.<ImageGridItemBinding>inflateInternal(inflater, R.layout.image_grid_item, null, false, component);
    }

    @NonNull
    public static ImageGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageGridItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from image_grid_item.
        return (ImageGridItemBinding) bind(component, view, R.layout.image_grid_item);
    }
}
