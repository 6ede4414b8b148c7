/*
 * Abstract binding for image_pager_item that exposes a ZoomClass view, a TextView and one bindable
 * Uri. The concrete subclass implements setUris, and getUris returns the stored field. The static
 * inflate overloads inflate R.layout.image_pager_item through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.images.ZoomClass;

public abstract class ImagePagerItemBinding extends ViewDataBinding {
    @NonNull
    public final ZoomClass imageItem;
    @NonNull
    public final TextView imgCount;
    @Bindable
    protected Uri mUris;

    protected ImagePagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ZoomClass imageItem, TextView imgCount) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass casts slot 1 to ZoomClass before this call, so a layout with another view
        // type in that slot fails at construction.
        this.imageItem = imageItem;
        this.imgCount = imgCount;
    }

    public abstract void setUris(@Nullable Uri Uris);

    @Nullable
    public Uri getUris() {
        return mUris;
    }

    @NonNull
    public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        // When attachToRoot is false, root only supplies layout parameters to the inflated view.
        return ViewDataBinding.<ImagePagerItemBinding>inflateInternal(inflater, R.layout.image_pager_item, root, attachToRoot, component);
    }

    @NonNull
    public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Inflates with no parent and without attaching, so the caller places the root itself.
        return ViewDataBinding.<ImagePagerItemBinding>inflateInternal(inflater, R.layout.image_pager_item, null, false, component);
    }

    @NonNull
    public static ImagePagerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImagePagerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from image_pager_item.
        return (ImagePagerItemBinding) bind(component, view, R.layout.image_pager_item);
    }
}
