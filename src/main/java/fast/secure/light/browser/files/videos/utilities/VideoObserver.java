/*
 * Watches one path for file deletions and modifications. On either event it posts a message to the
 * static handlers of the three video models, so their views can reload after the files change.
 */
package fast.secure.light.browser.files.videos.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.videos.model.VideosListModel;
import fast.secure.light.browser.files.videos.model.VideosMainModel;
import fast.secure.light.browser.files.videos.model.VideosModel;

public class VideoObserver extends FileObserver {


    public VideoObserver(String path) {
        super(path, FileObserver.DELETE | FileObserver.MODIFY);
    }

    @Override
    public void onEvent(int event, String path) {

        // onEvent runs on the FileObserver's own background thread, so the work is handed off as
        // handler messages instead of being done here.
        switch (event) {
            case FileObserver.DELETE:
            case FileObserver.MODIFY:
                Log.e("TelegramObserver ", "onEvent if");
                // The main and list handlers are used without a check and must already exist when
                // an event arrives; only the video handler is null-checked.
                VideosMainModel.mainActivityHandler.sendMessage(VideosMainModel.mainActivityHandler.obtainMessage(4));
                VideosListModel.videoListHandler.sendMessage(VideosListModel.videoListHandler.obtainMessage(1));
                if (VideosModel.videoModelHandler != null)
                    VideosModel.videoModelHandler.sendMessage(VideosModel.videoModelHandler.obtainMessage(0));
                break;
            default:
                Log.e("TelegramObserver ", "onEvent else");
        }
    }

    @Override
    protected void finalize() {
        super.finalize();
        Log.e("TelegramObserver ", "finalize");
    }
}
