/*
 * Exposes the image URI list and a floating-button visibility flag as LiveData. ImagesObserver
 * posts message 0 to its static handler, and the model then rescans the folders through
 * ImgRepository. The list is replaced on the handler's looper thread, since setValue must not run
 * on the observer's background thread.
 */
package fast.secure.light.browser.files.images.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.images.repository.ImgRepository;

import java.util.List;

public class ImageModel extends AndroidViewModel implements Handler.Callback {

    //region vars

    public static Handler imageModelhHandler;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    private final MutableLiveData<Boolean> fabVisibility;
    private final ImgRepository imageRepository;
    //endregion vars

    public ImageModel(@NonNull Application application) {
        super(application);

        // ImagesObserver null-checks this handler before posting. Folder events that arrive before
        // any instance exists are therefore skipped for this model only.
        imageModelhHandler = new Handler(this);

        imageRepository = new ImgRepository(application);

        listMutableLiveData = new MutableLiveData<>();
        fabVisibility = new MutableLiveData<>();
        // Starts visible. Nothing here changes it later, but the getter hands out the mutable
        // LiveData, so callers can set it.
        fabVisibility.setValue(true);

        listMutableLiveData.setValue(imageRepository.getImageUriList());

    }

    //region getter and setter

    public MutableLiveData<List<Uri>> getListMutableLiveData() {return listMutableLiveData;}
    public MutableLiveData<Boolean> getFabVisibility() {return fabVisibility;}

    //endregion getter and setter

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 0:
                // Code 0 rescans, code 1 is consumed silently, and other codes return false.
                listMutableLiveData.setValue(imageRepository.getImageUriList());
                return true;
            case 1:
                return true;
        }
        return false;
    }
}
