package fast.secure.light.browser.files.whatsappfiles.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.whatsappfiles.adapter.ImageGridAdapter;
import fast.secure.light.browser.files.whatsappfiles.adapter.VideoGridAdapter;
import fast.secure.light.browser.files.whatsappfiles.adapter.WhatsAppDocListAdapter;
import fast.secure.light.browser.files.whatsappfiles.fragments.WhatsAppImageFragment;
import fast.secure.light.browser.files.whatsappfiles.fragments.WhatsAppVideoFragment;
import fast.secure.light.browser.files.whatsappfiles.model.ImageListModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppDocumentListModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppMainModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppVideoListModel;

/**
 * Media received in WhatsApp and WhatsApp Business: Images, Videos and Documents tabs over one
 * grid. A tap on an image or a video selects it in WhatsAppMainModel and opens its viewer over the
 * grid; document rows open themselves.
 */
public class WhatsAppActivity extends AppCompatActivity {
    private GridView filesGrid;
    private TextView noFilesTxt;
    private WhatsAppMainModel mainModel;
    private BaseAdapter[] tabAdapters;
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_list);
        ((TextView) findViewById(R.id.titleText)).setText(R.string.files_whatsapp);
        findViewById(R.id.closeBtn).setOnClickListener(v -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });
        filesGrid = findViewById(R.id.filesGrid);
        noFilesTxt = findViewById(R.id.noFilesTxt);

        ImageListModel imageListModel = ViewModelProviders.of(this).get(ImageListModel.class);
        WhatsAppVideoListModel videoListModel = ViewModelProviders.of(this).get(WhatsAppVideoListModel.class);
        WhatsAppDocumentListModel documentListModel = ViewModelProviders.of(this).get(WhatsAppDocumentListModel.class);
        // Activity-scoped: the viewer fragments read the selection and the lists from the main
        // model. Made after the list models, whose handlers its WhatsAppObserver posts to.
        mainModel = ViewModelProviders.of(this).get(WhatsAppMainModel.class);

        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getLayoutInflater(), imageListModel.getListMutableLiveData().getValue());
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(getLayoutInflater(), videoListModel.getUriLiveData().getValue(), this);
        WhatsAppDocListAdapter docListAdapter = new WhatsAppDocListAdapter(getLayoutInflater(), documentListModel.getListMutableLiveData().getValue(), this);
        tabAdapters = new BaseAdapter[]{imageGridAdapter, videoGridAdapter, docListAdapter};
        imageListModel.getListMutableLiveData().observe(this, uris -> {
            imageGridAdapter.setUriList(uris);
            showEmptyText();
        });
        videoListModel.getUriLiveData().observe(this, uris -> {
            videoGridAdapter.setUriList(uris);
            showEmptyText();
        });
        documentListModel.getListMutableLiveData().observe(this, uris -> {
            docListAdapter.setUriList(uris);
            showEmptyText();
        });

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.files_images));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.files_videos));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.files_documents));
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

        filesGrid.setOnItemClickListener((parent, view, position, id) -> {
            mainModel.getSelectedFileNumber().setValue(position);
            Fragment fragment = selectedTab == 0
                    ? WhatsAppImageFragment.getImageFragmentInstance()
                    : WhatsAppVideoFragment.getVideoFragmentInstance();
            // On the back stack, so the viewers' back buttons (popBackStackImmediate) close them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .addToBackStack(null)
                    .commit();
        });
        showTab(0);
    }

    private void showTab(int position) {
        selectedTab = position;
        // Documents are rows, images and videos thumbnails.
        filesGrid.setNumColumns(position == 2 ? 1 : 3);
        filesGrid.setAdapter(tabAdapters[position]);
        showEmptyText();
    }

    private void showEmptyText() {
        noFilesTxt.setVisibility(tabAdapters[selectedTab].getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Closes an open viewer first, the screen after that.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
