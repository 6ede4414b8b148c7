/*
 * Declares the typed view holder for the status_video_frag layout: a back button, an ExoPlayer
 * PlayerView and the binding of the included status_submenu layout. Each static inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.status_video_frag.
 * StatusVideoFragBindingImpl fills the three final fields through the protected constructor.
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
 * Binding for status_video_frag: back button, the player view and the included status_submenu
 * (save, share, delete).
 */
public abstract class StatusVideoFragBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton backBtn;
    /**
     * Holds a nested binding, not a plain view. The subclass registers it as contained, so its
     * rebinds follow this binding's rebinds.
     */
    @NonNull
    public final StatusSubmenuBinding statusVideoLayout;
    @NonNull
    public final PlayerView videoView;

    /**
     * _localFieldCount sizes the base class's table of observed fields. The subclass passes 1, the
     * slot that tracks statusVideoLayout.
     */
    protected StatusVideoFragBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton backBtn, StatusSubmenuBinding statusVideoLayout, PlayerView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.statusVideoLayout = statusVideoLayout;
        this.videoView = videoView;
    }

    @NonNull
    public static StatusVideoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. attachToRoot decides whether the new root is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusVideoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StatusVideoFragBinding>inflateInternal(inflater, R.layout.status_video_frag, root, attachToRoot, component);
    }

    @NonNull
    public static StatusVideoFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, the same as inflate(inflater, null, false), so the returned
        // root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusVideoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StatusVideoFragBinding>inflateInternal(inflater, R.layout.status_video_frag, null, false, component);
    }

    @NonNull
    public static StatusVideoFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusVideoFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a status_video_frag inflation.
        return (StatusVideoFragBinding) bind(component, view, R.layout.status_video_frag);
    }
}
