/*
 * ViewModel holding the archive Uri list as LiveData, loaded from ArchivesListRepository on
 * creation and reloaded when its Handler gets message 1. The Handler is kept in a static field so
 * the adapter can post that message after a delete, and each new instance replaces it.
 */
package fast.secure.light.browser.files.archives.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.archives.repository.ArchivesListRepository;

import java.util.List;

public class ArchivesListModel extends AndroidViewModel implements Handler.Callback {
    public static Handler imageListHandler;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    private final ArchivesListRepository archivesListRepository;

    public ArchivesListModel(@NonNull Application application) {
        super(application);

        // Handler(Callback) binds to the creating thread's Looper, so messages are handled there
        // and setValue runs on that thread.
        imageListHandler = new Handler(this);
        this.archivesListRepository = new ArchivesListRepository(application);
        this.listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(archivesListRepository.getArchivesUriList());
    }


    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                listMutableLiveData.setValue(archivesListRepository.getArchivesUriList());
                return true;

            // Message 2 is accepted and does nothing; other codes return false so the Handler goes
            // on to its own handling.
            case 2:
                return true;

            default:
                return false;
        }
    }
}
