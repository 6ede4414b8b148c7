/*
 * Main view model of the image screens. It loads the first image list, holds a selected-file
 * counter and a fragment add/remove code, and starts one FileObserver per scanned folder. Messages
 * on its static handler drive these LiveData values: codes 1 and 2 pass an Integer payload to the
 * fragment value, 3 sets the selection count, and 4, sent by ImagesObserver, rescans storage. The
 * observers keep watching until onCleared stops them.
 */
package fast.secure.light.browser.files.images.model;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.images.repository.ImgRepository;
import fast.secure.light.browser.files.images.utilities.ImagesObserver;
import fast.secure.light.browser.files.images.utilities.SharedPreferencesData;

import java.util.ArrayList;
import java.util.List;

public class ImagesMainModel extends AndroidViewModel implements Handler.Callback {

    public static Handler mainActivityHandler;
    private final MutableLiveData<Integer> fragmentAddRemoveLiveData;
    private final MutableLiveData<List<Uri>> imageUriListLiveData;
    private final MutableLiveData<Integer> selectedFileNumber;
    private final ImgRepository mainRepository;
    private final List<ImagesObserver> imagesObservers = new ArrayList<>();

    public ImagesMainModel(@NonNull Application application) {
        super(application);

        // Must be set before anything calls SharedPreferencesData, whose static methods read
        // preferences through this context.
        SharedPreferencesData.context = application; // context used by SharedPreferencesData

        // ImagesObserver posts code 4 here without a null check, so an instance must exist before
        // any watched folder changes.
        mainActivityHandler = new Handler(this);

        mainRepository = new ImgRepository(application);

        fragmentAddRemoveLiveData = new MutableLiveData<>();
        imageUriListLiveData = new MutableLiveData<>();

        imageUriListLiveData.setValue(mainRepository.getImageUriList());

        selectedFileNumber = new MutableLiveData<>();
        // The selection count starts at zero rather than null, so observers can read it as a
        // number at once.
        selectedFileNumber.setValue(0);

        // to observe changes in each image folder the repository lists
        for (String folder : new String[]{"/DCIM/Camera", "/Download", "/WhatsApp/Media/WhatsApp Images",
                "/WhatsApp Business/Media/WhatsApp Images", "/Telegram/Telegram Images", "/Pictures/Screenshots", "/DCIM/Screenshots"}) {
            // These are the same seven paths that ImgRepository scans. A delete or modify in any
            // folder that feeds the list therefore triggers a reload.
            ImagesObserver imagesObserver = new ImagesObserver(Environment.getExternalStorageDirectory().getAbsolutePath() + folder);
            imagesObserver.startWatching();
            // Each observer is stored so that onCleared can stop it later.
            imagesObservers.add(imagesObserver);
        }

    }

    //region getter and setter

    public MutableLiveData<List<Uri>> getImageUriListLiveData() {return imageUriListLiveData;}

    public MutableLiveData<Integer> getFragmentAddRemoveLiveData() {
        return fragmentAddRemoveLiveData;
    }

    public MutableLiveData<Integer> getSelectedFileNumber() {return selectedFileNumber;}

    //endregion getter and setter

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
            case 2:
                // Both codes store msg.obj unchanged. It must be an Integer or null, otherwise the
                // cast throws ClassCastException on the handler thread.
                fragmentAddRemoveLiveData.setValue((Integer) msg.obj);
                return true;
            case 3:
                selectedFileNumber.setValue((Integer) msg.obj);
                return true;
            case 4:         // update observer data
                Log.e("MainModel ", "handleMessage case 4");
                // Rescans all seven folders on the handler's thread. The result is null when each
                // folder is missing, unreadable or empty.
                imageUriListLiveData.setValue(mainRepository.getImageUriList());
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onCleared() {
        // Stops every watcher, so folder events no longer post reload messages once this model is
        // cleared.
        for (ImagesObserver imagesObserver : imagesObservers) {
            imagesObserver.stopWatching();
        }
        super.onCleared();
    }
}
