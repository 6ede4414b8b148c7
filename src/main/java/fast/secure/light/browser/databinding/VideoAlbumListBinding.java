/*
 * Declares the typed view holder for the video_album_list layout: a close button, a title TextView
 * and a GridView of album videos. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.video_album_list.
 * VideoAlbumListBindingImpl fills the three final fields through the protected constructor from
 * its mapped view array.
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
 * Base binding for R.layout.video_album_list: close button, album title and the grid of the
 * album's videos.
 */
public abstract class VideoAlbumListBinding extends ViewDataBinding {
    @NonNull
    public final Button closeBtn;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final GridView videoAlbumGrid;

    /**
     * The subclass passes 0 for _localFieldCount because this layout observes nothing.
     */
    protected VideoAlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button closeBtn, TextView titleText, GridView videoAlbumGrid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.titleText = titleText;
        this.videoAlbumGrid = videoAlbumGrid;
    }

    @NonNull
    public static VideoAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Whether the new root is added to root follows
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoAlbumListBinding>inflateInternal(inflater, R.layout.video_album_list, root, attachToRoot, component);
    }

    @NonNull
    public static VideoAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached, the same as inflate(inflater, null,
        // false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoAlbumListBinding>inflateInternal(inflater, R.layout.video_album_list, null, false, component);
    }

    @NonNull
    public static VideoAlbumListBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component for binding an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoAlbumListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a video_album_list inflation.
        return (VideoAlbumListBinding) bind(component, view, R.layout.video_album_list);
    }
}
