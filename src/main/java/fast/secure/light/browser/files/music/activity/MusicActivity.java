package fast.secure.light.browser.files.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.music.fragments.MusicListFragment;
import fast.secure.light.browser.files.music.fragments.RecordingListFragment;

/**
 * Audio files: a Music tab and a Recordings tab, each its own list fragment.
 */
public class MusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_list);
        ((TextView) findViewById(R.id.titleText)).setText(R.string.files_music);
        findViewById(R.id.closeBtn).setOnClickListener(v -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });
        // The tabs' fragments take the content area.
        findViewById(R.id.filesGrid).setVisibility(View.GONE);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.files_music));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.files_recordings));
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
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) showTab(0);
    }

    private void showTab(int position) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, position == 0
                        ? MusicListFragment.getMusicFragmentInstance()
                        : RecordingListFragment.getRecordingFragmentInstance())
                .commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
