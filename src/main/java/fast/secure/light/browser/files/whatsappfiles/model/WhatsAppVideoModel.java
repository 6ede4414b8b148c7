/*
 * Connects the video screen to WhatsAppVideoRepository, which owns the ExoPlayer. It exposes the
 * video Uri list as LiveData and forwards player setup, release and list updates to the
 * repository. The model registers itself as a listener on the player present at construction,
 * though the only callback it overrides does nothing. Message 0 on the static handler reloads the
 * list; 1 and 2 are consumed with no effect.
 */
package fast.secure.light.browser.files.whatsappfiles.model;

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

import fast.secure.light.browser.files.whatsappfiles.repository.WhatsAppVideoRepository;

import java.util.List;

public class WhatsAppVideoModel extends AndroidViewModel implements Player.EventListener , Handler.Callback{

    /**
     * Holds the player taken at construction. Being final, it does not follow a player the
     * repository builds later, unlike getSimpleExoPlayer.
     */
    private final SimpleExoPlayer simpleExoPlayer;
    /**
     * Each construction replaces this handler with one bound to the new model.
     */
    public static Handler videoModelHandler;
    /**
     * Nothing in this class sets a value here, so it stays unset until a caller sets one.
     */
    private final MutableLiveData<Boolean> observerLiveData;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    private final WhatsAppVideoRepository videoRepository;

    public WhatsAppVideoModel(@NonNull Application application) {
        super(application);
        videoModelHandler = new Handler(this);
        observerLiveData = new MutableLiveData<>();
        videoUriListLiveData = new MutableLiveData<>();
        videoRepository = new WhatsAppVideoRepository(application);
        videoUriListLiveData.setValue(videoRepository.getVideoUriList());

        simpleExoPlayer = videoRepository.getSimpleExoPlayer();
        videoRepository.getConcatenatingMediaSource();

        // Registers on the constructed player only; a player created later through
        // initializePlayer gets no listener from this line.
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

    public void initializePlayer(List<Uri> uriList ,  int imagePosition){
        videoRepository.initializePlayer(uriList , imagePosition);
    }
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    public void releasePlayer(){
            videoRepository.releasePlayer();
    }
    public void updateMediaPlayerList(){
        videoRepository.updateVideoList();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Other codes return false so the Handler's default handling runs.
        switch(msg.what){
            case 0:
                videoUriListLiveData.setValue(videoRepository.getVideoUriList());
                return true;
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }
}
