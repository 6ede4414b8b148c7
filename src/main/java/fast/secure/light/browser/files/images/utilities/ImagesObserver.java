/*
 * Watches one folder for deletions and modifications. On each such event it posts reload messages
 * to the static handlers of the three view models: code 4 to ImagesMainModel, 1 to ImageListModel
 * and 0 to ImageModel. FileObserver calls onEvent on its own background thread, so the handlers
 * move the LiveData updates onto their looper threads.
 */
package fast.secure.light.browser.files.images.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.images.model.ImageListModel;
import fast.secure.light.browser.files.images.model.ImageModel;
import fast.secure.light.browser.files.images.model.ImagesMainModel;

public class ImagesObserver extends FileObserver {


    public ImagesObserver(String pathName) {
        // The mask limits callbacks to deletions and content writes inside the folder.
        super(pathName, FileObserver.DELETE | FileObserver.MODIFY);
    }

    @Override
    public void onEvent(int event, String path) {
        // The event is matched by exact value. Any other value falls to the default branch and is
        // only logged.
        switch (event) {

            case DELETE:
            case MODIFY:
                Log.e("TelegramObserver ", "onEvent if");
                // The first two handlers are used without a null check, so both of those models
                // must be built before any event arrives.
                ImagesMainModel.mainActivityHandler.sendMessage(ImagesMainModel.mainActivityHandler.obtainMessage(4));
                ImageListModel.imageListHandler.sendMessage(ImageListModel.imageListHandler.obtainMessage(1));
                if (ImageModel.imageModelhHandler != null)
                    ImageModel.imageModelhHandler.sendMessage(ImageModel.imageModelhHandler.obtainMessage(0));
                break;
            default:
                Log.e("TelegramObserver ", "onEvent else");
        } // end switch
    } // end onEvent


    @Override
    protected void finalize() {
        super.finalize();
        Log.e("TelegramObserver ", "finalize");
    }
}
