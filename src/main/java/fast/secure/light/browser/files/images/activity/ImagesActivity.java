/*
 * Shows the pictures on its own data-bound layout rather than the shared files list, so none of
 * the base class's tab fields are set; only the close button and the back press come from it. The
 * image list model seeds the grid adapter and then keeps it current through its LiveData. A tap
 * reads the Uri back from the adapter by position and passes its path on.
 */
package fast.secure.light.browser.files.images.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.AlbumImageListBinding;
import fast.secure.light.browser.files.handler.FilesTabsActivity;
import fast.secure.light.browser.files.images.model.ImageListModel;
import fast.secure.light.browser.files.images.model.ImagesMainModel;
import fast.secure.light.browser.files.telegramfiles.activity.ImageViewActivity;
import fast.secure.light.browser.files.telegramfiles.adapter.ImageGridAdapter;

/**
 * The pictures of the camera, downloads, screenshots, WhatsApp and Telegram folders in one grid. A
 * tap opens the picture in ImageViewActivity.
 */
public class ImagesActivity extends FilesTabsActivity {
    private AlbumImageListBinding albumImageListBinding;
    private ImageGridAdapter imageGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumImageListBinding = DataBindingUtil.setContentView(this, R.layout.album_image_list);
        closeOnClick(albumImageListBinding.closeBtn);

        ImageListModel imageListModel = ViewModelProviders.of(this).get(ImageListModel.class);
        // Made after the list model: the main model's ImagesObserver posts to its handler.
        ViewModelProviders.of(this).get(ImagesMainModel.class);

        // Seeded with the LiveData's value at this moment. Later lists arrive through the observer
        // below.
        imageGridAdapter = new ImageGridAdapter(getLayoutInflater(), imageListModel.getListMutableLiveData().getValue());
        albumImageListBinding.albumImageGrid.setAdapter(imageGridAdapter);
        imageListModel.getListMutableLiveData().observe(this, uris -> {
            imageGridAdapter.setUriList(uris);
            // Set again on each update, so the text shows only while the grid has 0 cells.
            albumImageListBinding.noImageTxt.setVisibility(imageGridAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        });

        albumImageListBinding.albumImageGrid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putExtra("file_path", ((Uri) imageGridAdapter.getItem(position)).getPath());
            startActivity(intent);
            // Slides in from the right, the mirror of the slide to the right used when a files
            // screen closes.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
    }
}
