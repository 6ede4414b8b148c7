/*
 * Uses its own data-bound layout but points the inherited filesGrid and noFilesTxt at that
 * layout's grid and empty text. The base class's tab switching and empty-text handling then work
 * on it unchanged. Two list models feed an image adapter and a video adapter, which are stored in
 * tab order. A tap records the position in MainModel and then hands the matching viewer to
 * openViewer.
 */
package fast.secure.light.browser.files.status.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.ActivityStatusBinding;
import fast.secure.light.browser.files.handler.FilesTabsActivity;
import fast.secure.light.browser.files.status.adapter.ImageGridAdapter;
import fast.secure.light.browser.files.status.adapter.VideoGridAdapter;
import fast.secure.light.browser.files.status.fragments.StatusImageFragment;
import fast.secure.light.browser.files.status.fragments.StatusVideoFragment;
import fast.secure.light.browser.files.status.model.ImageListModel;
import fast.secure.light.browser.files.status.model.MainModel;
import fast.secure.light.browser.files.status.model.VideoListModel;

/**
 * WhatsApp and WhatsApp Business statuses: an Images tab and a Videos tab over one grid. A tap on
 * a status selects it in MainModel and opens its viewer (save, share, delete) over the grid.
 */
public class StatusActivity extends FilesTabsActivity {
    private ActivityStatusBinding activityStatusBinding;
    private MainModel mainModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStatusBinding = DataBindingUtil.setContentView(this, R.layout.activity_status);
        closeOnClick(activityStatusBinding.closeBtn);
        // Must be set before showTab or any observer's showEmptyText runs, since both use these
        // fields.
        filesGrid = activityStatusBinding.statusGrid;
        noFilesTxt = activityStatusBinding.noStatusTxt;

        ImageListModel imageListModel = ViewModelProviders.of(this).get(ImageListModel.class);
        VideoListModel videoListModel = ViewModelProviders.of(this).get(VideoListModel.class);
        // Activity-scoped: the viewer fragments read the selection and the lists from MainModel.
        // Made after the list models, whose handlers its status observers post to.
        mainModel = ViewModelProviders.of(this).get(MainModel.class);

        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getLayoutInflater(), imageListModel.getListMutableLiveData().getValue());
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(getLayoutInflater(), videoListModel.getUriLiveData().getValue(), this);
        // Index 0 is images and 1 is videos, matching the titles added below and the selectedTab
        // check in the click listener.
        tabAdapters = new BaseAdapter[]{imageGridAdapter, videoGridAdapter};
        imageListModel.getListMutableLiveData().observe(this, uris -> {
            imageGridAdapter.setUriList(uris);
            showEmptyText();
        });
        videoListModel.getUriLiveData().observe(this, uris -> {
            videoGridAdapter.setUriList(uris);
            showEmptyText();
        });

        addTabs(activityStatusBinding.tabLayout, R.string.files_images, R.string.files_videos);

        filesGrid.setOnItemClickListener((parent, view, position, id) -> {
            // setValue on the main thread takes effect at once, so the selection is already in
            // MainModel when the viewer fragment is added.
            mainModel.getSelectedFileNumber().setValue(position);
            Fragment fragment = selectedTab == 0
                    ? StatusImageFragment.getImageFragmentInstance()
                    : StatusVideoFragment.getVideoFragmentInstance();
            // The fragment is added over the grid in fragmentContainer and put on the back stack,
            // so a back press closes it before the screen.
            openViewer(fragment);
        });
        // Starts on Images.
        showTab(0);
    }
}
