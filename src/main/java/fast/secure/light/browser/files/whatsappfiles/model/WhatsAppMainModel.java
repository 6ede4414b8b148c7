/*
 * Loads the image, video and document Uri lists from WhatsAppRepository at construction, sets the
 * selected-file number to 0, and starts a WhatsAppObserver on each of six media folders. Other
 * code drives the model by sending messages to the static handler. Depending on the code, it
 * updates the fragment add/remove value, updates the selected-file number, or reloads all three
 * lists. onCleared stops every observer, so the watchers stop when the model is cleared.
 */
package fast.secure.light.browser.files.whatsappfiles.model;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.whatsappfiles.repository.WhatsAppRepository;
import fast.secure.light.browser.files.whatsappfiles.utilities.SharedPreferencesData;
import fast.secure.light.browser.files.whatsappfiles.utilities.WhatsAppObserver;

import java.util.ArrayList;
import java.util.List;

public class WhatsAppMainModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Replaced by each new instance, so messages go to the newest model, on the Looper of the
     * thread that built it.
     */
    public static Handler mainActivityHandler;
    private final MutableLiveData<List<Uri>> imageUriListLiveData, documentsUriListLiveData;
    private final MutableLiveData<List<Uri>> videoUriListLiveData ;
    private final MutableLiveData<Integer> selectedFileNumber;
    private final MutableLiveData<Integer> fragmentAddRemoveLiveData ;
    private final WhatsAppRepository mainRepository;
    /**
     * Holds the observers so onCleared can stop each one. Entries are added only in the
     * constructor.
     */
    private final List<WhatsAppObserver> whatsAppObservers = new ArrayList<>();

    public WhatsAppMainModel(final @NonNull Application context) {
        super(context);
        // Hands the application context to SharedPreferencesData through a static field before the
        // repository and lists are set up.
        SharedPreferencesData.context = context;
        mainActivityHandler = new Handler(WhatsAppMainModel.this);
        mainRepository = new WhatsAppRepository(context);
        fragmentAddRemoveLiveData = new MutableLiveData<>();
        imageUriListLiveData = new MutableLiveData<>();
        imageUriListLiveData.setValue(mainRepository.getWhatsAppImageUriList());
        videoUriListLiveData = new MutableLiveData<>();
        videoUriListLiveData.setValue(mainRepository.getWhatsAppVideoUriList());
        documentsUriListLiveData = new MutableLiveData<>();
        documentsUriListLiveData.setValue(mainRepository.getDocumentsUriList());
        selectedFileNumber = new MutableLiveData<>();
        selectedFileNumber.setValue(0);

        // These are the same image, video and document folders WhatsAppRepository reads, for the
        // regular and the Business app.
        for (String app : new String[]{"/WhatsApp", "/WhatsApp Business"}) {
            for (String folder : new String[]{"Images", "Video", "Documents"}) {
                // Builds paths such as the external storage root followed by /WhatsApp
                // Business/Media/WhatsApp Video. Each observer is started before it is stored.
                WhatsAppObserver whatsAppObserver = new WhatsAppObserver(Environment.getExternalStorageDirectory().getAbsolutePath() + app + "/Media/WhatsApp " + folder);
                whatsAppObserver.startWatching();
                whatsAppObservers.add(whatsAppObserver);
            }
        }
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
    protected void onCleared() {
        super.onCleared();
        for (WhatsAppObserver whatsAppObserver : whatsAppObservers) {
            whatsAppObserver.stopWatching();
        }
        // Drops the references once every observer has been stopped.
        whatsAppObservers.clear();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what){
            case 1:
            case 2:
                // Codes 1 and 2 both store msg.obj as the new value. An obj that is not an Integer
                // throws ClassCastException, and a null obj sets null.
                fragmentAddRemoveLiveData.setValue((Integer) msg.obj);
                return true;
            case 3:
                // Same cast rule applies: msg.obj becomes the new selected-file number.
                selectedFileNumber.setValue((Integer) msg.obj);
                return true;
            case 4:
                Log.e("MainModel " , "handleMessage case 4");
                // Reloads all three lists. Each may become null if both of its folders are empty
                // or missing.
                imageUriListLiveData.setValue(mainRepository.getWhatsAppImageUriList());
                videoUriListLiveData.setValue(mainRepository.getWhatsAppVideoUriList());
                documentsUriListLiveData.setValue(mainRepository.getDocumentsUriList());
                return true;
        }
        // Unknown codes return false so the Handler's own handleMessage runs.
        return false;
    }
}
