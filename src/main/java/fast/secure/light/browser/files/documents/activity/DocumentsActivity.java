/*
 * Sets up five document tabs over the shared grid. Each tab is backed by its own list model's
 * LiveData and a DocumentsListAdapter in that tab's icon mode. DOC_NAMES, TAB_TITLES, the model
 * list and tabAdapters are parallel by index, so tab i shows lists.get(i) through tabAdapters[i].
 * Each observer refreshes only its own adapter, then sets the empty text for whichever tab is
 * selected.
 */
package fast.secure.light.browser.files.documents.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.documents.adapter.DocumentsListAdapter;
import fast.secure.light.browser.files.documents.model.DocListModel;
import fast.secure.light.browser.files.documents.model.DocumentListModel;
import fast.secure.light.browser.files.documents.model.DocumentsMainModel;
import fast.secure.light.browser.files.documents.model.ExcelListModel;
import fast.secure.light.browser.files.documents.model.PdfListModel;
import fast.secure.light.browser.files.documents.model.TxtListModel;
import fast.secure.light.browser.files.handler.FilesTabsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Documents from the WhatsApp, Telegram and download folders: All, Word, PDF, Excel and Text tabs
 * over one list. The rows open and share the files themselves.
 */
public class DocumentsActivity extends FilesTabsActivity {
    /**
     * The adapter's icon mode of each tab, in tab order.
     */
    private static final String[] DOC_NAMES = {"All", "Doc", "Pdf", "Excel", "Txt"};
    /**
     * Must keep the same length and order as DOC_NAMES, because a tab's position is used directly
     * as an index into tabAdapters by showTab and showEmptyText.
     */
    private static final int[] TAB_TITLES = {R.string.files_all, R.string.files_doc, R.string.files_pdf,
            R.string.files_excel, R.string.files_txt};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFilesListView(R.string.files_documents);
        // One column for good: every tab here shows rows, and showTab is not overridden to change
        // it.
        filesGrid.setNumColumns(1);

        List<MutableLiveData<List<Uri>>> lists = Arrays.asList(
                ViewModelProviders.of(this).get(DocumentListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(DocListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(PdfListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(ExcelListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(TxtListModel.class).getListMutableLiveData());
        // Made after the list models: the main model's DocumentsObserver posts to each tab's list
        // model handler.
        ViewModelProviders.of(this).get(DocumentsMainModel.class);

        // Sized from DOC_NAMES, so the loop below fills one adapter for each tab position.
        tabAdapters = new BaseAdapter[DOC_NAMES.length];
        for (int i = 0; i < DOC_NAMES.length; i++) {
            DocumentsListAdapter adapter = new DocumentsListAdapter(getLayoutInflater(), lists.get(i).getValue(), this, DOC_NAMES[i]);
            tabAdapters[i] = adapter;
            // adapter is a new local on each pass, so each lambda updates only its own tab's
            // adapter. showEmptyText then looks at the selected tab, which may be a different one.
            lists.get(i).observe(this, uris -> {
                adapter.setUriList(uris);
                showEmptyText();
            });
        }
        addTabs(findViewById(R.id.tabLayout), TAB_TITLES);
        // LiveData delivers to these observers only once the activity is started. By then this
        // call has set selectedTab and the grid's adapter, which showEmptyText relies on.
        showTab(0);
    }

}
