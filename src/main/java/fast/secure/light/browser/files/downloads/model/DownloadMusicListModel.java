/*
 * Exposes downloaded music URIs from AppDownloadRepository as LiveData. The list is read at
 * construction and read again each time message code 1 reaches the static handler.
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

public class DownloadMusicListModel extends AndroidViewModel implements Handler.Callback {

    public static Handler imageListHandler;
    private final AppDownloadRepository downloadRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;


    public DownloadMusicListModel(@NonNull Application application) {
        super(application);
        // This is the static field named imageListHandler in this class. Each new instance
        // replaces it, and it binds to the constructing thread's looper.
        imageListHandler = new Handler(this);
        downloadRepository = new AppDownloadRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        // The value is cleared before the first load. No observers exist yet, so only the loaded
        // list is seen.
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(downloadRepository.getDownloadMusicUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                listMutableLiveData.setValue(downloadRepository.getDownloadMusicUriList());
                return true;
            case 2:
                return true;
        }
        return false;
    }
}
