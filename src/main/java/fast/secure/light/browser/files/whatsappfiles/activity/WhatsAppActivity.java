/*
 * Shows three tabs of received media (images, videos, documents) in the single grid that
 * FilesTabsActivity provides. Each tab's list comes from its own activity-scoped ViewModel, and a
 * LiveData observer pushes every new list into that tab's adapter. tabAdapters holds the adapters
 * in tab order, so a tab index picks its adapter. A grid tap writes the tapped position into the
 * main model before the viewer fragment is created, and the fragment reads the selection from
 * there.
 */
package fast.secure.light.browser.files.whatsappfiles.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.handler.FilesTabsActivity;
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
public class WhatsAppActivity extends FilesTabsActivity {
    /**
     * Kept as a field so that the grid's click listener, registered later in onCreate, can write
     * the selection into it.
     */
    private WhatsAppMainModel mainModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFilesListView(R.string.files_whatsapp);

        // ViewModelProviders.of(this) scopes each model to this activity, so a recreated activity
        // gets the same instances and the lists they already hold.
        ImageListModel imageListModel = ViewModelProviders.of(this).get(ImageListModel.class);
        WhatsAppVideoListModel videoListModel = ViewModelProviders.of(this).get(WhatsAppVideoListModel.class);
        WhatsAppDocumentListModel documentListModel = ViewModelProviders.of(this).get(WhatsAppDocumentListModel.class);
        // Activity-scoped: the viewer fragments read the selection and the lists from the main
        // model. Made after the list models, whose handlers its WhatsAppObserver posts to.
        mainModel = ViewModelProviders.of(this).get(WhatsAppMainModel.class);

        // Each adapter starts with whatever list the LiveData holds right now, which may still be
        // null before the first load. The observers below replace that list as new lists arrive.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getLayoutInflater(), imageListModel.getListMutableLiveData().getValue());
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(getLayoutInflater(), videoListModel.getUriLiveData().getValue(), this);
        WhatsAppDocListAdapter docListAdapter = new WhatsAppDocListAdapter(getLayoutInflater(), documentListModel.getListMutableLiveData().getValue(), this);
        // The index order must match the tab titles added below and the position test in showTab:
        // 0 is images, 1 is videos and 2 is documents.
        tabAdapters = new BaseAdapter[]{imageGridAdapter, videoGridAdapter, docListAdapter};
        // The observers are bound to this activity's lifecycle. Every update also refreshes the
        // empty text, because a list can change while its tab is showing.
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
        addTabs(tabLayout, R.string.files_images, R.string.files_videos, R.string.files_documents);

        filesGrid.setOnItemClickListener((parent, view, position, id) -> {
            // The position is set before the fragment is created, so the viewer finds the selected
            // index when it starts. The position is an index into the current tab's list.
            mainModel.getSelectedFileNumber().setValue(position);
            Fragment fragment = selectedTab == 0
                    ? WhatsAppImageFragment.getImageFragmentInstance()
                    : WhatsAppVideoFragment.getVideoFragmentInstance();
            openViewer(fragment);
        });
        // Goes through the override below, so the images tab also gets its three-column layout.
        showTab(0);
    }

    @Override
    protected void showTab(int position) {
        // Documents are rows, images and videos thumbnails.
        filesGrid.setNumColumns(position == 2 ? 1 : 3);
        super.showTab(position);
    }
}
