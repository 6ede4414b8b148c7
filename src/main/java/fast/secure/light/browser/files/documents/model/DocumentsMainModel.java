/*
 * Loads five URI lists from DocumentsListRepository (all documents, docx, pdf, xlsx and txt),
 * keeps two integer LiveData values, and starts a DocumentsObserver on each of the four source
 * folders. Other code drives it through the static handler: what 1 and 2 publish an integer to
 * fragmentAddRemoveLiveData, what 3 sets selectedFileNumber, and what 4 rereads every list from
 * disk. The observers keep running until onCleared stops them.
 */
package fast.secure.light.browser.files.documents.model;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fast.secure.light.browser.files.documents.repository.DocumentsListRepository;
import fast.secure.light.browser.files.documents.utilities.DocumentsObserver;
import fast.secure.light.browser.files.documents.utilities.SharedPreferencesData;

import java.util.ArrayList;
import java.util.List;

public class DocumentsMainModel extends AndroidViewModel implements Handler.Callback {
    private final MutableLiveData<List<Uri>> documentsUriListLiveData;
    private final MutableLiveData<List<Uri>> docUriListLiveData;
    private final MutableLiveData<List<Uri>> pdfUriListLiveData;
    private final MutableLiveData<List<Uri>> excelUriListLiveData;
    private final MutableLiveData<List<Uri>> txtUriListLiveData;
    private final MutableLiveData<Integer> selectedFileNumber;
    private final MutableLiveData<Integer> fragmentAddRemoveLiveData;
    /**
     * Each construction overwrites this handler, so messages reach only the newest instance. The
     * no-argument Handler binds to the Looper of the thread that constructs it. Because the
     * constructor and handleMessage call LiveData.setValue, that thread must be the main thread.
     */
    public static Handler mainActivityHandler;
    private final DocumentsListRepository documentsListRepository;
    /**
     * Holds every observer started in the constructor so onCleared can stop them all.
     */
    private final List<DocumentsObserver> documentsObservers = new ArrayList<>();

    @SuppressLint("SdCardPath")
    public DocumentsMainModel(@NonNull Application application) {
        super(application);
        // The application object lives as long as the process, so this static reference never
        // points at a destroyed screen.
        SharedPreferencesData.context = application;
        mainActivityHandler = new Handler(this);
        documentsListRepository = new DocumentsListRepository(application);

        // No value is set, so observers get nothing until a what 1 or 2 message arrives.
        fragmentAddRemoveLiveData = new MutableLiveData<>();

        documentsUriListLiveData = new MutableLiveData<>();
        // Each list is read synchronously from disk here. Any of them may be null when all four
        // folders are missing or empty.
        documentsUriListLiveData.setValue(documentsListRepository.getDocumentsUriList());

        docUriListLiveData = new MutableLiveData<>();
        docUriListLiveData.setValue(documentsListRepository.getDocUriList());

        pdfUriListLiveData = new MutableLiveData<>();
        pdfUriListLiveData.setValue(documentsListRepository.getPdfUriList());

        excelUriListLiveData = new MutableLiveData<>();
        excelUriListLiveData.setValue(documentsListRepository.getExcelUriList());

        txtUriListLiveData = new MutableLiveData<>();
        txtUriListLiveData.setValue(documentsListRepository.getTxtUriList());

        selectedFileNumber = new MutableLiveData<>();
        // Starts at 0 so observers see a count before any what 3 message.
        selectedFileNumber.setValue(0);

        // Each of the four folders the repository lists is watched.
        for (String folder : new String[]{"/WhatsApp/Media/WhatsApp Documents", "/WhatsApp Business/Media/WhatsApp Documents",
                "/Telegram/Telegram Documents", "/Download"}) {
            // The storage root plus the folder, e.g. /storage/emulated/0 + /Download, gives the
            // same paths that DocumentsListRepository lists.
            DocumentsObserver documentsObserver = new DocumentsObserver(Environment.getExternalStorageDirectory().getAbsolutePath() + folder);
            documentsObserver.startWatching();
            documentsObservers.add(documentsObserver);
        }

    }

    public MutableLiveData<List<Uri>> getDocumentsUriListLiveData() {
        return documentsUriListLiveData;
    }

    public MutableLiveData<List<Uri>> getDocUriListLiveData() {
        return docUriListLiveData;
    }

    public MutableLiveData<List<Uri>> getPdfUriListLiveData() {
        return pdfUriListLiveData;
    }

    public MutableLiveData<Integer> getFragmentAddRemoveLiveData() {
        return fragmentAddRemoveLiveData;
    }

    public MutableLiveData<Integer> getSelectedFileNumber() {
        return selectedFileNumber;
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {

        switch (msg.what) {

            case 1:
                // msg.obj must be an Integer or null; any other object throws ClassCastException
                // on the handler's thread. What 1 and 2 are handled identically.
                fragmentAddRemoveLiveData.setValue((Integer) msg.obj);
                return true;

            case 2:
                fragmentAddRemoveLiveData.setValue((Integer) msg.obj);
                return true;

            case 3:
                selectedFileNumber.setValue((Integer) msg.obj);
                return true;

            case 4:
                Log.e("MainModel ", "handleMessage case 4");
                // Makes five repository calls, and each lists and sorts all four folders, so one
                // what 4 message costs 20 directory scans on the handler's thread.
                documentsUriListLiveData.setValue(documentsListRepository.getDocumentsUriList());
                docUriListLiveData.setValue(documentsListRepository.getDocUriList());
                pdfUriListLiveData.setValue(documentsListRepository.getPdfUriList());
                excelUriListLiveData.setValue(documentsListRepository.getExcelUriList());
                txtUriListLiveData.setValue(documentsListRepository.getTxtUriList());
                return true;
        }

        return false;
    }

    @Override
    protected void onCleared() {
        // Stops each watcher before dropping the references, so none keeps running after the model
        // is discarded.
        for (DocumentsObserver documentsObserver : documentsObservers) {
            documentsObserver.stopWatching();
        }
        documentsObservers.clear();
        super.onCleared();
    }


}
