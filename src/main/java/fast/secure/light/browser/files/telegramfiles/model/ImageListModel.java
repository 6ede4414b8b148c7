/*
 * Holds the Telegram image Uri list as LiveData and reloads it from TelegramRepository when
 * message 1 reaches its handler. Other code reaches the model through the static handler: it sends
 * what=1 to imageListHandler, handleMessage runs on that handler's looper, and setValue hands the
 * fresh list to observers.
 */
package fast.secure.light.browser.files.telegramfiles.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.telegramfiles.repository.TelegramRepository;

import java.util.List;

/**
 * ViewModel which keeps the Telegram image Uri list across configuration changes.
 */
public class ImageListModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Each new instance replaces this field, so messages always go to the most recently
     * constructed model.
     */
    public static Handler imageListHandler;

    //MutableLiveData which notify observer about Image Uris
    private final MutableLiveData<List<Uri>> listMutableLiveData;

    private final //Repository Class reference for accessing Image Files
    TelegramRepository telegramRepository;

    public ImageListModel(@NonNull Application application) {
        super(application);
        imageListHandler = new Handler(this);
        telegramRepository = new TelegramRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        // The loaded list is null when the Telegram Images folder is missing, unreadable or empty,
        // so observers must handle null as well as an empty list.
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(telegramRepository.getTelegramImageUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                listMutableLiveData.setValue(telegramRepository.getTelegramImageUriList());
                return true;
            case 2:
                // Message 2 is reported as handled but changes nothing.
                return true;
        }
        return false;
    }


}
