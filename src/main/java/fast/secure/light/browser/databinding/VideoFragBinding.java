/*
 * Declares the typed view holder for the video_frag layout: a back button, an ExoPlayer PlayerView
 * and the binding of the included fab_menu_items layout. Each static inflate or bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.video_frag. VideoFragBindingImpl fills
 * the three final fields through the protected constructor.
 */
package fast.secure.light.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;

/**
 * Binding for video_frag: back button, the player view and the included fab_menu_items (share,
 * delete).
 */
public abstract class VideoFragBinding extends ViewDataBinding {
    /**
     * Holds a nested binding, not a plain view. The subclass registers it as contained, so it is
     * rebound along with this binding.
     */
    @NonNull
    public final FabMenuItemsBinding fabVideoLayout;
    @NonNull
    public final FloatingActionButton videoBackBtn;
    @NonNull
    public final PlayerView videoView;

    /**
     * The subclass passes 1 for _localFieldCount, the single observed slot for fabVideoLayout.
     */
    protected VideoFragBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FabMenuItemsBinding fabVideoLayout, FloatingActionButton videoBackBtn, PlayerView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabVideoLayout = fabVideoLayout;
        this.videoBackBtn = videoBackBtn;
        this.videoView = videoView;
    }

    @NonNull
    public static VideoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Whether the new root is added to root follows
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoFragBinding>inflateInternal(inflater, R.layout.video_frag, root, attachToRoot, component);
    }

    @NonNull
    public static VideoFragBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached, as with inflate(inflater, null, false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoFragBinding>inflateInternal(inflater, R.layout.video_frag, null, false, component);
    }

    @NonNull
    public static VideoFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a video_frag inflation.
        return (VideoFragBinding) bind(component, view, R.layout.video_frag);
    }
}
