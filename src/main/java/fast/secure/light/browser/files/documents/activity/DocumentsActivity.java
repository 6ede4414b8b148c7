package fast.secure.light.browser.files.documents.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.documents.adapter.DocumentsListAdapter;
import fast.secure.light.browser.files.documents.model.DocListModel;
import fast.secure.light.browser.files.documents.model.DocumentListModel;
import fast.secure.light.browser.files.documents.model.DocumentsMainModel;
import fast.secure.light.browser.files.documents.model.ExcelListModel;
import fast.secure.light.browser.files.documents.model.PdfListModel;
import fast.secure.light.browser.files.documents.model.TxtListModel;

import java.util.Arrays;
import java.util.List;

/**
 * Documents from the WhatsApp, Telegram and download folders: All, Word, PDF, Excel and Text tabs
 * over one list. The rows open and share the files themselves.
 */
public class DocumentsActivity extends AppCompatActivity {
    /**
     * The adapter's icon mode of each tab, in tab order.
     */
    private static final String[] DOC_NAMES = {"All", "Doc", "Pdf", "Excel", "Txt"};
    private static final int[] TAB_TITLES = {R.string.files_all, R.string.files_doc, R.string.files_pdf,
            R.string.files_excel, R.string.files_txt};

    private GridView filesGrid;
    private TextView noFilesTxt;
    private final DocumentsListAdapter[] tabAdapters = new DocumentsListAdapter[DOC_NAMES.length];
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_list);
        ((TextView) findViewById(R.id.titleText)).setText(R.string.files_documents);
        findViewById(R.id.closeBtn).setOnClickListener(v -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });
        filesGrid = findViewById(R.id.filesGrid);
        filesGrid.setNumColumns(1);
        noFilesTxt = findViewById(R.id.noFilesTxt);

        List<MutableLiveData<List<Uri>>> lists = Arrays.asList(
                ViewModelProviders.of(this).get(DocumentListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(DocListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(PdfListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(ExcelListModel.class).getListMutableLiveData(),
                ViewModelProviders.of(this).get(TxtListModel.class).getListMutableLiveData());
        // Made after the list models: the main model's DocumentsObserver posts to the "All" list
        // model's handler.
        ViewModelProviders.of(this).get(DocumentsMainModel.class);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        for (int i = 0; i < DOC_NAMES.length; i++) {
            DocumentsListAdapter adapter = new DocumentsListAdapter(getLayoutInflater(), lists.get(i).getValue(), this, DOC_NAMES[i]);
            tabAdapters[i] = adapter;
            lists.get(i).observe(this, uris -> {
                adapter.setUriList(uris);
                showEmptyText();
            });
            tabLayout.addTab(tabLayout.newTab().setText(TAB_TITLES[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    private void showTab(int position) {
        selectedTab = position;
        filesGrid.setAdapter(tabAdapters[position]);
        showEmptyText();
    }

    private void showEmptyText() {
        noFilesTxt.setVisibility(tabAdapters[selectedTab].getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
