/*
 * Abstract binding for music_grid_item that exposes a LinearLayout, two ImageViews, three
 * TextViews and a bindable Uri. getUris returns the stored Uri, and the concrete subclass
 * implements setUris. All inflate and bind overloads target R.layout.music_grid_item, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

public abstract class MusicGridItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout imageParent123;
    @NonNull
    public final ImageView musicAction;
    @NonNull
    public final TextView musicDate;
    @NonNull
    public final ImageView musicIcon;
    @NonNull
    public final TextView musicName;
    @NonNull
    public final TextView musicSize;
    /**
     * The subclass setUris writes this field and getUris reads it.
     */
    @Bindable
    protected Uri mUris;

    protected MusicGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout imageParent123, ImageView musicAction, TextView musicDate, ImageView musicIcon, TextView musicName, TextView musicSize) {
        // Each view is stored exactly as the subclass passes it from its mapped slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageParent123 = imageParent123;
        this.musicAction = musicAction;
        this.musicDate = musicDate;
        this.musicIcon = musicIcon;
        this.musicName = musicName;
        this.musicSize = musicSize;
    }

    /**
     * Implementations decide whether storing the Uri also marks the binding dirty.
     */
    public abstract void setUris(@Nullable Uri Uris);

    @Nullable
    public Uri getUris() {
        return mUris;
    }

    @NonNull
    public static MusicGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MusicGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        // root and attachToRoot go to the inflater. With attachToRoot true, the tree is added to
        // root.
        return ViewDataBinding.<MusicGridItemBinding>inflateInternal(inflater, R.layout.music_grid_item, root, attachToRoot, component);
    }

    @NonNull
    public static MusicGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MusicGridItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Inflates detached with no parent.
        return ViewDataBinding.<MusicGridItemBinding>inflateInternal(inflater, R.layout.music_grid_item, null, false, component);
    }

    @NonNull
    public static MusicGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MusicGridItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from music_grid_item.
        return (MusicGridItemBinding) bind(component, view, R.layout.music_grid_item);
    }
}
