/*
 * Keeps image and video status lists, a fragment add/remove code and a selected-file count as
 * LiveData, and updates them from messages posted to the static mainActivityHandler. The lists
 * come from a MainRepository at construction and are reloaded together on what 4. Two file
 * observers on the status directories start watching in the constructor and stop in onCleared, so
 * they live as long as the model does. The constructor first hands the Application to
 * SharedPreferencesData's static context.
 */
package fast.secure.light.browser.files.status.model;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.status.repository.MainRepository;
import fast.secure.light.browser.files.status.utilities.SharedPreferencesData;
import fast.secure.light.browser.files.status.utilities.WhatsAppBusinessObserver;
import fast.secure.light.browser.files.status.utilities.WhatsAppStatusObserver;

import java.io.File;
import java.util.List;

public class MainModel extends AndroidViewModel implements Handler.Callback {

    public static Handler mainActivityHandler;

    private final MutableLiveData<Integer> fragmentAddRemoveLiveData;
    private final MutableLiveData<List<Uri>> imageUriListLiveData;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    private final MutableLiveData<Integer> selectedFileNumber;

    private final MainRepository mainRepository;

    private final WhatsAppStatusObserver waObserver;
    private final WhatsAppBusinessObserver businessObserver;

    public MainModel(@NonNull Application contexts) {
        super(contexts);

        // This is a static assignment, so later instances replace it; the Application outlives any
        // single activity.
        SharedPreferencesData.context = contexts;

        mainActivityHandler = new Handler(this);
        mainRepository = new MainRepository(contexts);
        fragmentAddRemoveLiveData = new MutableLiveData<>();
        imageUriListLiveData = new MutableLiveData<>();
        imageUriListLiveData.setValue(mainRepository.getImageStatusUriList());
        videoUriListLiveData = new MutableLiveData<>();
        videoUriListLiveData.setValue(mainRepository.getVideoStatusUriList());
        selectedFileNumber = new MutableLiveData<>();
        // Starts at zero so observers of the count see a number before any what 3 message arrives.
        selectedFileNumber.setValue(0);

        String WHATSAPP_PATH = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses").getAbsolutePath();
        String WHATSAPP_BUSINESS__PATH = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses").getAbsolutePath();

        waObserver = new WhatsAppStatusObserver(WHATSAPP_PATH);
        businessObserver = new WhatsAppBusinessObserver(WHATSAPP_BUSINESS__PATH);

        // Both observers watch from construction on; they are held in fields of this model.
        waObserver.startWatching();
        businessObserver.startWatching();
    }

    public MutableLiveData<List<Uri>> getImageUriListLiveData() {
        return imageUriListLiveData;
    }

    public MutableLiveData<List<Uri>> getVideoUriListLiveData() {
        return videoUriListLiveData;
    }

    public MutableLiveData<Integer> getFragmentAddRemoveLiveData() {
        return fragmentAddRemoveLiveData;
    }

    public MutableLiveData<Integer> getSelectedFileNumber() {
        return selectedFileNumber;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        switch (message.what) {

            // Codes 1 and 2 share one branch. obj must be an Integer or the cast throws
            // ClassCastException, and a null obj stores null.
            case 1:
            case 2:

                fragmentAddRemoveLiveData.setValue((Integer) message.obj);
                return true;

            case 3:

                selectedFileNumber.setValue((Integer) message.obj);
                return true;

            case 4:

                Log.e("MainModel ", "handleMessage case 4");

                // Both lists are reloaded in one step, so image and video observers each get a new
                // value, possibly null, on every what 4 message.
                imageUriListLiveData.setValue(mainRepository.getImageStatusUriList());
                videoUriListLiveData.setValue(mainRepository.getVideoStatusUriList());

                return true;
        }

        return false;
    }

    @Override
    protected void onCleared() {
        // Stopping the observers here ends file watching as soon as the model is discarded;
        // nothing in this class starts them again.
        waObserver.stopWatching();
        businessObserver.stopWatching();
        super.onCleared();
    }
}
