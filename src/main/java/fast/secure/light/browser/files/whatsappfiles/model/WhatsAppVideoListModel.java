/*
 * Exposes a LiveData list of video Uris taken from WhatsAppVideoRepository at construction and
 * refreshed when message 1 reaches the static handler. Message 2 is consumed without effect, and
 * other codes return false.
 */
package fast.secure.light.browser.files.whatsappfiles.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.whatsappfiles.repository.WhatsAppVideoRepository;

import java.util.List;

public class WhatsAppVideoListModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Each new instance replaces this handler, so senders reach only the latest model.
     */
    public static Handler videoListHandler ;

    private final WhatsAppVideoRepository videoListRepository;
    private final MutableLiveData<List<Uri>> uriLiveData;

    public WhatsAppVideoListModel(@NonNull Application application) {
        super(application);
        videoListHandler = new Handler(this);
        videoListRepository = new WhatsAppVideoRepository(application);
        uriLiveData = new MutableLiveData<>();
        // Observers that attach later receive this value at once, since LiveData delivers its
        // latest value on attach.
        uriLiveData.setValue(videoListRepository.getVideoUriList());
    }

    public MutableLiveData<List<Uri>> getUriLiveData(){
        return uriLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch(msg.what){
            case 1:
                Log.e("VideoListModel " , "case 1");
                // Runs on the Looper of the thread that built the model, which is where setValue
                // is called.
                uriLiveData.setValue(videoListRepository.getVideoUriList());
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }
}
