/*
 * Shows online-shopping categories as tabs in a ViewPager, one InstantAppFragment per category,
 * with titles and URLs read from shared preferences. onCreate fills the adapter first, then
 * attaches it, selects the tab given by the CALL_POS extra and links the TabLayout.
 */
package fast.secure.light.browser.instantapp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.instantapp.fragment.InstantAppFragment;

import java.util.ArrayList;
import java.util.List;

public class InstantAppActivity extends AppCompatActivity {

    private ViewPagerAdapter viewPagerAdapter;
    private SharedPreferences allCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_app);

        // Defaults to the first tab; ViewPager clamps an out-of-range index to the first or last
        // page.
        int tabPos = getIntent().getIntExtra("CALL_POS", 0);

        Toolbar toolbarInstantApp = findViewById(R.id.toolbarInstantApp);
        setSupportActionBar(toolbarInstantApp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("Online Shopping");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0f);
        }

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        final TabLayout tab_layout = (TabLayout) findViewById(R.id.tabs);

        allCategory = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The fragments must be added before setAdapter, since the pager reads the count then and
        // nothing later calls notifyDataSetChanged.
        addItemsToViewPager();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(tabPos);
        // Runs after the adapter is set so that the tabs are built from getPageTitle.
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * This builds nine tabs, from CATEGORY0–8 as SplashActivity stores them, so tab index 8 shows
     * CATEGORY8, the others-category. Missing keys give a tab with an empty title and link.
     */
    private void addItemsToViewPager() {
        for (int i = 0; i < 9; i++) {
            addMyFragment(allCategory.getString("CATEGORY" + i, ""), allCategory.getString("LINK" + i, ""));
        }
    }

    /**
     * Passes the link and category name as fragment arguments under php_url and tab_name; the
     * category also becomes the tab title.
     */
    private void addMyFragment(String instant_categoty, String instant_link) {
        InstantAppFragment instantAppFragment = new InstantAppFragment();
        Bundle args = new Bundle();
        args.putString("php_url", instant_link);
        args.putString("tab_name", instant_categoty);
        instantAppFragment.setArguments(args);
        viewPagerAdapter.addFragment(instantAppFragment, instant_categoty);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment keeps aligned by index.
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance that was built up front rather than creating one on demand.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so menu selections never reach the superclass handler.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
