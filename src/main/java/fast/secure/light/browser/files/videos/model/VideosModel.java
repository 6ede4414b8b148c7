/*
 * Backs the playback screen: it owns a VideosRepository, forwards player set-up, release and
 * playlist edits to it, and publishes the scanned video Uri list as LiveData. A message with what
 * 0 on the static handler rescans the folders, while 1 and 2 are accepted with no effect. The
 * model registers itself as a listener on the player that exists at construction.
 */
package fast.secure.light.browser.files.videos.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import fast.secure.light.browser.files.videos.repository.VideosRepository;

import java.util.List;

public class VideosModel extends AndroidViewModel implements Player.EventListener, Handler.Callback {

    private final VideosRepository videoRepository;
    public static Handler videoModelHandler;
    private final MutableLiveData<Boolean> observerLiveData;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    /**
     * Fixed at construction; after releasePlayer it still refers to the released player, while
     * getSimpleExoPlayer asks the repository each time.
     */
    private final SimpleExoPlayer simpleExoPlayer;

    public VideosModel(@NonNull Application application) {
        super(application);

        videoModelHandler = new Handler(this);
        observerLiveData = new MutableLiveData<>();
        videoUriListLiveData = new MutableLiveData<>();
        videoRepository = new VideosRepository(application);
        videoUriListLiveData.setValue(videoRepository.getVideoUriList());
        simpleExoPlayer = videoRepository.getSimpleExoPlayer();
        videoRepository.getConcatenatingMediaSource();
        // Registered on the first player only, so only its events reach onTimelineChanged.
        simpleExoPlayer.addListener(this);
    }

    public MutableLiveData<Boolean> getObserverLiveData() {
        return observerLiveData;
    }

    public MutableLiveData<List<Uri>> getVideoUriListLiveData() {
        return videoUriListLiveData;
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        // The repository's current player: releasePlayer drops it and initializePlayer makes a new one.
        return videoRepository.getSimpleExoPlayer();
    }

    /**
     * When the repository's player was released, playback resumes at the saved window if it is
     * below uriList.size(); otherwise it starts at windowIndex.
     */
    public void initializePlayer(List<Uri> uriList, int windowIndex) {
        videoRepository.initializePlayer(uriList, windowIndex);
    }

    public void releasePlayer() {
        videoRepository.releasePlayer();
    }

    /**
     * Calls the repository's no-argument overload, which drops the currently playing item from the
     * playlist; the player must not be released at that moment.
     */
    public void updateMediaPlayerList() {
        videoRepository.updateVideoList();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {

            case 0:
                videoUriListLiveData.setValue(videoRepository.getVideoUriList());
                return true;

            case 1:
                return true;

            case 2:

                return true;

        }
        return false;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}
}
