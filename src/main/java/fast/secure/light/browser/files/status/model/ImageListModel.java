/*
 * Holds the image status list as LiveData and refreshes it on request through a static Handler.
 * The constructor loads the list once from an ImageRepository, and a later message with what 1
 * reloads it.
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

public class ImageListModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Each new instance overwrites this field, so messages sent to it reach the most recently
     * constructed model.
     */
    public static Handler imageListHandler;

    private final MutableLiveData<List<Uri>> listMutableLiveData;
    private final ImageRepository imageRepository;

    public ImageListModel(@NonNull Application application) {

        super(application);

        // Handler(this) binds to the Looper of the thread that builds the model, so handleMessage
        // and its setValue run on that same thread.
        imageListHandler = new Handler(this);

        imageRepository = new ImageRepository();

        listMutableLiveData = new MutableLiveData<>();

        listMutableLiveData.setValue(null);

        listMutableLiveData.setValue(imageRepository.getImageStatusUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }


    @Override
    public boolean handleMessage(@NonNull Message message) {

        switch (message.what) {

            case 1:

                listMutableLiveData.setValue(imageRepository.getImageStatusUriList());

                return true;

            case 2:

                return true;
        }

        return false;
    }
}
