/*
 * Sends refresh messages when the watched folder changes: a DELETE or MODIFY event sends 4 to the
 * main activity handler and 1 to the image and video list handlers. It also sends 0 to the image
 * and video item handlers when they are non-null, matching WhatsAppBusinessObserver.
 */
package fast.secure.light.browser.files.status.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.status.model.ImageListModel;
import fast.secure.light.browser.files.status.model.ImageModel;
import fast.secure.light.browser.files.status.model.MainModel;
import fast.secure.light.browser.files.status.model.VideoListModel;
import fast.secure.light.browser.files.status.model.VideoModel;

public class WhatsAppStatusObserver extends FileObserver {

    public WhatsAppStatusObserver(String path) {
        super(path, FileObserver.DELETE | FileObserver.MODIFY);
    }

    @Override
    public void onEvent(int event, String path) {
      // Runs on FileObserver's background thread, so updates go to the handlers' threads as
      // messages; the main and list handlers must already be set.
      if(event == FileObserver.DELETE || event ==  FileObserver.MODIFY) {
          Log.e("WhatsAppStatusObserver ", "onEvent if");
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
          Log.e("WhatsAppStatusObserver ", "onEvent else");
      }
    }

    /**
     * Only adds a log line when the observer is finalized, after the parent finalize runs.
     */
    @Override
    protected void finalize() {
        super.finalize();
        Log.e("WhatsAppStatusObserver ", "finalize");
    }
}
