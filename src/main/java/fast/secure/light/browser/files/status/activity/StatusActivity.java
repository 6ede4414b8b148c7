package fast.secure.light.browser.files.status.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.ActivityStatusBinding;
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
public class StatusActivity extends AppCompatActivity {
    private ActivityStatusBinding activityStatusBinding;
    private MainModel mainModel;
    private ImageGridAdapter imageGridAdapter;
    private VideoGridAdapter videoGridAdapter;
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStatusBinding = DataBindingUtil.setContentView(this, R.layout.activity_status);
        activityStatusBinding.closeBtn.setOnClickListener(v -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });

        ImageListModel imageListModel = ViewModelProviders.of(this).get(ImageListModel.class);
        VideoListModel videoListModel = ViewModelProviders.of(this).get(VideoListModel.class);
        // Activity-scoped: the viewer fragments read the selection and the lists from MainModel.
        // Made after the list models, whose handlers its status observers post to.
        mainModel = ViewModelProviders.of(this).get(MainModel.class);

        imageGridAdapter = new ImageGridAdapter(getLayoutInflater(), imageListModel.getListMutableLiveData().getValue());
        videoGridAdapter = new VideoGridAdapter(getLayoutInflater(), videoListModel.getUriLiveData().getValue(), this);
        imageListModel.getListMutableLiveData().observe(this, uris -> {
            imageGridAdapter.setUriList(uris);
            showEmptyText();
        });
        videoListModel.getUriLiveData().observe(this, uris -> {
            videoGridAdapter.setUriList(uris);
            showEmptyText();
        });

        TabLayout tabLayout = activityStatusBinding.tabLayout;
        tabLayout.addTab(tabLayout.newTab().setText(R.string.files_images));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.files_videos));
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

        activityStatusBinding.statusGrid.setOnItemClickListener((parent, view, position, id) -> {
            mainModel.getSelectedFileNumber().setValue(position);
            Fragment fragment = selectedTab == 0
                    ? StatusImageFragment.getImageFragmentInstance()
                    : StatusVideoFragment.getVideoFragmentInstance();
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
        activityStatusBinding.statusGrid.setAdapter(position == 0 ? imageGridAdapter : videoGridAdapter);
        showEmptyText();
    }

    private void showEmptyText() {
        boolean empty = activityStatusBinding.statusGrid.getAdapter() == null
                || activityStatusBinding.statusGrid.getAdapter().getCount() == 0;
        activityStatusBinding.noStatusTxt.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Closes an open viewer first, the screen after that.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
