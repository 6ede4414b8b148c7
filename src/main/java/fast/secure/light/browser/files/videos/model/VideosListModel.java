/*
 * Keeps a LiveData copy of the video Uri list built by its own VideosRepository and rebuilds it
 * whenever a message with what 1 reaches the static handler; messages with what 2 are accepted and
 * dropped.
 */
package fast.secure.light.browser.files.videos.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.videos.repository.VideosRepository;

import java.util.List;

public class VideosListModel extends AndroidViewModel implements Handler.Callback {

    private final VideosRepository videoListRepository;

    /**
     * Reassigned by every new instance, so messages sent through it reach the instance created
     * last.
     */
    public static Handler videoListHandler;
    private final MutableLiveData<List<Uri>> uriLiveData;

    public VideosListModel(@NonNull Application application) {
        super(application);
        videoListHandler = new Handler(this);
        videoListRepository = new VideosRepository(application);
        uriLiveData = new MutableLiveData<>();
        // Null when every scanned folder is missing or empty.
        uriLiveData.setValue(videoListRepository.getVideoUriList());
    }

    public MutableLiveData<List<Uri>> getUriLiveData() {
        return uriLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {

            case 1:
                Log.e("VideoListModel ", "case 1");
                uriLiveData.setValue(videoListRepository.getVideoUriList());
                return true;

            case 2:
                return true;

        }

        // Other codes return false so Handler falls back to its own handleMessage.
        return false;
    }
}
