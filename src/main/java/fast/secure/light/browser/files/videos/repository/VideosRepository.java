/*
 * Finds mp4 and 3gp files in five fixed folders under external storage and drives a
 * SimpleExoPlayer over them. getVideoUriList joins the folder scans into one Uri list, newest file
 * first within each folder; initializePlayer turns such a list into a ConcatenatingMediaSource of
 * file-backed progressive sources and prepares the player with it. releasePlayer saves window,
 * position and play flag, then drops the player, so the next initializePlayer builds a new one and
 * seeks back. The same ConcatenatingMediaSource instance is reused by every prepare and list
 * update, so edits reach whatever player is prepared with it.
 */
package fast.secure.light.browser.files.videos.repository;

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

public class VideosRepository {

    private final Context contexts;
    /**
     * Created once and never replaced; buildMediaSource and both updateVideoList overloads change
     * its contents in place.
     */
    private final ConcatenatingMediaSource concatenatingMediaSource;
    /**
     * Null between releasePlayer and the next initializePlayer.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * These defaults make the first player start as soon as it is ready, at window 0, position 0;
     * releasePlayer overwrites all three.
     */
    private boolean playWhenReady = true;
    private long playbackPosition = 0;
    private int currentWindow = 0;

    public VideosRepository(Context context) {
        contexts = context;
        // A player exists from construction, so the first initializePlayer reuses it and does not
        // resume.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(), new DefaultLoadControl());
        concatenatingMediaSource = new ConcatenatingMediaSource();

        simpleExoPlayer.setPlayWhenReady(playWhenReady);
        // Seeks before any media is set; initializePlayer seeks again after prepare.
        simpleExoPlayer.seekTo(currentWindow, playbackPosition);
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return simpleExoPlayer;
    }

    public ConcatenatingMediaSource getConcatenatingMediaSource() {
        return concatenatingMediaSource;
    }

    public void initializePlayer(List<Uri> uriList, int windowIndex) {
        // Only true after releasePlayer; the new player resumes at the window, position and play
        // flag saved on release.
        boolean resume = false;
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(contexts, new DefaultRenderersFactory(contexts), new DefaultTrackSelector(), new DefaultLoadControl());
            simpleExoPlayer.setPlayWhenReady(playWhenReady);
            resume = true;
        }
        simpleExoPlayer.prepare(buildMediaSource(uriList));
        // Example: released at window 3, 12000 ms; a later call with 5 Uris and windowIndex 1
        // resumes at window 3, 12000 ms, while a call with 2 Uris fails 3 < 2 and starts window 1
        // instead.
        if (resume && currentWindow < uriList.size()) {
            simpleExoPlayer.seekTo(currentWindow, playbackPosition);
        } else {
            // C.TIME_UNSET seeks to the default position of that window rather than a fixed
            // offset.
            simpleExoPlayer.seekTo(windowIndex, C.TIME_UNSET);
        }
    }

    private MediaSource buildMediaSource(List<Uri> uriList) {

        // One source per Uri, in list order, so window index i of the player plays uriList.get(i).
        Collection<MediaSource> mediaSources = new LinkedList<>();

        for (int i = 0; i < uriList.size(); i++) {
            FileDataSourceFactory dataSourceFactory = new FileDataSourceFactory();
            // The Uri is also set as tag, so the player's current window tag gives back the Uri
            // being played.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                    .Factory(dataSourceFactory)
                    .setTag(uriList.get(i))
                    .createMediaSource(uriList.get(i));
            mediaSources.add(mediaSource);
        }

        // clear and addMediaSources run without handlers here, so the playlist is already filled
        // when the caller prepares the player with it.
        concatenatingMediaSource.clear();
        concatenatingMediaSource.addMediaSources(mediaSources);

        return concatenatingMediaSource;
    }

    public void releasePlayer() {
        // A second call finds null and does nothing, so the state saved by the first call is kept.
        if (simpleExoPlayer != null) {
            // State is read before release because the released player is not used again; setting
            // the field to null then marks it for rebuilding.
            playbackPosition = simpleExoPlayer.getCurrentPosition();
            currentWindow = simpleExoPlayer.getCurrentWindowIndex();
            playWhenReady = simpleExoPlayer.getPlayWhenReady();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    public void updateVideoList(List<Uri> uriList) {
        // Null or empty input only logs and leaves the playlist unchanged.
        if (uriList == null || uriList.size() == 0) {
            Log.e("VideoRepository ", "updateVideoList else");

        } else {
            Log.e("VideoRepository ", "updateVideoList if");

            Collection<MediaSource> mediaSources = new LinkedList<>();

            for (int i = 0; i < uriList.size(); i++) {
                FileDataSourceFactory dataSourceFactory = new FileDataSourceFactory();
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory)
                        .setTag(uriList.get(i))
                        .createMediaSource(uriList.get(i));
                mediaSources.add(mediaSource);
            }

            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one; the sources are added only once the clear completes, leaving the
            // playlist briefly empty.
            concatenatingMediaSource.clear(new Handler(), () -> {
                concatenatingMediaSource.addMediaSources(mediaSources);
            });

        }
    }

    public void updateVideoList() {
        // getSimpleExoPlayer is null after releasePlayer, so calling this then throws
        // NullPointerException; the removed index is the window playing at the time of the call.
        int currentPlayingVideoIndex = getSimpleExoPlayer().getCurrentWindowIndex();
        concatenatingMediaSource.removeMediaSource(currentPlayingVideoIndex);
    }

    public List<Uri> getVideoUriList() {
        File[] cameraVideoArray = getCameraVideoFileList();
        File[] downloadVideoArray = getDownloadVideoFileList();
        File[] whatsAppVideoArray = getWhatsAppVideoFileList();
        File[] whatsAppBusinessVideoArray = getWhatsAppBusinessVideoFileList();
        File[] telegramVideoArray = getTelegramVideoFileList();

        // Each folder helper returns null for a missing, unreadable or empty folder, so null here
        // means no folder had any entry at all.
        if (cameraVideoArray == null && downloadVideoArray == null && whatsAppVideoArray == null &&
                whatsAppBusinessVideoArray == null && telegramVideoArray == null) {
            return null;
        } else {
            // Non-null even when nothing matches: folders holding only, say, .jpg files give an
            // empty list rather than null.
            List<Uri> uriFileList = new ArrayList<>();

            // The order of the five blocks sets the list order: camera, Download, WhatsApp,
            // WhatsApp Business, then Telegram.
            if (cameraVideoArray != null) {
                for (File cameraVideo : cameraVideoArray) {
                    Uri uriPart = Uri.fromFile(cameraVideo);
                    String string = uriPart.toString();
                    String extension = string.substring(string.lastIndexOf(".") + 1);
                    if (extension.equals("mp4") || extension.equals("3gp")) {
                        uriFileList.add(uriPart);
                    }
                }
            }

            if (downloadVideoArray != null) {
                for (File downloadVideo : downloadVideoArray) {
                    Uri uriPart = Uri.fromFile(downloadVideo);
                    String string = uriPart.toString();
                    String extension = string.substring(string.lastIndexOf(".") + 1);
                    if (extension.equals("mp4") || extension.equals("3gp")) {
                        uriFileList.add(uriPart);
                    }
                }
            }

            if (whatsAppVideoArray != null) {
                for (File whatsAppVideo : whatsAppVideoArray) {
                    Uri uriPart = Uri.fromFile(whatsAppVideo);
                    String string = uriPart.toString();
                    String extension = string.substring(string.lastIndexOf(".") + 1);
                    if (extension.equals("mp4") || extension.equals("3gp")) {
                        uriFileList.add(uriPart);
                    }
                }
            }

            if (whatsAppBusinessVideoArray != null) {
                for (File whatsAppBusinessVideo : whatsAppBusinessVideoArray) {
                    Uri uriPart = Uri.fromFile(whatsAppBusinessVideo);
                    String string = uriPart.toString();
                    String extension = string.substring(string.lastIndexOf(".") + 1);
                    if (extension.equals("mp4") || extension.equals("3gp")) {
                        uriFileList.add(uriPart);
                    }
                }
            }

            if (telegramVideoArray != null) {
                for (File telegramVideo : telegramVideoArray) {
                    Uri uriPart = Uri.fromFile(telegramVideo);
                    String string = uriPart.toString();
                    String extension = string.substring(string.lastIndexOf(".") + 1);
                    if (extension.equals("mp4") || extension.equals("3gp")) {
                        uriFileList.add(uriPart);
                    }
                }
            }

            return uriFileList;
        }
    }

    public File[] getCameraVideoFileList() {
        File cameraVideosFileList = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera");
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] cameraVideosArray = cameraVideosFileList.listFiles();

        if (cameraVideosArray == null) {
            return null;
        } else {
            // LASTMODIFIED_REVERSE puts the most recently modified file first.
            Arrays.sort(cameraVideosArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            // An empty folder is reported as null, the same as a missing one.
            if (cameraVideosArray.length == 0) {
                return null;
            } else {
                return cameraVideosArray;
            }
        }
    }

    public File[] getDownloadVideoFileList() {
        // listFiles returns every entry here, so the extension filter in getVideoUriList decides
        // which are kept.
        File downloadVideosFileList = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");
        File[] downloadVideosArray = downloadVideosFileList.listFiles();

        if (downloadVideosArray == null) {
            return null;
        } else {
            Arrays.sort(downloadVideosArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (downloadVideosArray.length == 0) {
                return null;
            } else {
                return downloadVideosArray;
            }
        }
    }

    private File[] getWhatsAppVideoFileList() {
        // Same null, sort and empty rules as getCameraVideoFileList.
        File whatsAppVideosFileList = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video");
        File[] whatsAppVideosArray = whatsAppVideosFileList.listFiles();

        if (whatsAppVideosArray == null) {
            return null;
        } else {
            Arrays.sort(whatsAppVideosArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (whatsAppVideosArray.length == 0) {
                return null;
            } else {
                return whatsAppVideosArray;
            }
        }
    }

    private File[] getWhatsAppBusinessVideoFileList() {
        // Same rules as the other folder scans; this path is also one of the folders watched by
        // VideosMainModel.
        File whatsAppBusinessVideosFileList = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/WhatsApp Video");
        File[] whatsAppBusinessVideosArray = whatsAppBusinessVideosFileList.listFiles();

        if (whatsAppBusinessVideosArray == null) {
            return null;
        } else {
            Arrays.sort(whatsAppBusinessVideosArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (whatsAppBusinessVideosArray.length == 0) {
                return null;
            } else {
                return whatsAppBusinessVideosArray;
            }
        }
    }

    private File[] getTelegramVideoFileList() {
        // Telegram folder scan, last in getVideoUriList's order; an empty folder returns null like
        // the others.
        File telegramVideosFileList = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Video");
        File[] telegramVideosArray = telegramVideosFileList.listFiles();

        if (telegramVideosArray == null) {
            return null;
        } else {
            Arrays.sort(telegramVideosArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (telegramVideosArray.length == 0) {
                return null;
            } else {
                return telegramVideosArray;
            }
        }
    }
}
