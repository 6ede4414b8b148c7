/*
 * Holds the recording Uri list as LiveData, loaded from MusicListRepository.getRecordingUriList
 * when the model is created and reloaded when its Handler gets a message whose what is 1. The
 * static Handler is replaced by each new instance, so only the latest model receives messages.
 */
package fast.secure.light.browser.files.music.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.music.repository.MusicListRepository;

import java.util.List;

public class RecordingListModel extends AndroidViewModel implements Handler.Callback {

    private final MusicListRepository musicListRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    public static Handler imageListHandler;
    public RecordingListModel(@NonNull Application application) {
        super(application);
        // Runs handleMessage on the looper of the creating thread, where setValue is also called.
        imageListHandler = new Handler(this);
        musicListRepository = new MusicListRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(musicListRepository.getRecordingUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning true marks 1 and 2 as handled, though only 1 reloads the list; other values
        // return false.
        switch (msg.what) {
            case 1:
                listMutableLiveData.setValue(musicListRepository.getRecordingUriList());
                return true;
            case 2:
                return true;
        }
        return false;
    }
}
