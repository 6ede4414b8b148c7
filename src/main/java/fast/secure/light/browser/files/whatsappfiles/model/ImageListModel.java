/*
 * Holds a LiveData list of image Uris from WhatsAppRepository, loaded once at construction and
 * reloaded when message 1 reaches the static handler. The handler is bound to the Looper of the
 * thread that builds the model, and handleMessage calls setValue on that thread.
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

public class ImageListModel extends AndroidViewModel implements Handler.Callback {
    /**
     * Reassigned by each new instance, so messages sent through it reach only the most recently
     * built model.
     */
    public static Handler imageListHandler ;

    private final WhatsAppRepository whatsAppRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;

    public ImageListModel(@NonNull Application application) {
        super(application);
        imageListHandler = new Handler(this);
        whatsAppRepository = new WhatsAppRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(null);
        // The repository returns null when neither image folder has files, so observers must
        // accept a null list.
        listMutableLiveData.setValue(whatsAppRepository.getWhatsAppImageUriList());
    }

   public MutableLiveData<List<Uri>> getListMutableLiveData(){
        return listMutableLiveData;
   }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // What 1 reloads the list and what 2 is consumed with no action. Any other code returns
        // false, which lets the Handler's own handleMessage run.
        switch(msg.what){
            case 1:
                listMutableLiveData.setValue(whatsAppRepository.getWhatsAppImageUriList());
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }
}
