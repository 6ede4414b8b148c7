/*
 * Keeps the list of downloaded document URIs from AppDownloadRepository in a LiveData and reloads
 * it when a message reaches the static handler. The constructor publishes the handler and loads
 * the first list, and handleMessage refreshes it on code 1.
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

public class DownloadDocumentListModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Each new instance replaces this handler, so senders reach the most recently constructed
     * model.
     */
    public static Handler documentsListHandler;
    private final AppDownloadRepository downloadRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;

    public DownloadDocumentListModel(@NonNull Application application) {
        super(application);
        // The handler is created without a Looper, so it binds to the constructing thread's
        // looper. handleMessage calls setValue, which needs the main thread.
        documentsListHandler = new Handler(this);
        downloadRepository = new AppDownloadRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(downloadRepository.getDownloadDocumentsUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                listMutableLiveData.setValue(downloadRepository.getDownloadDocumentsUriList());
                return true;
            case 2:
                return true;
        }
        return false;
    }
}
