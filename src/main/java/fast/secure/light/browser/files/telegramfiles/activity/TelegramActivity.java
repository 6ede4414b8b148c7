/*
 * Feeds three tabs from three list models. Their adapters are collected in tabAdapters in tab
 * order: images, videos, documents. Each observer refreshes its own adapter and the selected tab's
 * empty text. The grid's click listener acts only on the images tab, reading the tapped Uri from
 * the image adapter by position. showTab is overridden to set the column count before the base
 * class swaps in the tab's adapter. The image adapter comes from this package and the video
 * adapter from the videos package.
 */
package fast.secure.light.browser.files.telegramfiles.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.handler.FilesTabsActivity;
import fast.secure.light.browser.files.telegramfiles.adapter.ImageGridAdapter;
import fast.secure.light.browser.files.telegramfiles.adapter.TeleDocumentsListAdapter;
import fast.secure.light.browser.files.telegramfiles.model.ImageListModel;
import fast.secure.light.browser.files.telegramfiles.model.TelegramDocumentsListModel;
import fast.secure.light.browser.files.telegramfiles.model.TelegramMainModel;
import fast.secure.light.browser.files.telegramfiles.model.TelegramVideoListModel;
import fast.secure.light.browser.files.videos.adapter.VideoGridAdapter;

/**
 * Media received in Telegram: Images, Videos and Documents tabs over one grid. An image opens in
 * ImageViewActivity; videos and document rows open themselves.
 */
public class TelegramActivity extends FilesTabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFilesListView(R.string.files_telegram);

        ImageListModel imageListModel = ViewModelProviders.of(this).get(ImageListModel.class);
        TelegramVideoListModel videoListModel = ViewModelProviders.of(this).get(TelegramVideoListModel.class);
        TelegramDocumentsListModel documentsListModel = ViewModelProviders.of(this).get(TelegramDocumentsListModel.class);
        // Made after the list models: the main model watches the three Telegram folders and its
        // observers post to the three list models' handlers.
        ViewModelProviders.of(this).get(TelegramMainModel.class);

        // Each adapter starts from its LiveData's value at this moment, and the observers below
        // supply later lists.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getLayoutInflater(), imageListModel.getListMutableLiveData().getValue());
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(getLayoutInflater(), videoListModel.getUriLiveData().getValue(), this);
        TeleDocumentsListAdapter documentsListAdapter = new TeleDocumentsListAdapter(getLayoutInflater(), documentsListModel.getListMutableLiveData().getValue(), this);
        // Positions 0 to 2 index this array through showTab and showEmptyText. The order must
        // match the titles passed to addTabs and the tab 0 check in the click listener.
        tabAdapters = new BaseAdapter[]{imageGridAdapter, videoGridAdapter, documentsListAdapter};
        imageListModel.getListMutableLiveData().observe(this, uris -> {
            imageGridAdapter.setUriList(uris);
            showEmptyText();
        });
        videoListModel.getUriLiveData().observe(this, uris -> {
            videoGridAdapter.setUriList(uris);
            showEmptyText();
        });
        documentsListModel.getListMutableLiveData().observe(this, uris -> {
            documentsListAdapter.setUriList(uris);
            showEmptyText();
        });

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        addTabs(tabLayout, R.string.files_images, R.string.files_videos, R.string.files_documents);

        filesGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Only tab 0 acts here. The Uri is read from imageGridAdapter rather than from parent,
            // and that is the grid's adapter whenever tab 0 is shown.
            if (selectedTab == 0) {
                Intent intent = new Intent(this, ImageViewActivity.class);
                intent.putExtra("file_path", ((Uri) imageGridAdapter.getItem(position)).getPath());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // Goes through the override, so Images opens with three columns.
        showTab(0);
    }

    @Override
    protected void showTab(int position) {
        // Documents are rows, images and videos thumbnails.
        filesGrid.setNumColumns(position == 2 ? 1 : 3);
        // Runs after the column count is set, so the swapped-in adapter is laid out with that
        // count.
        super.showTab(position);
    }
}
