/*
 * Central view model for the downloads screen. It loads the image, video and document URI lists
 * from AppDownloadRepository, tracks a selected-file count and a fragment add/remove value, and
 * watches the downloads folder with a DownloadObserver for its whole lifetime. Other components
 * post messages to the static handler, and handleMessage maps each code to a LiveData update, with
 * code 4 reading all three lists again. The watch started in the constructor is stopped in
 * onCleared.
 */
package fast.secure.light.browser.files.downloads.model;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.downloads.repository.AppDownloadRepository;
import fast.secure.light.browser.files.downloads.utilities.DownloadObserver;
import fast.secure.light.browser.files.downloads.utilities.SharedPreferencesData;

import java.io.File;
import java.util.List;

public class DownloadMainModel extends AndroidViewModel implements Handler.Callback {

    private final MutableLiveData<List<Uri>> imageUriListLiveData;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    private final MutableLiveData<List<Uri>> documentsUriListLiveData;
    private final MutableLiveData<Integer> fragmentAddRemoveLiveData;
    private final AppDownloadRepository mainRepository;
    private final MutableLiveData<Integer> selectedFileNumber;
    private final DownloadObserver observer;
    /**
     * The field is static, and each new instance overwrites it. The handler is bound to the looper
     * of the thread that built it, which must be the main thread because every case calls
     * setValue.
     */
    public static Handler mainActivityHandler;

    public DownloadMainModel(@NonNull Application application) {
        super(application);

        // This sets the static context used by SharedPreferencesData, before the repository or any
        // LiveData is created.
        SharedPreferencesData.context = application;
        mainActivityHandler = new Handler(this);
        mainRepository = new AppDownloadRepository(application);
        fragmentAddRemoveLiveData = new MutableLiveData<>();
        imageUriListLiveData = new MutableLiveData<>();
        imageUriListLiveData.setValue(mainRepository.getDownloadImageUriList());
        videoUriListLiveData = new MutableLiveData<>();
        videoUriListLiveData.setValue(mainRepository.getDownloadVideoUriList());
        documentsUriListLiveData = new MutableLiveData<>();
        documentsUriListLiveData.setValue(mainRepository.getDownloadDocumentsUriList());
        // LiveData for selected number
        selectedFileNumber = new MutableLiveData<>();
        // The count starts at zero so observers see a value before any selection message arrives.
        selectedFileNumber.setValue(0);

        // The folder AppDownloadRepository lists, typically /storage/emulated/0/IndianBrowserDownloads.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IndianBrowserDownloads");
        // The path is already absolute, so this gives the same string as the concatenation above.
        String rootPath = file.getAbsolutePath();
        observer = new DownloadObserver(rootPath);
        observer.startWatching(); // START OBSERVING
    }

    public MutableLiveData<List<Uri>> getImageUriListLiveData() {
        return imageUriListLiveData;
    }

    public MutableLiveData<List<Uri>> getVideoUriListLiveData() {
        return videoUriListLiveData;
    }

    public MutableLiveData<Integer> getFragmentAddRemoveLiveData() {
        return fragmentAddRemoveLiveData;
    }

    public MutableLiveData<Integer> getSelectedFileNumber() {
        return selectedFileNumber;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
            case 2:
                // Codes 1 and 2 share this branch. msg.obj must be an Integer or the cast throws
                // ClassCastException, and a null obj publishes null.
                fragmentAddRemoveLiveData.setValue((Integer) msg.obj);
                return true;
            case 3:
                selectedFileNumber.setValue((Integer) msg.obj);
                return true;
            case 4:
                Log.e("MainModel ", "handleMessage case 4");
                imageUriListLiveData.setValue(mainRepository.getDownloadImageUriList());
                videoUriListLiveData.setValue(mainRepository.getDownloadVideoUriList());
                documentsUriListLiveData.setValue(mainRepository.getDownloadDocumentsUriList());
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onCleared() {
        // Stops the watch begun in the constructor so it does not keep running after the view
        // model is cleared.
        observer.stopWatching();
        super.onCleared();
    }
}
