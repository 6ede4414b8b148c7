/*
 * Watches one path for deletions and modifications and, on either, posts a message to each handler
 * held in a static field of the model classes so their owners can reload. The event callback runs
 * on the observer's own thread. Handler.sendMessage hands each message to that handler's looper,
 * so any screen work happens there and not on this thread.
 */
package fast.secure.light.browser.files.telegramfiles.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.telegramfiles.model.ImageListModel;
import fast.secure.light.browser.files.telegramfiles.model.ImageModel;
import fast.secure.light.browser.files.telegramfiles.model.TelegramDocumentsListModel;
import fast.secure.light.browser.files.telegramfiles.model.TelegramMainModel;
import fast.secure.light.browser.files.telegramfiles.model.TelegramVideoListModel;
import fast.secure.light.browser.files.telegramfiles.model.TelegramVideoModel;

public class TelegramObserver extends FileObserver {

    public TelegramObserver(String path) {
        // Only these two event kinds are requested, and events arrive only after startWatching is
        // called on the instance.
        super(path, FileObserver.DELETE | FileObserver.MODIFY);
    }

    @Override
    public void onEvent(int i, String s) {



        // The event code must equal one of the two constants exactly; any other value, including
        // one with extra flag bits set, falls to the else branch and only logs.
        if (i == FileObserver.DELETE || i == FileObserver.MODIFY) {
            Log.e("TelegramObserver ", "onEvent if");



                // These four handlers are used without a null check, so their owners must create
                // them before the first watched change. The last two are optional.
                TelegramMainModel.mainActivityHandler.sendMessage(TelegramMainModel.mainActivityHandler.obtainMessage(4));

                // Each list handler receives message code 1, the main handler 4 and the two
                // optional handlers 0, so each owner can tell the messages apart by the code it
                // expects.
                ImageListModel.imageListHandler.sendMessage(ImageListModel.imageListHandler.obtainMessage(1));

                TelegramVideoListModel.videoListHandler.sendMessage(TelegramVideoListModel.videoListHandler.obtainMessage(1));

                TelegramDocumentsListModel.imageListHandler.sendMessage(TelegramDocumentsListModel.imageListHandler.obtainMessage(1));

                if (TelegramVideoModel.videoModelHandler != null)
                    TelegramVideoModel.videoModelHandler.sendMessage(TelegramVideoModel.videoModelHandler.obtainMessage(0));

                if (ImageModel.imageModelhHandler != null)
                    ImageModel.imageModelhHandler.sendMessage(ImageModel.imageModelhHandler.obtainMessage(0));

            }
        else {
            Log.e("TelegramObserver ", "onEvent else");
        }


    }

    @Override
    protected void finalize() {

        super.finalize();

        Log.e("TelegramObserver ", "finalize");


    }


}
