/*
 * Watches one path for file changes and deletions and, on each, sends a message to the handlers of
 * the main screen and the image, video and document lists so they can reload. onEvent runs on the
 * FileObserver's own thread, so it only sends messages and leaves the work to the threads of those
 * handlers. Events arrive only after startWatching is called on an instance.
 */
package fast.secure.light.browser.files.whatsappfiles.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.whatsappfiles.model.ImageListModel;
import fast.secure.light.browser.files.whatsappfiles.model.ImageModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppDocumentListModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppMainModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppVideoListModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppVideoModel;

public class WhatsAppObserver extends FileObserver {
    public WhatsAppObserver(String path) {
        // Only these two event kinds are delivered to onEvent.
        super(path, FileObserver.MODIFY | FileObserver.DELETE);
    }

    @Override
    public void onEvent(int event, String path) {
        // The event is matched by exact value, so a value carrying any other bit goes to the
        // default branch and only logs.
        switch (event) {
            case FileObserver.MODIFY:
            case FileObserver.DELETE:
                Log.e("WhatsAppStatusObserver ","onEvent if" );

               // These four handlers are used without a null check, so they must exist before any
               // event arrives; the two below are checked first.
               WhatsAppMainModel.mainActivityHandler.sendMessage(WhatsAppMainModel.mainActivityHandler.obtainMessage(4));
                ImageListModel.imageListHandler.sendMessage(ImageListModel.imageListHandler.obtainMessage(1));
                WhatsAppVideoListModel.videoListHandler.sendMessage(WhatsAppVideoListModel.videoListHandler.obtainMessage(1));
                WhatsAppDocumentListModel.documentsListHandler.sendMessage(WhatsAppDocumentListModel.documentsListHandler.obtainMessage(1));

               if(WhatsAppVideoModel.videoModelHandler != null){
                   WhatsAppVideoModel.videoModelHandler.sendMessage(WhatsAppVideoModel.videoModelHandler.obtainMessage(0));
               }
               if(ImageModel.imageModelhHandler != null){
                   ImageModel.imageModelhHandler.sendMessage(ImageModel.imageModelhHandler.obtainMessage(0));
               }
               break;
            default:

                Log.e("WhatsAppStatusObserver ","onEvent else" );
                break;
        }
    }

    @Override
    protected void finalize() {
        super.finalize();
        Log.e("WhatsAppStatusObserver ","finalize" );
    }
}
