/*
 * Feeds four tabs from four list models, each through a different adapter type. The adapters are
 * collected in tabAdapters in tab order: images, videos, music, documents. Each observer refreshes
 * its own adapter and the selected tab's empty text. A single click listener on the shared grid
 * branches on selectedTab: image cells start ImageViewActivity with "file_path", music rows start
 * PlayVideoActivity with "video_url", and taps on the other two tabs do nothing here. showTab is
 * overridden to pick the column count before the base class swaps in the tab's adapter.
 */
package fast.secure.light.browser.files.downloads.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.handler.FilesTabsActivity;
import fast.secure.light.browser.files.downloads.adapter.DownloadDocListAdapter;
import fast.secure.light.browser.files.downloads.adapter.ImageGridAdapter;
import fast.secure.light.browser.files.downloads.adapter.VideoGridAdapter;
import fast.secure.light.browser.files.downloads.model.DownloadDocumentListModel;
import fast.secure.light.browser.files.downloads.model.DownloadImageListModel;
import fast.secure.light.browser.files.downloads.model.DownloadMainModel;
import fast.secure.light.browser.files.downloads.model.DownloadMusicListModel;
import fast.secure.light.browser.files.downloads.model.DownloadVideoListModel;
import fast.secure.light.browser.files.music.adapter.MusicListAdapter;
import fast.secure.light.browser.files.storage.activity.PlayVideoActivity;
import fast.secure.light.browser.files.telegramfiles.activity.ImageViewActivity;

/**
 * Files the browser downloaded: Images, Videos, Music and Documents tabs over one grid. Images
 * open in ImageViewActivity, music in PlayVideoActivity; videos and document rows open themselves.
 */
public class DownloadActivity extends FilesTabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFilesListView(R.string.files_downloads);

        DownloadImageListModel imageListModel = ViewModelProviders.of(this).get(DownloadImageListModel.class);
        DownloadVideoListModel videoListModel = ViewModelProviders.of(this).get(DownloadVideoListModel.class);
        DownloadMusicListModel musicListModel = ViewModelProviders.of(this).get(DownloadMusicListModel.class);
        DownloadDocumentListModel documentListModel = ViewModelProviders.of(this).get(DownloadDocumentListModel.class);
        // Made after the list models: the main model's DownloadObserver posts to their handlers.
        ViewModelProviders.of(this).get(DownloadMainModel.class);

        // Each adapter is seeded with its LiveData's current value. The video model exposes
        // getUriLiveData where the other models expose getListMutableLiveData.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getLayoutInflater(), imageListModel.getListMutableLiveData().getValue());
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(getLayoutInflater(), videoListModel.getUriLiveData().getValue(), this);
        MusicListAdapter musicListAdapter = new MusicListAdapter(getLayoutInflater(), musicListModel.getListMutableLiveData().getValue(), this);
        DownloadDocListAdapter docListAdapter = new DownloadDocListAdapter(getLayoutInflater(), documentListModel.getListMutableLiveData().getValue(), this);
        // Order must match the titles passed to addTabs below. Positions 0 to 3 index this array,
        // and the click listener assumes 0 is images and 2 is music.
        tabAdapters = new BaseAdapter[]{imageGridAdapter, videoGridAdapter, musicListAdapter, docListAdapter};
        imageListModel.getListMutableLiveData().observe(this, uris -> {
            imageGridAdapter.setUriList(uris);
            showEmptyText();
        });
        videoListModel.getUriLiveData().observe(this, uris -> {
            videoGridAdapter.setUriList(uris);
            showEmptyText();
        });
        musicListModel.getListMutableLiveData().observe(this, uris -> {
            musicListAdapter.setUriList(uris);
            showEmptyText();
        });
        documentListModel.getListMutableLiveData().observe(this, uris -> {
            docListAdapter.setUriList(uris);
            showEmptyText();
        });

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        addTabs(tabLayout, R.string.files_images, R.string.files_videos, R.string.files_music, R.string.files_documents);

        filesGrid.setOnItemClickListener((parent, view, position, id) -> {
            String path = ((Uri) parent.getItemAtPosition(position)).getPath();
            if (selectedTab == 0) {
                Intent intent = new Intent(this, ImageViewActivity.class);
                intent.putExtra("file_path", path);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (selectedTab == 2) {
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("video_url", path);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // Goes through the override, so the first tab also gets three columns.
        showTab(0);
    }

    @Override
    protected void showTab(int position) {
        // Music and documents are rows, images and videos thumbnails.
        filesGrid.setNumColumns(position >= 2 ? 1 : 3);
        super.showTab(position);
    }
}
