package fast.secure.light.browser.files.documents.utilities;

import android.os.FileObserver;
import android.util.Log;

import fast.secure.light.browser.files.documents.model.DocListModel;
import fast.secure.light.browser.files.documents.model.DocumentListModel;
import fast.secure.light.browser.files.documents.model.DocumentsMainModel;
import fast.secure.light.browser.files.documents.model.ExcelListModel;
import fast.secure.light.browser.files.documents.model.PdfListModel;
import fast.secure.light.browser.files.documents.model.TxtListModel;

/**
 * Watches one path for deletions and modifications and tells the main screen handler and each tab's
 * list handler about each one.
 */
public class DocumentsObserver extends FileObserver {


    public DocumentsObserver(String path) {
        super(path, FileObserver.DELETE | FileObserver.MODIFY);
    }


    /**
     * FileObserver calls onEvent on its own background thread, so screen work is posted to
     * handlers instead of being done here.
     */
    @Override
    public void onEvent(int event, String path) {
        switch (event) {
            case FileObserver.DELETE:
            case FileObserver.MODIFY:
                Log.e("WhatsAppBusineObserver ", "onEvent if");
                // These handlers are static fields and must be set before the observer starts, or
                // this line throws NullPointerException.
                DocumentsMainModel.mainActivityHandler.sendMessage(DocumentsMainModel.mainActivityHandler.obtainMessage(4));

                DocumentListModel.imageListHandler.sendMessage(
                        DocumentListModel.imageListHandler.obtainMessage(1));
                DocListModel.imageListHandler.sendMessage(DocListModel.imageListHandler.obtainMessage(1));
                PdfListModel.imageListHandler.sendMessage(PdfListModel.imageListHandler.obtainMessage(1));
                ExcelListModel.imageListHandler.sendMessage(ExcelListModel.imageListHandler.obtainMessage(1));
                TxtListModel.imageListHandler.sendMessage(TxtListModel.imageListHandler.obtainMessage(1));
                break;

            default:
                Log.e("WhatsAppBusineObserver ", "onEvent else");
                break;
        }
    }


}
