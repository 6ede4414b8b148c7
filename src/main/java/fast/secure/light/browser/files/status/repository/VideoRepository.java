/*
 * Finds status video files in two folders under external storage and plays them through one
 * ExoPlayer instance backed by a single ConcatenatingMediaSource playlist. getVideoStatusUriList
 * collects playable file Uris, each folder newest first. initializePlayer fills the shared
 * playlist from such a list and prepares the player at a chosen item. The two updateVideoList
 * overloads later either replace the playlist or drop the item now playing. releasePlayer stores
 * position, item index and play-when-ready in fields and nulls the player, and initializePlayer
 * builds a new player whenever that field is null.
 */
package fast.secure.light.browser.files.status.repository;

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
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class VideoRepository {

    private final Context contexts;
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * The one playlist for this repository's lifetime: it is final, so every prepare and update
     * changes this same instance instead of swapping in a new source.
     */
    private final ConcatenatingMediaSource concatenatingMediaSource;
    /**
     * Written by releasePlayer; the constructor applies only these initial values: play when
     * ready, item 0, position 0.
     */
    private boolean playWhenReady = true;
    private  long playbackPosition = 0;
    private int currentWindow = 0;
    public VideoRepository(Context contexts) {
        this.contexts = contexts;
        // The player exists from construction, so getSimpleExoPlayer is non-null until
        // releasePlayer runs.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this.contexts,new DefaultRenderersFactory(contexts),
                new DefaultTrackSelector(), new DefaultLoadControl());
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

    /**
     * position is an index into uriList, and it matches the playlist index because
     * buildMediaSource adds one source per Uri in list order; C.TIME_UNSET starts that item at its
     * default position. For example, three Uris and position 2 start at the third video.
     */
    public void initializePlayer(List<Uri> uriList, int position) {
        if (simpleExoPlayer == null) {
            // After releasePlayer the field is null, so a new player is made here; it starts with
            // play-when-ready true at item 0, not with the values releasePlayer stored.
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this.contexts,new DefaultRenderersFactory(contexts),
                    new DefaultTrackSelector(), new DefaultLoadControl());
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.seekTo(0, 0);      }
        simpleExoPlayer.prepare(buildMediaSource(uriList));
        simpleExoPlayer.seekTo(position, C.TIME_UNSET);
    }

    /**
     * Wraps each Uri in a progressive source read through a file data source and tags it with its
     * Uri; list order becomes playlist order.
     */
    private MediaSource buildMediaSource(List<Uri> uriList) {
        Collection<MediaSource> dynamicConcatenatingMediaSource = new LinkedList<>();
        for (int i = 0; i< uriList.size(); i++ ) {
            FileDataSourceFactory fileDataSourceFactory = new FileDataSourceFactory();
            MediaSource videoSource = new ProgressiveMediaSource.Factory(fileDataSourceFactory)
                    .setTag(uriList.get(i)).createMediaSource(uriList.get(i));
            dynamicConcatenatingMediaSource.add(videoSource);
        }
        // Clearing and then adding to the shared playlist replaces its contents, and the same
        // instance is returned, so prepare receives the object that getConcatenatingMediaSource
        // exposes.
        concatenatingMediaSource.clear();
        concatenatingMediaSource.addMediaSources(dynamicConcatenatingMediaSource);
        return concatenatingMediaSource;
    }

    /**
     * Reads the state before release() and then drops the reference; a second call does nothing
     * because of the null check.
     */
    public void releasePlayer() {
        if (simpleExoPlayer != null) {
            playbackPosition = simpleExoPlayer.getCurrentPosition();
            currentWindow = simpleExoPlayer.getCurrentWindowIndex();
            playWhenReady = simpleExoPlayer.getPlayWhenReady();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    /**
     * Replaces the playlist contents without preparing the player again; null or empty input
     * leaves the playlist unchanged and only logs.
     */
    public void updateVideoList(List<Uri> uriList) {
        if(uriList != null && uriList.size() != 0) {
            Log.e("VideoRepository ", "updateVideoList if");
            Collection<MediaSource> dynamicConcatenatingMediaSource = new LinkedList<>();
            for (int i = 0; i < uriList.size(); i++) {
                FileDataSourceFactory fileDataSourceFactory = new FileDataSourceFactory();
                MediaSource videoSource = new ProgressiveMediaSource.Factory(fileDataSourceFactory)
                        .setTag(uriList.get(i)).createMediaSource(uriList.get(i));
                dynamicConcatenatingMediaSource.add(videoSource);
            }
            // The add runs as the clear's completion callback on the new Handler, which binds to
            // the calling thread's Looper, so the old items are gone before the new ones arrive.
            concatenatingMediaSource.clear(new Handler(), () -> concatenatingMediaSource.addMediaSources(dynamicConcatenatingMediaSource));
        }else {
            Log.e("VideoRepository ", "updateVideoList else");
        }
    }

    /**
     * Removes the playlist item at the player's current window index, read through
     * getSimpleExoPlayer, so the player must not have been released.
     */
    public void updateVideoList() {
        concatenatingMediaSource.removeMediaSource(getSimpleExoPlayer().getCurrentWindowIndex());
    }

    /**
     * Returns .mp4 and .3gp Uris from the personal folder first and then the business one, each
     * newest first. The result is null only when both folders are missing or empty, and an empty
     * list when files exist but none match.
     */
    public List<Uri> getVideoStatusUriList() {
        List<Uri> uriList = null;
        File[] videoStatus = getVideoStatusFileList();
        File[] businessVideoStatus = getBusinessVideoStatusFileList();
        if (videoStatus != null || businessVideoStatus != null) {
            uriList = new ArrayList<>();

            if(videoStatus != null) {
                for (File file : videoStatus) {
                    Uri path = Uri.fromFile(file);
                    String filePath = path.toString();
                    // The extension is the text after the last dot of the Uri string, compared
                    // case-sensitively: clip.mp4 gives mp4 and is kept, clip.MP4 is skipped. With
                    // no dot anywhere, the index is -1 + 1 = 0, so the whole string is taken and
                    // never matches.
                    String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                    if (fileType.equals("mp4") || fileType.equals("3gp"))
                        uriList.add(path);
                }
            }

            if(businessVideoStatus != null) {
                for (File file : businessVideoStatus) {
                    Uri path = Uri.fromFile(file);
                    String filePath = path.toString();
                    String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                    if (fileType.equals("mp4") || fileType.equals("3gp"))
                        uriList.add(path);
                }
            }

        }
        return uriList;
    }

   /**
    * Lists the folder under the external storage root, newest modified first; returns null when it
    * can't be listed or is empty, so callers never get a zero-length array.
    */
   public File[] getVideoStatusFileList() {
        //WhatsApp/Media/.Statuses/filename
        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        File[] fileArray = new File(externalStoragePath).listFiles();
        if (fileArray != null) {
            Arrays.sort(fileArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if(fileArray.length != 0)
                return fileArray;
        }
        return null;
    }

    /**
     * Same as getVideoStatusFileList, but for the business status folder.
     */
    public File[] getBusinessVideoStatusFileList() {
        //WhatsApp Business/Media/.Statuses/filename
        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
        File[] fileArray = new File(externalStoragePath).listFiles();
        if (fileArray != null) {
            Arrays.sort(fileArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if(fileArray.length != 0)
                return fileArray;
        }
        return null;
    }
}
