/*
 * Holds downloaded image URIs read from AppDownloadRepository in a LiveData. The list is loaded
 * once at construction and read again whenever message code 1 arrives through the static handler.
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

public class DownloadImageListModel extends AndroidViewModel implements Handler.Callback {

    private final AppDownloadRepository downloadRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;

    /**
     * This field is static, so each new instance overwrites it and messages go to the newest
     * model.
     */
    public static Handler imageListHandler;

    public DownloadImageListModel(@NonNull Application application) {
        super(application);
        imageListHandler = new Handler(this);
        downloadRepository = new AppDownloadRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        // No observer can be attached yet inside the constructor, so the next line replaces this
        // null before anyone sees it.
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(downloadRepository.getDownloadImageUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                listMutableLiveData.setValue(downloadRepository.getDownloadImageUriList());
                return true;
            // Code 2 is consumed without changes. Other codes return false, which falls through to
            // the base Handler's empty handleMessage.
            case 2:
                return true;
        }
        return false;
    }
}
