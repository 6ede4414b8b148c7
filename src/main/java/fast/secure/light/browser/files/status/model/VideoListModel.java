/*
 * Holds the video status list as LiveData, loaded from a VideoRepository built with the
 * Application. The list reloads when videoListHandler receives what 1; what 2 is accepted without
 * action, and any other code returns false.
 */
package fast.secure.light.browser.files.status.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.status.repository.VideoRepository;

import java.util.List;

public class VideoListModel extends AndroidViewModel implements Handler.Callback {

    public static Handler videoListHandler;

    private final MutableLiveData<List<Uri>> uriLiveData;
    private final VideoRepository videoRepository;

    public VideoListModel(@NonNull Application application) {

        super(application);

        // Each instance replaces the static handler, and the Handler runs messages on the Looper
        // of the thread that built the model.
        videoListHandler = new Handler(this);

        videoRepository = new VideoRepository(application);

        uriLiveData = new MutableLiveData<>();

        uriLiveData.setValue(videoRepository.getVideoStatusUriList());
    }

    public MutableLiveData<List<Uri>> getUriLiveData() {
        return uriLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        switch (message.what) {

            case 1:

                Log.e("VideoListModel ", "case 1");

                // LiveData dispatches even an unchanged result, so observers fire on every what 1
                // message.
                uriLiveData.setValue(videoRepository.getVideoStatusUriList());

                return true;

            case 2:

                return true;
        }

        return false;
    }
}
