/*
 * Holds the main screen's state as three LiveData values: the video Uri list from a
 * VideosRepository, a selected-file number that starts at 0, and a fragment add/remove value that
 * stays empty until a message sets it. Senders post to the static handler, which routes by what: 1
 * and 2 write msg.obj into the fragment value, 3 writes it into the selected number, and 4 rescans
 * the folders. The constructor also starts a VideoObserver for each of four media folders, and
 * onCleared stops the same four.
 */
package fast.secure.light.browser.files.videos.model;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.videos.repository.VideosRepository;
import fast.secure.light.browser.files.videos.utilities.SharedPreferencesData;
import fast.secure.light.browser.files.videos.utilities.VideoObserver;

import java.io.File;
import java.util.List;

public class VideosMainModel extends AndroidViewModel implements Handler.Callback {

    private final VideosRepository videosRepository;

    /**
     * Replaced by each new instance; Handler(Callback) binds to the looper of the thread that
     * builds the ViewModel.
     */
    public static Handler mainActivityHandler;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    private final MutableLiveData<Integer> selectedFileNumber;
    private final MutableLiveData<Integer> fragmentAddRemoveLiveData;
    private final VideoObserver videoObserver, videoObserver1, videoObserver2, videoObserver3;

    public VideosMainModel(@NonNull Application application) {
        super(application);
        // A static field, so this context is shared by every caller of SharedPreferencesData; the
        // Application object lives as long as the process.
        SharedPreferencesData.context = application;
        mainActivityHandler = new Handler(this);
        videosRepository = new VideosRepository(application);
        fragmentAddRemoveLiveData = new MutableLiveData<>(); //Always set manually.
        videoUriListLiveData = new MutableLiveData<>();
        videoUriListLiveData.setValue(videosRepository.getVideoUriList());
        selectedFileNumber = new MutableLiveData<>();
        selectedFileNumber.setValue(0);

        // These four paths match four of the folders VideosRepository scans; its Download folder
        // has no observer here.
        String s =  new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera").getAbsolutePath();
        String s2 =  new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video").getAbsolutePath();
        String s3 =  new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/WhatsApp Video").getAbsolutePath();
        String s4 =  new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Video").getAbsolutePath();

        videoObserver = new VideoObserver(s);
        videoObserver1 = new VideoObserver(s2);
        videoObserver2 = new VideoObserver(s3);
        videoObserver3 = new VideoObserver(s4);

        // The observers are held in fields; watching starts here, once per ViewModel
        // instance.
        videoObserver.startWatching();
        videoObserver1.startWatching();
        videoObserver2.startWatching();
        videoObserver3.startWatching();
    }

    public MutableLiveData<List<Uri>> getVideoUriListLiveData() {
        return videoUriListLiveData;
    }

    public MutableLiveData<Integer> getFragmentAddRemoveLiveData() {
        return fragmentAddRemoveLiveData;
    }

    public MutableLiveData<Integer> getSelectedFileNumber() { return selectedFileNumber; }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        switch (msg.what) {

            case 1:
            case 2:
                // msg.obj must be an Integer or null; any other type throws ClassCastException at
                // this cast.
                fragmentAddRemoveLiveData.setValue(((Integer)msg.obj));
                return true;

            case 3:
                selectedFileNumber.setValue((Integer)msg.obj);
                return true;

            case 4:
                Log.e("MainModel ", "handleMessage case 4");
                videoUriListLiveData.setValue(videosRepository.getVideoUriList());
                return true;

        }
        return false;
    }

    @Override
    protected void onCleared() {
        // Stops the four observers started in the constructor, before the ViewModel is torn down.
        videoObserver.stopWatching();
        videoObserver1.stopWatching();
        videoObserver2.stopWatching();
        videoObserver3.stopWatching();
        super.onCleared();
    }
}
