/*
 * Keeps a LiveData list of image URIs and refreshes it from ImgRepository when message 1 arrives
 * on its static handler. ImagesObserver posts that message from its own thread. The handler runs
 * it on the looper of the thread that built the model, which is where setValue may be called.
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

public class ImageListModel extends AndroidViewModel implements Handler.Callback {


    /**
     * Static, so each new instance replaces the handler that ImagesObserver posts to. Nothing here
     * resets it to null.
     */
    public static Handler imageListHandler;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    private final ImgRepository imgRepository;

    public ImageListModel(@NonNull Application application) {
        super(application);

        imageListHandler = new Handler(this);

        imgRepository = new ImgRepository(application);

        listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(null);
        // The repository result can itself be null when every scanned folder is missing or empty,
        // so observers must accept a null list.
        listMutableLiveData.setValue(imgRepository.getImageUriList());


    }

    //region getter and setter

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    //endregion getter and setter

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:       // reload the image list
                listMutableLiveData.setValue(imgRepository.getImageUriList());
                return true;
            // Code 2 is consumed with no effect. Any other code returns false, so the handler
            // treats it as unhandled.
            case 2:
                return true;
        }
        return false;
    }
}
