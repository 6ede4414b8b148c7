package fast.secure.light.browser.files.handler;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;

/**
 * What the file manager's screens share: a close button and a back press that slide the screen
 * out, and tabs that each show their adapter in one grid, with a "no files" text while it is empty.
 * The screens without tabs use the close button and the back press alone.
 */
public abstract class FilesTabsActivity extends AppCompatActivity {
    protected GridView filesGrid;
    protected TextView noFilesTxt;
    protected BaseAdapter[] tabAdapters;
    protected int selectedTab;

    /**
     * Shows activity_files_list under the given title.
     */
    protected void setFilesListView(int titleRes) {
        setContentView(R.layout.activity_files_list);
        ((TextView) findViewById(R.id.titleText)).setText(titleRes);
        closeOnClick(findViewById(R.id.closeBtn));
        filesGrid = findViewById(R.id.filesGrid);
        noFilesTxt = findViewById(R.id.noFilesTxt);
    }

    protected void closeOnClick(View closeBtn) {
        closeBtn.setOnClickListener(v -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });
    }

    /**
     * Adds a tab of each title; selecting one shows it with showTab.
     */
    protected void addTabs(TabLayout tabLayout, int... titleRes) {
        for (int title : titleRes) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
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
    }

    protected void showTab(int position) {
        selectedTab = position;
        filesGrid.setAdapter(tabAdapters[position]);
        showEmptyText();
    }

    protected void showEmptyText() {
        noFilesTxt.setVisibility(tabAdapters[selectedTab].getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a viewer over the grid, on the back stack, so the viewers' back buttons
     * (popBackStackImmediate) close them.
     */
    protected void openViewer(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Closes an open viewer first, the screen after that.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
