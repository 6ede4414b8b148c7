/*
 * Exposes the music grid and its empty-state text for R.layout.music_list_frag through a set of
 * inflate and bind factory methods. The methods that take a component are deprecated and call into
 * ViewDataBinding, and the rest supply the default component.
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
 * Base binding for R.layout.music_list_frag, exposing the music grid and the empty-state text
 * view.
 */
public abstract class MusicListFragBinding extends ViewDataBinding {
    @NonNull
    public final GridView musicListGrid;
    @NonNull
    public final TextView noMusicTxt;

    /**
     * The grid comes first and the text second, matching the field order.
     */
    protected MusicListFragBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GridView musicListGrid, TextView noMusicTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicListGrid = musicListGrid;
        this.noMusicTxt = noMusicTxt;
    }

    @NonNull
    public static MusicListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component from DataBindingUtil stands in for the missing argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MusicListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here decides which concrete binding the base class builds.
        return ViewDataBinding.<MusicListFragBinding>inflateInternal(inflater, R.layout.music_list_frag, root, attachToRoot, component);
    }

    @NonNull
    public static MusicListFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MusicListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached tree, because root is null and attachToRoot is false.
        return ViewDataBinding.<MusicListFragBinding>inflateInternal(inflater, R.layout.music_list_frag, null, false, component);
    }

    @NonNull
    public static MusicListFragBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MusicListFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to MusicListFragBinding is valid only when view is the root of music_list_frag.
        return (MusicListFragBinding) bind(component, view, R.layout.music_list_frag);
    }
}
