/*
 * Keeps the Telegram image Uri list and a floating-button visibility flag as LiveData. The list is
 * loaded from TelegramRepository at construction and reloaded when message 0 arrives on the static
 * handler. Message 1 is consumed with no change. The flag starts true, and nothing in this class
 * changes it afterwards, so callers set it through the returned MutableLiveData.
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

public class ImageModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Each construction overwrites this field with a handler bound to the constructing thread's
     * looper, so senders reach only the newest instance.
     */
    public static Handler imageModelhHandler;

    //MutableLiveData which notify observer about Image Uris
    private final MutableLiveData<List<Uri>> listMutableLiveData;

    //Repository Class reference to access Image files from memory
    private final TelegramRepository imageRepository;

    private final MutableLiveData<Boolean> fabVisibility;

    public ImageModel(@NonNull Application application) {
        super(application);
        imageModelhHandler = new Handler(this);
        imageRepository = new TelegramRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        fabVisibility = new MutableLiveData<>();
        fabVisibility.setValue(true);
        listMutableLiveData.setValue(imageRepository.getTelegramImageUriList());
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
            // The reload code is 0 here, while ImageListModel reloads on 1, so the same what value
            // means different things to the two handlers.
            case 0:
                listMutableLiveData.setValue(imageRepository.getTelegramImageUriList());
                return true;
            case 1:
                return true;
        }
        return false;
    }

}
