/*
 * Holds the Telegram documents Uri list as LiveData, loads it at construction and reloads it when
 * message 1 reaches the static handler. TelegramRepository keeps only pdf, PDF, xlsx and docx
 * files, so the list may be empty, or null when the folder is missing or empty.
 */
package fast.secure.light.browser.files.telegramfiles.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.telegramfiles.repository.TelegramRepository;

import java.util.List;

public class TelegramDocumentsListModel extends AndroidViewModel implements Handler.Callback {
    /**
     * A new model overwrites this static field, so only the latest instance receives messages.
     */
    public static Handler imageListHandler;
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    // Repository Class reference for accessing Document Files
    private final TelegramRepository telegramRepository;

    public TelegramDocumentsListModel(@NonNull Application application) {
        super(application);
        imageListHandler = new Handler(this);
        telegramRepository = new TelegramRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        // Only the value set on the next line is seen by observers that attach later.
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(telegramRepository.getTelegramDocumentsUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                listMutableLiveData.setValue(telegramRepository.getTelegramDocumentsUriList());
                return true;
            // Message 2 is consumed without touching the list.
            case 2:
                return true;
        }
        return false;
    }

}
