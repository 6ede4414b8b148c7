/*
 * Keeps the downloaded video URI list from AppDownloadRepository in LiveData. The list is filled
 * at construction and refreshed, with a log line, when message code 1 arrives on the static
 * handler.
 */
package fast.secure.light.browser.files.downloads.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.downloads.repository.AppDownloadRepository;

import java.util.List;

public class DownloadVideoListModel extends AndroidViewModel implements Handler.Callback {

    private final AppDownloadRepository downloadRepository;
    private final MutableLiveData<List<Uri>> uriLiveData;
    public static Handler videoListHandler;

    public DownloadVideoListModel(@NonNull Application application) {
        super(application);
        // Each new instance overwrites this static handler. It posts to the looper of the
        // constructing thread, which must be the main thread since setValue is used.
        videoListHandler = new Handler(this);
        downloadRepository = new AppDownloadRepository(application);
        uriLiveData = new MutableLiveData<>();
        uriLiveData.setValue(downloadRepository.getDownloadVideoUriList());
    }

    public MutableLiveData<List<Uri>> getUriLiveData() {
        return uriLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                Log.e("VideoListModel ", "case 1");
                uriLiveData.setValue(downloadRepository.getDownloadVideoUriList());
                return true;
            // Code 2 is swallowed without change, and other codes return false.
            case 2:
                return true;
        }
        return false;
    }
}
