/*
 * Declares the typed view holder for video_grid_item: ImageViews for the thumbnail, play button
 * and save mark, plus the bindable Uri mUris. setUris is abstract; VideoGridItemBindingImpl stores
 * the Uri, marks it dirty and rebinds. getUris returns the stored value, which is null until set.
 * Each static inflate or bind overload goes through R.layout.video_grid_item.
 */
package fast.secure.light.browser.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.R;

/**
 * Base binding for R.layout.video_grid_item: the thumbnail drawn from the bindable Uri, the play
 * button and the save mark.
 */
public abstract class VideoGridItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageItem;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final ImageView videoSave;
    /**
     * Written by the subclass's setUris. Of the three views, only imageItem is driven by it.
     */
    @Bindable
    protected Uri mUris;

    protected VideoGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageItem, ImageView playBtn, ImageView videoSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageItem = imageItem;
        this.playBtn = playBtn;
        this.videoSave = videoSave;
    }

    /**
     * The subclass stores the Uri, sets dirty bit 0x1 and requests a rebind, so the thumbnail
     * follows the new value on the next pass.
     */
    public abstract void setUris(@Nullable Uri Uris);

    @Nullable
    public Uri getUris() {
        return mUris;
    }

    @NonNull
    public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Whether the new root is added to root follows
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoGridItemBinding>inflateInternal(inflater, R.layout.video_grid_item, root, attachToRoot, component);
    }

    @NonNull
    public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, the same as inflate(inflater, null, false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoGridItemBinding>inflateInternal(inflater, R.layout.video_grid_item, null, false, component);
    }

    @NonNull
    public static VideoGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoGridItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a video_grid_item inflation.
        return (VideoGridItemBinding) bind(component, view, R.layout.video_grid_item);
    }
}
