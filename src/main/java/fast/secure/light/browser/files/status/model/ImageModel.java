/*
 * Exposes the image status list and a fabVisibility flag as LiveData. The list is loaded from an
 * ImageRepository at construction and reloaded when imageModelhHandler receives what 0.
 * fabVisibility is set to true in the constructor and nowhere else in this class.
 */
package fast.secure.light.browser.files.status.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.status.repository.ImageRepository;

import java.util.List;

public class ImageModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Every constructor call reassigns this field, so it targets the latest instance; the Handler
     * uses the Looper of the constructing thread.
     */
    public static Handler imageModelhHandler;

    private final ImageRepository imageRepository;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    private final MutableLiveData<Boolean> fabVisibility;

    public ImageModel(@NonNull Application application) {

        super(application);

        imageModelhHandler = new Handler(this);

        imageRepository = new ImageRepository();

        listMutableLiveData = new MutableLiveData<>();

        fabVisibility = new MutableLiveData<>();

        fabVisibility.setValue(true);

        listMutableLiveData.setValue(imageRepository.getImageStatusUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    public MutableLiveData<Boolean> getFabVisibility() {
        return fabVisibility;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        switch (message.what) {

            // Replaces the whole list with the repository's fresh result, which is null when
            // neither status directory yields files.
            case 0:

                listMutableLiveData.setValue(imageRepository.getImageStatusUriList());

                return true;

            case 1:

                return true;
        }

        return false;
    }
}
