/*
 * Owns one ExoPlayer and one shared concatenated playlist of local video files. initializePlayer
 * fills the playlist from Uris, prepares the player with it and jumps to the tapped item.
 * releasePlayer saves the player's state and frees it, and a later initializePlayer makes a new
 * one. Both updateVideoList methods edit that same playlist in place, so the prepared player picks
 * up the change.
 */
package fast.secure.light.browser.files.downloads.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class DownloadVideoRepository {
    private SimpleExoPlayer simpleExoPlayer;
    private final Context contexts;
    /**
     * These fields hold the start state, which is to play when ready from the start of the first
     * item, and releasePlayer overwrites them with the player's last state.
     */
    private boolean playWhenReady = true;
    private long playbackPosition = 0;
    private int currentWindow = 0;
    private final ConcatenatingMediaSource concatenatingMediaSource;


    public DownloadVideoRepository(Context contexts) {
        this.contexts = contexts;
        // The player is created here, so getSimpleExoPlayer returns null only after releasePlayer.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(contexts,
                new DefaultRenderersFactory(contexts),
                new DefaultTrackSelector(),
                new DefaultLoadControl());

        concatenatingMediaSource = new ConcatenatingMediaSource();

        simpleExoPlayer.setPlayWhenReady(playWhenReady);
        simpleExoPlayer.seekTo(currentWindow, playbackPosition);

    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return simpleExoPlayer;
    }

    public ConcatenatingMediaSource getConcatenatingMediaSource() {
        return concatenatingMediaSource;
    }

    public void initializePlayer(List<Uri> videoUriList, int itemClickPosition) {
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(contexts,
                    new DefaultRenderersFactory(contexts),
                    new DefaultTrackSelector(),
                    new DefaultLoadControl());
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.seekTo(0, 0);

        }
        simpleExoPlayer.prepare(buildMediaSource(videoUriList));
        // C.TIME_UNSET starts the chosen window at its default position, so index 2 plays the
        // third Uri of videoUriList.
        simpleExoPlayer.seekTo(itemClickPosition, C.TIME_UNSET);

    }


    private MediaSource buildMediaSource(List<Uri> videoUriList) {
        MediaSource mediaSource;
        Collection<MediaSource> mediaSourceCollection = new LinkedList<>();
        for (int i = 0; i < videoUriList.size(); i++) {
            // FileDataSourceFactory reads local files, so the Uris must be file Uris such as those
            // from Uri.fromFile.
            DataSource.Factory uriMediaSource = new FileDataSourceFactory();
            mediaSourceCollection.add(new ProgressiveMediaSource
                    .Factory(uriMediaSource)
                    .setTag(videoUriList.get(i))
                    .createMediaSource(videoUriList.get(i)));
        }

        // This replaces the contents of the shared source, so a second call does not keep the
        // items of an earlier one.
        concatenatingMediaSource.clear();
        concatenatingMediaSource.addMediaSources(mediaSourceCollection);

        mediaSource = concatenatingMediaSource;

        return mediaSource;
    }

    public void releasePlayer() {
        if (simpleExoPlayer != null) {
            // The state is read before release because the player cannot be queried afterwards,
            // and nulling the field tells initializePlayer to build a new one.
            playbackPosition = simpleExoPlayer.getCurrentPosition();
            currentWindow = simpleExoPlayer.getCurrentWindowIndex();
            playWhenReady = simpleExoPlayer.getPlayWhenReady();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    public void updateVideoList(List<Uri> list) {
        // A null or empty list only logs and leaves the playlist as it is.
        if (list != null && list.size() != 0) {
            Log.e("VideoRepository ", "updateVideoList if");
            Collection<MediaSource> mediaSourceCollection = new LinkedList<>();
            for (int i = 0; i < list.size(); i++) {
                DataSource.Factory uriMediaSource = new FileDataSourceFactory();
                mediaSourceCollection.add(new ProgressiveMediaSource
                        .Factory(uriMediaSource)
                        .setTag(list.get(i))
                        .createMediaSource(list.get(i)));
            }

            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread. The new items are added only in the callback, after the clear completes.
            concatenatingMediaSource.clear(new Handler(), () -> concatenatingMediaSource.addMediaSources(mediaSourceCollection));
        } else {
            Log.e("VideoRepository ", "updateVideoList else");
        }
    }

    public void updateVideoList() {
        // This drops the item now playing, so the player must still exist.
        concatenatingMediaSource.removeMediaSource(this.getSimpleExoPlayer().getCurrentWindowIndex());
    }
}
