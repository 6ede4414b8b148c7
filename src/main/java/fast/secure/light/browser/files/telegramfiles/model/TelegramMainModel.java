/*
 * Holds the image, video and documents Uri lists plus two integer UI states as LiveData, and
 * starts a TelegramObserver on each of the three Telegram folders. The constructor loads all lists
 * from TelegramRepository and begins watching, and onCleared stops all three observers when the
 * ViewModel is destroyed. Updates come in as messages on the static handler: 1 and 2 carry an
 * Integer for the add/remove state, 3 carries the selected-file count, and 4 re-reads all three
 * folders. The handler is created on the constructing thread, and LiveData.setValue must run on
 * the main thread, so messages have to be handled there.
 */
package fast.secure.light.browser.files.telegramfiles.model;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.telegramfiles.repository.TelegramRepository;
import fast.secure.light.browser.files.telegramfiles.utilities.SharedPreferencesData;
import fast.secure.light.browser.files.telegramfiles.utilities.TelegramObserver;

import java.io.File;
import java.util.List;

//ViewModel holding the Telegram file lists and watching the Telegram folders
public class TelegramMainModel extends AndroidViewModel implements Handler.Callback {

    /**
     * The field is static, so each new model replaces the handler and senders reach only the
     * newest instance.
     */
    public static Handler mainActivityHandler;
    private final MutableLiveData<List<Uri>> imageUriListLiveData;
    private final MutableLiveData<List<Uri>> documentsUriListLiveData;
    private final MutableLiveData<Integer> selectedFileNumber;
    private final MutableLiveData<Integer> fragmentAddRemoveLiveData;
    private final MutableLiveData<List<Uri>> videoUriListLiveData;
    private final TelegramRepository mainRepository;
    private final TelegramObserver telegramImagesObserver;
    private final TelegramObserver telegramVideoObserver;
    private final TelegramObserver telegramDocumentsObserver;

    public TelegramMainModel(@NonNull Application context) {
        super(context);
        // This stores the application in a static field of SharedPreferencesData. It happens first
        // in the constructor, before anything else here is set up.
        SharedPreferencesData.context = context;
        mainActivityHandler = new Handler(this);
        mainRepository = new TelegramRepository(context);
        fragmentAddRemoveLiveData = new MutableLiveData<>();
        imageUriListLiveData = new MutableLiveData<>();
        imageUriListLiveData.setValue(mainRepository.getTelegramImageUriList());
        videoUriListLiveData = new MutableLiveData<>();
        videoUriListLiveData.setValue(mainRepository.getTelegramVideoUriList());
        documentsUriListLiveData = new MutableLiveData<>();
        documentsUriListLiveData.setValue(mainRepository.getTelegramDocumentsUriList());
        selectedFileNumber = new MutableLiveData<>();
        // The selected count starts at 0 until a message 3 arrives.
        selectedFileNumber.setValue(0);
        // These are the same three folder paths that TelegramRepository lists, built under the
        // external storage root.
        String TelegramImagesPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Images").getAbsolutePath();
        String TelegramVideoPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Video").getAbsolutePath();
        String TelegramDocumentsPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Documents").getAbsolutePath();
        telegramImagesObserver = new TelegramObserver(TelegramImagesPath);
        telegramVideoObserver = new TelegramObserver(TelegramVideoPath);
        telegramDocumentsObserver = new TelegramObserver(TelegramDocumentsPath);
        // Watching begins in the constructor and lasts until onCleared, so the observers live
        // exactly as long as this ViewModel.
        telegramImagesObserver.startWatching();
        telegramVideoObserver.startWatching();
        telegramDocumentsObserver.startWatching();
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
        // All three observers are stopped before super.onCleared, matching the three started in
        // the constructor.
        telegramImagesObserver.stopWatching();
        telegramVideoObserver.stopWatching();
        telegramDocumentsObserver.stopWatching();
        super.onCleared();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // Both codes write msg.obj into the same LiveData. The obj must be an Integer or the
            // cast throws ClassCastException, and a null obj stores null.
            case 1:
            case 2:
                fragmentAddRemoveLiveData.setValue((Integer) msg.obj);
                return true;
            case 3:
                // The count comes from msg.obj. For example, a message with what=3 and obj=5 makes
                // observers of getSelectedFileNumber see 5.
                selectedFileNumber.setValue((Integer) msg.obj);
                return true;
            case 4:
                Log.e("MainModel ", "handleMessage case 4");
                // Each list may come back null when its folder is missing or empty.
                imageUriListLiveData.setValue(mainRepository.getTelegramImageUriList());
                videoUriListLiveData.setValue(mainRepository.getTelegramVideoUriList());
                documentsUriListLiveData.setValue(mainRepository.getTelegramDocumentsUriList());
                return true;
        }
        return false;
    }

}
