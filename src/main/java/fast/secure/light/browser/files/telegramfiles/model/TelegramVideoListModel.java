/*
 * Holds the Telegram video Uri list as LiveData, loaded through TelegramVideoRepository at
 * construction and reloaded when message 1 arrives on the static handler. That repository reads
 * the video folder newest first, keeping only mp4 and 3gp files.
 */
package fast.secure.light.browser.files.telegramfiles.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.telegramfiles.repository.TelegramVideoRepository;

import java.util.List;

public class TelegramVideoListModel extends AndroidViewModel implements Handler.Callback {
    /**
     * Each new model overwrites this static field, so messages reach only the latest instance.
     */
    public static Handler videoListHandler;
    // MutableLiveData which notify observer about Video Uris
    private final MutableLiveData<List<Uri>> uriLiveData;
    //Repository Class reference to get video Uris
    private final TelegramVideoRepository telegramVideoRepository;

    public TelegramVideoListModel(@NonNull Application application) {
        super(application);
        videoListHandler = new Handler(this);
        // Constructing TelegramVideoRepository also creates a SimpleExoPlayer, even though this
        // model only reads the Uri list from it.
        telegramVideoRepository = new TelegramVideoRepository(application);
        uriLiveData = new MutableLiveData<>();
        // The value is null when the video folder is missing, unreadable or empty.
        uriLiveData.setValue(telegramVideoRepository.getTelegramVideoUriList());
    }

    public MutableLiveData<List<Uri>> getUriLiveData() {
        return uriLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                Log.e("VideoListModel ", "case 1");
                uriLiveData.setValue(telegramVideoRepository.getTelegramVideoUriList());
                return true;
            // Message 2 is reported as handled but leaves the list unchanged.
            case 2:
                return true;
        }
        return false;
    }
}
