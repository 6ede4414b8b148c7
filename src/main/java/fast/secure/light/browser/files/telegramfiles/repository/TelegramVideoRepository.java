/*
 * Owns an ExoPlayer and a single ConcatenatingMediaSource used as the playlist, and reads the
 * Telegram Video folder into Uris sorted newest first. In the usual cycle, initializePlayer loads
 * a Uri list into the shared source and prepares the player. releasePlayer saves window, position
 * and play flag and drops the player, and the next initializePlayer builds a new player that
 * resumes from the saved state. updateVideoList(list) swaps the playlist contents without
 * preparing again, and updateVideoList() removes the item now playing. The concatenating source is
 * created once and outlives player releases, so every player instance plays the same source
 * object.
 */
package fast.secure.light.browser.files.telegramfiles.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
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
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class TelegramVideoRepository {

    private final Context contexts;
    /**
     * This is created once and reused by every prepare, so buildMediaSource and both
     * updateVideoList methods always change this one playlist.
     */
    private final ConcatenatingMediaSource concatenatingMediaSource;
    /**
     * These three values start at play-immediately, window 0 and position 0. releasePlayer
     * overwrites them so the next player can resume.
     */
    private boolean playWhenReady = true;
    private long playbackPosition = 0;
    private int currentWindow = 0;
    /**
     * It becomes null after releasePlayer until initializePlayer creates a new instance, so
     * getSimpleExoPlayer can return null in that gap.
     */
    private SimpleExoPlayer simpleExoPlayer;

    public TelegramVideoRepository(Context contexts) {
        this.contexts = contexts;
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(contexts, new DefaultRenderersFactory(contexts), new DefaultTrackSelector(), new DefaultLoadControl());
        concatenatingMediaSource = new ConcatenatingMediaSource();
        simpleExoPlayer.setPlayWhenReady(playWhenReady);
        // With no media prepared yet, this only sets the starting point to window 0 at time 0.
        simpleExoPlayer.seekTo(currentWindow, playbackPosition);
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return simpleExoPlayer;
    }

    public ConcatenatingMediaSource getConcatenatingMediaSource() {
        return concatenatingMediaSource;
    }

    /*****  For INITIALIZING EXOPLAYER ****/

    public void initializePlayer(List<Uri> uriList, int playPosition) {
        // A new player is created only after releasePlayer set the field to null. It resumes at
        // the window, position and play flag saved in releasePlayer.
        boolean resume = false;
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(contexts, new DefaultRenderersFactory(contexts), new DefaultTrackSelector(), new DefaultLoadControl());
            simpleExoPlayer.setPlayWhenReady(playWhenReady);
            resume = true;
        }
        // prepare receives the shared concatenating source after buildMediaSource has replaced its
        // items with uriList.
        simpleExoPlayer.prepare(buildMediaSource(uriList));
        if (resume) {
            simpleExoPlayer.seekTo(currentWindow, playbackPosition);
        } else {
            // C.TIME_UNSET starts window playPosition at its default position. For example,
            // playPosition 2 begins the third Uri of the list.
            simpleExoPlayer.seekTo(playPosition, C.TIME_UNSET);
        }
    }

    /**
     * Builds one progressive file source per Uri, tagged with that Uri, and puts them all in
     * the shared concatenating source in place of its old items. A null list throws NullPointerException.
     */
    private MediaSource buildMediaSource(List<Uri> uriList) {
        LinkedList<MediaSource> mediaSources = new LinkedList<>();
        for (int i = 0; i < uriList.size(); i++) {
            FileDataSourceFactory dataSourceFactory = new FileDataSourceFactory();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setTag(uriList.get(i))
                    .createMediaSource(uriList.get(i));
            mediaSources.add(mediaSource);
        }
        // Items from earlier calls are removed first, so only the new Uris remain.
        concatenatingMediaSource.clear();
        concatenatingMediaSource.addMediaSources(mediaSources);
        return concatenatingMediaSource;
    }

    /*****  For RELEASING THE PLAYER ****/
    public void releasePlayer() {
        // A second call while the player is already null does nothing, so the saved state from the
        // first release is kept.
        if (simpleExoPlayer != null) {
            // The state must be read before release(), because a released player no longer reports
            // it.
            playbackPosition = simpleExoPlayer.getCurrentPosition();
            currentWindow = simpleExoPlayer.getCurrentWindowIndex();
            playWhenReady = simpleExoPlayer.getPlayWhenReady();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    public void updateVideoList(final List<Uri> uriList) {
        // A null or empty list only logs a message and leaves the current playlist as it is.
        if (uriList != null && uriList.size() != 0) {
            Log.e("VideoRepository ", "updateVideoList if");
            final LinkedList<MediaSource> mediaSources = new LinkedList<>();
            for (int i = 0; i < uriList.size(); i++) {
                FileDataSourceFactory dataSourceFactory = new FileDataSourceFactory();
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .setTag(uriList.get(i))
                        .createMediaSource(uriList.get(i));
                mediaSources.add(mediaSource);
            }
            // The clear(Handler, Runnable) overload runs the runnable after the clear has
            // completed, so the new sources are added only once the old ones are gone. new
            // Handler() binds that callback to the calling thread's looper.
            concatenatingMediaSource.clear(new Handler(), new Runnable() {
                @Override
                public void run() {
                    concatenatingMediaSource.addMediaSources(mediaSources);
                }
            });
        } else {
            Log.e("VideoRepository ", "updateVideoList else");
        }
    }

    public void updateVideoList() {
        // This removes the playlist item at the player's current window index. It needs a live
        // player, because getSimpleExoPlayer returns null after releasePlayer until
        // initializePlayer runs again.
        concatenatingMediaSource.removeMediaSource(getSimpleExoPlayer().getCurrentWindowIndex());
    }

    public List<Uri> getTelegramVideoUriList() {
        File[] files = getTelegramVideoFileList();
        List<Uri> imageUriList = null;
        if (files != null) {
            imageUriList = new ArrayList<>();
            for (File file : files) {
                Uri uri = Uri.fromFile(file);
                String uriStr = uri.toString();
                // Only lowercase mp4 and 3gp are kept; "clip.MP4" is skipped because the
                // comparison is case-sensitive.
                String extension = uriStr.substring(uriStr.lastIndexOf(".") + 1);
                if (extension.equals("mp4") || extension.equals("3gp"))
                    imageUriList.add(uri);
            }
        }
        return imageUriList;
    }

    public File[] getTelegramVideoFileList() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Video");
        File[] list = file.listFiles();
        if (list != null) {
            // Unlike the video method in TelegramRepository, this sorts newest first, so the two
            // classes can return the same videos in different orders.
            Arrays.sort(list, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            // An empty folder returns null, so the Uri list is null rather than empty in that
            // case.
            if (list.length != 0)
                return list;
        }
        return null;
    }
}
