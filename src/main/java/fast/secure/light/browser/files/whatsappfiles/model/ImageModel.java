/*
 * Follows the image-list model's pattern with different message codes: what 0 reloads the image
 * Uri list from WhatsAppRepository and what 1 is consumed with no change. It also exposes a
 * Boolean flag, set to true at construction and changed only by callers through the returned
 * MutableLiveData.
 */
package fast.secure.light.browser.files.whatsappfiles.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.whatsappfiles.repository.WhatsAppRepository;

import java.util.List;

public class ImageModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Overwritten by every new instance, so a sender holding this reference reaches only the
     * newest model.
     */
    public static Handler imageModelhHandler;
    private final WhatsAppRepository imageRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    private final MutableLiveData<Boolean> fabVisibility;

    public ImageModel(@NonNull Application application) {
        super(application);
        imageModelhHandler = new Handler(this);
        imageRepository = new WhatsAppRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        fabVisibility = new MutableLiveData<>();
        fabVisibility.setValue(true);
        // May be null when neither the regular nor the Business image folder has any file.
        listMutableLiveData.setValue(imageRepository.getWhatsAppImageUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    public MutableLiveData<Boolean> getFabVisibility() {
        return fabVisibility;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Unhandled codes return false so the Handler falls back to its own handleMessage.
        switch(msg.what){
            case 0:
                listMutableLiveData.setValue(imageRepository.getWhatsAppImageUriList());
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }
}
