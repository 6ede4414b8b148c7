/*
 * Finds video files in two fixed folders under external storage and plays them as one playlist
 * through a single ExoPlayer. getVideoUriList gathers the files of both folders as file Uris,
 * newest first within each folder. initializePlayer or updateVideoList then fill the shared
 * concatenating source with one progressive source per Uri. The player and that source are kept
 * for the repository's life, but releasePlayer frees the player and sets the field to null. It
 * keeps the window, position and play flag so the next initializePlayer can rebuild the player and
 * resume there, and getSimpleExoPlayer returns null in between.
 */
package fast.secure.light.browser.files.whatsappfiles.repository;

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

public class WhatsAppVideoRepository {
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * One instance for the repository's whole life; buildMediaSource and updateVideoList refill it
     * in place instead of replacing it, so a player prepared with it sees the new items.
     */
    private final ConcatenatingMediaSource concatenatingMediaSource;
    private final Context contexts;
    /**
     * These three are written by releasePlayer and read when initializePlayer rebuilds the player;
     * the starting values mean play as soon as ready, from the start of the first item.
     */
    private boolean playWhenReady = true;
    private long playbackPosition = 0;
    private int currentWindow = 0;

    public WhatsAppVideoRepository(Context context) {
        this.contexts = context;
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context,
                new DefaultRenderersFactory(context), new DefaultTrackSelector(), new DefaultLoadControl());
        concatenatingMediaSource = new ConcatenatingMediaSource();
        // A fresh repository therefore starts playing as soon as media is prepared, from the start
        // of window 0.
        simpleExoPlayer.setPlayWhenReady(playWhenReady);
        simpleExoPlayer.seekTo(currentWindow, playbackPosition);

    }
    public SimpleExoPlayer getSimpleExoPlayer(){
        return simpleExoPlayer;
    }

    public ConcatenatingMediaSource getConcatenatingMediaSource() {
        return concatenatingMediaSource;
    }


    /**
     * Loads every URI and jumps to item `position`, counted in the combined playlist. If the
     * player was released, a new one is built first, since releasePlayer leaves the field null,
     * and it resumes at the window, position and play flag saved on release.
     */
    public void initializePlayer(List<Uri> videoList, int position) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.prepare(buildMediaSource(videoList));
            simpleExoPlayer.seekTo(position, C.TIME_UNSET);
        } else {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(contexts,
                    new DefaultRenderersFactory(contexts), new DefaultTrackSelector(), new DefaultLoadControl());
            simpleExoPlayer.setPlayWhenReady(playWhenReady);
            simpleExoPlayer.prepare(buildMediaSource(videoList));
            // The saved window is reused only if it still fits the new list; e.g. a saved window 5
            // with a 3-item list falls back to item position from its start.
            if (currentWindow < videoList.size()) {
                simpleExoPlayer.seekTo(currentWindow, playbackPosition);
            } else {
                simpleExoPlayer.seekTo(position, C.TIME_UNSET);
            }

        }
    }

    /**
     * Each URI becomes a file-backed progressive source tagged with its own Uri, so the current
     * item's tag gives that Uri back. The shared concatenating source is emptied, the items are
     * appended to it, and that source is returned.
     */
    private MediaSource buildMediaSource(List<Uri> videoList) {
        // This is the MediaSource representing the media to be played.

        Collection<MediaSource> mediaSources = new LinkedList<>();
        // Each item gets its own factory and carries its Uri as tag.
        for (int i = 0; i < videoList.size(); i++) {
            FileDataSourceFactory dataSourceFactory1 = new FileDataSourceFactory();
            mediaSources.add(new ProgressiveMediaSource.Factory(dataSourceFactory1)
                            .setTag(videoList.get(i))
                    .createMediaSource(videoList.get(i)));
        }
        // Cleared and refilled synchronously, unlike updateVideoList, and before prepare runs, so
        // the player is prepared with only the new items.
        concatenatingMediaSource.clear();
        concatenatingMediaSource.addMediaSources(mediaSources);
        return concatenatingMediaSource;

    }

    /**
     * Does nothing when the player is already released, so calling it twice keeps the first saved
     * state.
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

    public void updateVideoList(List<Uri> videoList) {

        // A null or empty list leaves the current playlist as it is and only logs.
        if (videoList != null && videoList.size() != 0) {
            Log.e("VideoRepository ", "updateVideoList if");
            Collection<MediaSource> mediaSources = new LinkedList<>();
            for (int i = 0; i < videoList.size(); i++) {

                FileDataSourceFactory dataSourceFactory1 = new FileDataSourceFactory();
                mediaSources.add(new ProgressiveMediaSource.Factory(dataSourceFactory1)
                        .setTag(videoList.get(i))
                        .createMediaSource(videoList.get(i)));
            }
            // The clear finishes asynchronously; the new sources are added in its callback, run
            // through a Handler on the calling thread's looper, so they land after the old items
            // are gone.
            concatenatingMediaSource.clear(new Handler(), () -> {
                concatenatingMediaSource.addMediaSources(mediaSources);
                // Add the media source when the clear operation is complete.
            });
        } else {
            Log.e("VideoRepository ", "updateVideoList else");
        }
    }

    /**
     * Removes the item the player is on from the playlist; it reads the player through
     * getSimpleExoPlayer, so it needs a player that has not been released.
     */
    public void updateVideoList(){
        concatenatingMediaSource.removeMediaSource(getSimpleExoPlayer().getCurrentWindowIndex());
    }
    /**
     * Returns null only when neither folder gives files; otherwise a list, possibly empty, of the
     * first folder's matches followed by the second's, each in its folder's newest-first order.
     */
    public List<Uri> getVideoUriList() {

        File[] listFile1 = getWhatsAppVideoFileList();
        File[] listFile2 = getWhatsAppBusinessVideoFileList();
        if ((listFile1 == null && listFile2 == null)) {
            return null;
        } else
            {

            List<Uri> mediaList = new ArrayList<>();
            if (listFile1 != null) {

                for (File aListFile1 : listFile1) {
                    Uri uri = Uri.fromFile(aListFile1);
                    String path = uri.toString();
                    // The text after the last dot is compared exactly, so only lowercase mp4 and
                    // 3gp pass; a path with no dot yields the whole path, which never matches.
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if ((extension.equals("mp4")) || (extension.equals("3gp"))) {

                        mediaList.add(Uri.fromFile(aListFile1));

                    }
                }

            }

            if (listFile2 != null) {
                for (File aListFile2 : listFile2) {
                    Uri uri = Uri.fromFile(aListFile2);
                    String path = uri.toString();
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if ((extension.equals("mp4")) || (extension.equals("3gp"))) {

                        mediaList.add(Uri.fromFile(aListFile2));

                    }
                }
            }
            return mediaList;
        }

    }


    /**
     * Lists the first folder, newest modified first; a missing or unreadable folder (listFiles
     * gives null) or an empty one yields null rather than an empty array.
     */
    public File[] getWhatsAppVideoFileList() {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp/Media/WhatsApp Video";
        File targetDir = new File(path);
        File[] listFile1 = targetDir.listFiles();
        if (listFile1 != null) {
            Arrays.sort(listFile1, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (listFile1.length == 0) {

                return null;
            } else {
                return listFile1;
            }
        } else {

            return null;
        }

    }

    /**
     * Same as the first-folder listing, applied to the second folder.
     */
    public File[] getWhatsAppBusinessVideoFileList() {
        String path1 = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp Business/Media/WhatsApp Video";
        File targetDir1 = new File(path1);
        File[] listFile2 = targetDir1.listFiles();
        if (listFile2 != null) {
            Arrays.sort(listFile2, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (listFile2.length == 0) {
                return null;
            } else {
                return listFile2;
            }
        } else {
            return null;
        }

    }

}
