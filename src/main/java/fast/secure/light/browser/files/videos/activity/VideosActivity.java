package fast.secure.light.browser.files.videos.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.handler.FilesTabsActivity;
import fast.secure.light.browser.files.videos.adapter.VideoGridAdapter;
import fast.secure.light.browser.files.videos.fragments.VideoAlbumsListFragment;
import fast.secure.light.browser.files.videos.fragments.VideosFragment;
import fast.secure.light.browser.files.videos.model.VideosListModel;
import fast.secure.light.browser.files.videos.model.VideosMainModel;

/**
 * Videos: an Albums tab (the device's video folders, each opening AlbumVideoActivity) and a Videos
 * tab with the videos of the camera, download, WhatsApp and Telegram folders. A tap on a video
 * cell selects it in VideosMainModel and opens the player over the grid.
 */
public class VideosActivity extends FilesTabsActivity {
    private VideosMainModel mainModel;
    private VideoGridAdapter videoGridAdapter;
    private Fragment albumsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFilesListView(R.string.files_videos);

        VideosListModel videosListModel = ViewModelProviders.of(this).get(VideosListModel.class);
        // Activity-scoped: VideosFragment plays the main model's list from its selection. Made
        // after the list model, whose handler the main model's VideoObserver posts to.
        mainModel = ViewModelProviders.of(this).get(VideosMainModel.class);

        videoGridAdapter = new VideoGridAdapter(getLayoutInflater(), videosListModel.getUriLiveData().getValue(), this);
        filesGrid.setAdapter(videoGridAdapter);
        videosListModel.getUriLiveData().observe(this, uris -> {
            videoGridAdapter.setUriList(uris);
            if (filesGrid.getVisibility() == View.VISIBLE) {
                noFilesTxt.setVisibility(videoGridAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        filesGrid.setOnItemClickListener((parent, view, position, id) -> {
            mainModel.getSelectedFileNumber().setValue(position);
            openViewer(VideosFragment.getVideoFragmentInstance());
        });

        albumsFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (albumsFragment == null) {
            albumsFragment = VideoAlbumsListFragment.getAlbumFragmentInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, albumsFragment).commit();
        }

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        addTabs(tabLayout, R.string.files_albums, R.string.files_videos);
        showTab(0);
    }

    @Override
    protected void showTab(int position) {
        if (position == 0) {
            getSupportFragmentManager().beginTransaction().show(albumsFragment).commit();
            filesGrid.setVisibility(View.GONE);
            noFilesTxt.setVisibility(View.GONE);
        } else {
            getSupportFragmentManager().beginTransaction().hide(albumsFragment).commit();
            filesGrid.setVisibility(View.VISIBLE);
            noFilesTxt.setVisibility(videoGridAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
