/*
 * Keeps a LiveData list of PDF file URIs from DocumentsListRepository, accepting only the
 * extensions pdf and PDF. The list is filled at construction and rebuilt when the static handler
 * receives what 1. It is null when all four source folders are missing or empty.
 */
package fast.secure.light.browser.files.documents.model;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.documents.repository.DocumentsListRepository;

import java.util.List;

public class PdfListModel extends AndroidViewModel implements Handler.Callback {
    private final MutableLiveData<List<Uri>> listMutableLiveData;
    /**
     * Set anew by each constructor call, so it always points at the latest PdfListModel.
     */
    public static Handler imageListHandler;
    private final DocumentsListRepository documentsListRepository;

    public PdfListModel(@NonNull Application application) {
        super(application);
        imageListHandler = new Handler(this);
        documentsListRepository = new DocumentsListRepository(application);
        listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(null);
        listMutableLiveData.setValue(documentsListRepository.getPdfUriList());
    }

    public MutableLiveData<List<Uri>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        switch (msg.what) {

            // Rescans on the handler's thread. What 2 is swallowed, and other codes fall through
            // with false.
            case 1:
                listMutableLiveData.setValue(documentsListRepository.getPdfUriList());
                return true;

            case 2:
                return true;
        }

        return false;
    }
}
