/*
 * Extends AppCompatActivity rather than FilesTabsActivity, so it wires its own close button and
 * back-press transition, the same slide out to the right the files screens use. It reads the album
 * index from the intent and uses it against the static al_videos list twice: once for the title,
 * and again, together with the whole list, for the grid adapter.
 */
package fast.secure.light.browser.files.videos.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.VideoAlbumListBinding;
import fast.secure.light.browser.files.videos.adapter.AlbumVideoGridAdapter;
import fast.secure.light.browser.files.videos.fragments.VideoAlbumsListFragment;

/**
 * The videos of one album. Extra "value" is the album's position in
 * VideoAlbumsListFragment.al_videos; a tap on a video plays it.
 */
public class AlbumVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoAlbumListBinding videoAlbumListBinding = DataBindingUtil.setContentView(this, R.layout.video_album_list);
        videoAlbumListBinding.closeBtn.setOnClickListener(v -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });

        // Without the extra this defaults to 0, the first album. An index outside al_videos makes
        // get throw an IndexOutOfBoundsException.
        int position = getIntent().getIntExtra("value", 0);
        videoAlbumListBinding.titleText.setText(VideoAlbumsListFragment.al_videos.get(position).getStr_folder());
        videoAlbumListBinding.videoAlbumGrid.setAdapter(new AlbumVideoGridAdapter(this, VideoAlbumsListFragment.al_videos, position));
    }

    @Override
    public void onBackPressed() {
        // Slides this screen out to the right, the same as the close button.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
