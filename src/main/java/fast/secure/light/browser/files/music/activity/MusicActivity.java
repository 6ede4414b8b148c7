package fast.secure.light.browser.files.music.activity;

import android.os.Bundle;
import android.view.View;


import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.handler.FilesTabsActivity;
import fast.secure.light.browser.files.music.fragments.MusicListFragment;
import fast.secure.light.browser.files.music.fragments.RecordingListFragment;

/**
 * Audio files: a Music tab and a Recordings tab, each its own list fragment.
 */
public class MusicActivity extends FilesTabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFilesListView(R.string.files_music);
        // The tabs' fragments take the content area.
        filesGrid.setVisibility(View.GONE);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        addTabs(tabLayout, R.string.files_music, R.string.files_recordings);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) showTab(0);
    }

    @Override
    protected void showTab(int position) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, position == 0
                        ? MusicListFragment.getMusicFragmentInstance()
                        : RecordingListFragment.getRecordingFragmentInstance())
                .commit();
    }
}
