/*
 * Watches one path for content changes and deletions. On either event it notifies other parts of
 * the downloads code by sending message codes to handlers kept in static fields of the model
 * classes: 4 to DownloadMainModel, 1 to the image, video and document list models, and 0 to the
 * video and image models.
 */
package fast.secure.light.browser.files.downloads.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.downloads.model.DownloadDocumentListModel;
import fast.secure.light.browser.files.downloads.model.DownloadImageListModel;
import fast.secure.light.browser.files.downloads.model.DownloadImageModel;
import fast.secure.light.browser.files.downloads.model.DownloadMainModel;
import fast.secure.light.browser.files.downloads.model.DownloadVideoListModel;
import fast.secure.light.browser.files.downloads.model.DownloadVideoModel;

public class DownloadObserver extends FileObserver {

    public DownloadObserver(String path) {
        super(path, FileObserver.MODIFY | FileObserver.DELETE);
    }

    @Override
    public void onEvent(int event, String path) {
        // onEvent runs on the observer's own thread, so posting messages moves the handling onto
        // each handler's thread. Events other than these two only log.
        switch (event) {
            case FileObserver.MODIFY:
            case FileObserver.DELETE:
                Log.e("WhatsAppStatusObserver ", "onEvent if");
                // These four handlers are used without a null check, so they must be set before
                // watching starts.
                DownloadMainModel.mainActivityHandler.sendMessage(DownloadMainModel.mainActivityHandler.obtainMessage(4));
                DownloadImageListModel.imageListHandler.sendMessage(DownloadImageListModel.imageListHandler.obtainMessage(1));
                DownloadVideoListModel.videoListHandler.sendMessage(DownloadVideoListModel.videoListHandler.obtainMessage(1));
                DownloadDocumentListModel.documentsListHandler.sendMessage(DownloadDocumentListModel.documentsListHandler.obtainMessage(1));
                // The video and image model handlers are optional and get messages only while they
                // are set.
                if (DownloadVideoModel.videoModelHandler != null) {
                    DownloadVideoModel.videoModelHandler.sendMessage(DownloadVideoModel.videoModelHandler.obtainMessage(0));
                }
                if (DownloadImageModel.imageModelhHandler != null) {
                    DownloadImageModel.imageModelhHandler.sendMessage(DownloadImageModel.imageModelhHandler.obtainMessage(0));
                }
                break;
            default:
                Log.e("WhatsAppStatusObserver ", "onEvent else");
        }
    }

    @Override
    protected void finalize() {
        super.finalize();
        Log.e("WhatsAppStatusObserver ", "finalize");

    }
}
