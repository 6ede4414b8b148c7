/*
 * Exposes the Telegram video Uri list and the repository's ExoPlayer to the playback screen, and
 * passes player lifecycle calls through to TelegramVideoRepository. The constructor loads the
 * list, takes the player the repository created and registers this model as its event listener.
 * initializePlayer, releasePlayer and updateMediaPlayerList only delegate, so the player and the
 * playlist source live in the repository. Message 0 on the static handler reloads the list from
 * the video folder.
 */
package fast.secure.light.browser.files.telegramfiles.model;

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

import fast.secure.light.browser.files.telegramfiles.repository.TelegramVideoRepository;

import java.util.List;

// ViewModel giving access to the video player
public class TelegramVideoModel extends AndroidViewModel implements Player.EventListener, Handler.Callback {
    /**
     * Each construction overwrites this static field, so only the latest model gets messages.
     */
    public static Handler videoModelHandler;
    // MutableLiveData which notify observer about Video Uris
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    /**
     * Nothing in this class sets a value, so it stays null until a caller sets one.
     */
    private final MutableLiveData<Boolean> observerLiveData;
    // Repository Class reference to get video Uris
    private final TelegramVideoRepository telegramVideoRepository;
    /**
     * This is captured once from the repository. After releasePlayer and a later initializePlayer,
     * the repository holds a new player while this field and getSimpleExoPlayer still return the
     * first one.
     */
    private final SimpleExoPlayer simpleExoPlayer;

    public TelegramVideoModel(@NonNull Application application) {
        super(application);
        videoModelHandler = new Handler(this);
        observerLiveData = new MutableLiveData<>();
        videoUriListLiveData = new MutableLiveData<>();
        telegramVideoRepository = new TelegramVideoRepository(application);
        videoUriListLiveData.setValue(telegramVideoRepository.getTelegramVideoUriList());
        simpleExoPlayer = telegramVideoRepository.getSimpleExoPlayer();
        telegramVideoRepository.getConcatenatingMediaSource();
        // The listener is added only to this first player, not to any player that initializePlayer
        // creates later.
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

    /*****  For INITIALIZING EXOPLAYER ****/

    public void initializePlayer(List<Uri> uriList, int playPosition) {
        // If releasePlayer was called before, the repository resumes at its saved window and
        // position and ignores playPosition.
        telegramVideoRepository.initializePlayer(uriList, playPosition);
    }

    /*****  For RELEASING THE PLAYER ****/

    public void releasePlayer() {
        telegramVideoRepository.releasePlayer();
    }

    public void updateMediaPlayerList() {
        // This calls the no-argument overload, which removes the currently playing item from the
        // shared playlist.
        telegramVideoRepository.updateVideoList();
    }

    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                videoUriListLiveData.setValue(telegramVideoRepository.getTelegramVideoUriList());
                return true;
            // Messages 1 and 2 are consumed with no change.
            case 1:
            case 2:
                return true;
        }
        return false;

    }
}
