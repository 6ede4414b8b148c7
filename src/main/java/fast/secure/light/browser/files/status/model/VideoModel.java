/*
 * Wraps a VideoRepository for video playback. It exposes the video status list as LiveData,
 * forwards player setup, release and playlist updates to the repository, and registers itself as a
 * listener on the repository's ExoPlayer. The list reloads when the static videoModelHandler
 * receives what 0, and codes 1 and 2 are accepted with no effect. onCleared undoes the
 * constructor's wiring: the listener, pending messages and the static handler.
 */
package fast.secure.light.browser.files.status.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import fast.secure.light.browser.files.status.repository.VideoRepository;

import java.util.List;

public class VideoModel extends AndroidViewModel implements Player.EventListener, Handler.Callback {

    public static Handler videoModelHandler;
    private final MutableLiveData<Boolean> observerLiveData;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    private final VideoRepository videoRepository;
    private final SimpleExoPlayer simpleExoPlayer;
    /**
     * Kept separately so onCleared can tell whether the static field still points at this
     * instance's handler.
     */
    private final Handler ownHandler;

    public VideoModel(@NonNull Application application) {
        super(application);

        ownHandler = new Handler(this);
        videoModelHandler = ownHandler;
        observerLiveData = new MutableLiveData<>();
        videoUriListLiveData = new MutableLiveData<>();
        videoRepository = new VideoRepository(application);
        videoUriListLiveData.setValue(videoRepository.getVideoStatusUriList());
        // Captured once at construction; the listener is added to, and later removed from, this
        // player instance only.
        simpleExoPlayer = videoRepository.getSimpleExoPlayer();
        videoRepository.getConcatenatingMediaSource();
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

    public void initializePlayer(List<Uri> uriList, int itemPosition) {
        videoRepository.initializePlayer(uriList, itemPosition);
    }

    public void releasePlayer() {
        videoRepository.releasePlayer();
    }

    public void updateMediaPlayerList() {
        videoRepository.updateVideoList();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        simpleExoPlayer.removeListener(this);
        // Passing null drops every pending message and callback of this handler, so handleMessage
        // cannot run on a cleared model.
        ownHandler.removeCallbacksAndMessages(null);
        // A newer VideoModel may already have replaced the static handler; clearing the field only
        // when it still holds this one keeps the newer handler reachable.
        if (videoModelHandler == ownHandler) {
            videoModelHandler = null;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        switch (message.what) {

            case 0:

                videoUriListLiveData.setValue(videoRepository.getVideoStatusUriList());

                return true;

            case 1:

                return true;

            case 2:

                return true;
        }

        return false;
    }

    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, @Nullable Object o, int i) {
    }
}
