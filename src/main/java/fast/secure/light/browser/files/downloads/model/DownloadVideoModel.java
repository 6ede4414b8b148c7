/*
 * Joins the downloaded video URI list with an ExoPlayer owned by DownloadVideoRepository. The
 * constructor loads the list, takes the player from the repository and registers this model as its
 * event listener. initializePlayer, releasePlayer and updateMediaPlayerList hand their work to the
 * repository, while the static handler reloads the URI list on message code 0.
 */
package fast.secure.light.browser.files.downloads.model;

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

import fast.secure.light.browser.files.downloads.repository.AppDownloadRepository;
import fast.secure.light.browser.files.downloads.repository.DownloadVideoRepository;

import java.util.List;

public class DownloadVideoModel extends AndroidViewModel implements Player.EventListener, Handler.Callback {

    public static Handler videoModelHandler;
    private final DownloadVideoRepository videoRepository;
    private final AppDownloadRepository downloadRepository;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    private final SimpleExoPlayer simpleExoPlayer;
    /**
     * This LiveData is created with no initial value, and getObserverLiveData hands it out for
     * callers to set or observe.
     */
    private final MutableLiveData<Boolean> observerLiveData;

    public DownloadVideoModel(@NonNull Application application) {
        super(application);
        videoModelHandler = new Handler(this);
        observerLiveData = new MutableLiveData<>();
        videoUriListLiveData = new MutableLiveData<>();
        videoRepository = new DownloadVideoRepository(application);
        downloadRepository = new AppDownloadRepository(application);
        videoUriListLiveData.setValue(downloadRepository.getDownloadVideoUriList());
        // The player is fetched after both repositories exist, and the listener is attached here
        // so player events reach this model.
        simpleExoPlayer = videoRepository.getSimpleExoPlayer();
        simpleExoPlayer.addListener(this);
    }

    public MutableLiveData<Boolean> getObserverLiveData() {
        return observerLiveData;
    }

    public MutableLiveData<List<Uri>> getVideoUriListLiveData() {
        return videoUriListLiveData;
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return simpleExoPlayer;
    }

    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, @Nullable Object manifest, int reason) {
    }

    /**
     * Passes the URI list and starting index straight to the repository, which performs the player
     * setup.
     */
    public void initializePlayer(List<Uri> uris, int position) {
        videoRepository.initializePlayer(uris, position);
    }

    public void releasePlayer() {
        videoRepository.releasePlayer();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                videoUriListLiveData.setValue(downloadRepository.getDownloadVideoUriList());
                return true;
            case 1:
            case 2:
                // Codes 1 and 2 are consumed with no change, and anything else returns false.
                return true;
            default:
                return false;
        }
    }

    /**
     * Delegates to the repository. Unlike code 0, it does not touch videoUriListLiveData.
     */
    public void updateMediaPlayerList() {
        videoRepository.updateVideoList();
    }
}
