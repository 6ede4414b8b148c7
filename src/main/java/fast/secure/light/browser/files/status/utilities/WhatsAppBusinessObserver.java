/*
 * Watches one folder for deletions and modifications and, on each such event, posts refresh
 * messages to handlers held statically by the model classes. It sends code 4 to the main activity
 * handler and 1 to the image and video list handlers. It sends 0 to the image and video item
 * handlers only when those are set.
 */
package fast.secure.light.browser.files.status.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.status.model.ImageListModel;
import fast.secure.light.browser.files.status.model.ImageModel;
import fast.secure.light.browser.files.status.model.MainModel;
import fast.secure.light.browser.files.status.model.VideoListModel;
import fast.secure.light.browser.files.status.model.VideoModel;

public class WhatsAppBusinessObserver extends FileObserver {

    public WhatsAppBusinessObserver(String path) {
        super(path, FileObserver.DELETE | FileObserver.MODIFY);
    }

    @Override
    public void onEvent(int event, String path) {
        // Only an event code exactly equal to DELETE or MODIFY takes this branch; any other code
        // is just logged. The first three handlers are used without a null check, so they must
        // exist before watching starts.
        if(event == FileObserver.DELETE || event ==  FileObserver.MODIFY) {
            Log.e("WhatsAppBusineObserver ", "onEvent if");
            // FileObserver delivers onEvent on its own background thread, so work is passed to the
            // handlers' threads as messages.
            MainModel.mainActivityHandler.sendMessage(MainModel.mainActivityHandler.obtainMessage(4));
            ImageListModel.imageListHandler.sendMessage(ImageListModel.imageListHandler.obtainMessage(1));
            VideoListModel.videoListHandler.sendMessage(VideoListModel.videoListHandler.obtainMessage(1));
            if (VideoModel.videoModelHandler != null) {
                VideoModel.videoModelHandler.sendMessage(VideoModel.videoModelHandler.obtainMessage(0));
            }
            if (ImageModel.imageModelhHandler != null) {
                ImageModel.imageModelhHandler.sendMessage(ImageModel.imageModelhHandler.obtainMessage(0));
            }
        }else {
            Log.e("WhatsAppBusineObserver ", "onEvent else");
        }
    }
}
