/*
 * Backs an image view with two LiveData values: the downloaded image URI list and a floating
 * button visibility flag that starts true. The handler assigned in the constructor lets other code
 * ask for a reload, and here the reload code is 0. The list is loaded directly, with no null set
 * before it.
 */
package fast.secure.light.browser.files.downloads.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.downloads.repository.AppDownloadRepository;

import java.util.List;

public class DownloadImageModel extends AndroidViewModel implements Handler.Callback {

    public static Handler imageModelhHandler;
    private final AppDownloadRepository downloadRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    private final MutableLiveData<Boolean> fabVisibility;

    public DownloadImageModel(@NonNull Application application) {
        super(application);
        // The handler is bound to the constructing thread's looper, which keeps the setValue calls
        // on that thread. It is replaced whenever another instance is built.
        imageModelhHandler = new Handler(this);
        downloadRepository = new AppDownloadRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        fabVisibility = new MutableLiveData<>();
        fabVisibility.setValue(true);
        listMutableLiveData.setValue(downloadRepository.getDownloadImageUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    public MutableLiveData<Boolean> getFabVisibility() {
        return fabVisibility;
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                listMutableLiveData.setValue(downloadRepository.getDownloadImageUriList());
                return true;
            // Code 1 is accepted but changes nothing, and unknown codes return false.
            case 1:
                return true;
        }
        return false;
    }

}
