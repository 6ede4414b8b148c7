/*
 * Abstract binding for image_list_frag that exposes a GridView and a TextView and declares no
 * variables. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.image_list_frag. The bind overloads wrap a view already inflated from that layout.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

public abstract class ImageListFragBinding extends ViewDataBinding {
    @NonNull
    public final GridView imageListGrid;
    @NonNull
    public final TextView noStatusTxt;

    protected ImageListFragBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GridView imageListGrid, TextView noStatusTxt) {
        // Both views are stored as given. The concrete subclass supplies them from its mapped
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageListGrid = imageListGrid;
        this.noStatusTxt = noStatusTxt;
    }

    @NonNull
    public static ImageListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        // When attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<ImageListFragBinding>inflateInternal(inflater, R.layout.image_list_frag, root, attachToRoot, component);
    }

    @NonNull
    public static ImageListFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageListFragBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Inflates detached with no parent, so the caller adds the returned root itself.
        return ViewDataBinding.<ImageListFragBinding>inflateInternal(inflater, R.layout.image_list_frag, null, false, component);
    }

    @NonNull
    public static ImageListFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageListFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from image_list_frag.
        return (ImageListFragBinding) bind(component, view, R.layout.image_list_frag);
    }
}
