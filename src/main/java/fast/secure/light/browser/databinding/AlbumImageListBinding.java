/*
 * Holds the four views of the album image screen and offers the standard inflate and bind entry
 * points for R.layout.album_image_list. Each deprecated overload takes an explicit component, and
 * the others delegate to one with the default component. Instances are built by the base class,
 * which picks the concrete subclass for this layout id.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Base binding for R.layout.album_image_list: close button, title, the image grid and its empty-
 * state text.
 */
public abstract class AlbumImageListBinding extends ViewDataBinding {
    @NonNull
    public final GridView albumImageGrid;
    @NonNull
    public final Button closeBtn;
    @NonNull
    public final TextView noImageTxt;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters run in field order: grid, close button, empty-state text, then title. A subclass
     * must pass its views in this order.
     */
    protected AlbumImageListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GridView albumImageGrid, Button closeBtn, TextView noImageTxt, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumImageGrid = albumImageGrid;
        this.closeBtn = closeBtn;
        this.noImageTxt = noImageTxt;
        this.titleText = titleText;
    }

    @NonNull
    public static AlbumImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlbumImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new tree is added to root as part of inflation.
        return ViewDataBinding.<AlbumImageListBinding>inflateInternal(inflater, R.layout.album_image_list, root, attachToRoot, component);
    }

    @NonNull
    public static AlbumImageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlbumImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout parameters from the XML are not resolved
        // against one.
        return ViewDataBinding.<AlbumImageListBinding>inflateInternal(inflater, R.layout.album_image_list, null, false, component);
    }

    @NonNull
    public static AlbumImageListBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlbumImageListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the album_image_list layout id; view must be that layout's root
        // or the cast target will not match.
        return (AlbumImageListBinding) bind(component, view, R.layout.album_image_list);
    }
}
