/*
 * Declares the typed view holder for video_list_frag: the video GridView and the TextView
 * noVideoTxt. Each inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.video_list_frag. VideoListFragBindingImpl fills both final fields through the protected
 * constructor.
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

/**
 * Base binding for R.layout.video_list_frag, exposing the video grid and the empty-state text
 * view.
 */
public abstract class VideoListFragBinding extends ViewDataBinding {
    @NonNull
    public final TextView noVideoTxt;
    @NonNull
    public final GridView videoListGrid;

    /**
     * The parameters come TextView first, then GridView. The subclass's id map puts the grid in
     * slot 1 and the text in slot 2, so it passes the two crosswise.
     */
    protected VideoListFragBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView noVideoTxt, GridView videoListGrid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noVideoTxt = noVideoTxt;
        this.videoListGrid = videoListGrid;
    }

    @NonNull
    public static VideoListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Whether the new root is added to root follows
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoListFragBinding>inflateInternal(inflater, R.layout.video_list_frag, root, attachToRoot, component);
    }

    @NonNull
    public static VideoListFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, the same as inflate(inflater, null, false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoListFragBinding>inflateInternal(inflater, R.layout.video_list_frag, null, false, component);
    }

    @NonNull
    public static VideoListFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoListFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a video_list_frag inflation.
        return (VideoListFragBinding) bind(component, view, R.layout.video_list_frag);
    }
}
