/*
 * Shows downloads in two tabs: recent downloads and a file manager, each hosted by a ViewPager.
 * Before the fragments are built, every row of the DOWNLOADINFO table is copied into the public
 * downloadDataList. The "COME_FROM" intent extra picks the opening tab, and a pager listener plus
 * a tab listener keep the tabs and pages in step in both directions. Reader mode is read from the
 * "MyPrefrance" file, not the file the other screens here read.
 */
package fast.secure.light.browser.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.adapter.ViewPagerAdapter;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.downloads.okDownloader.DownloadFragment;
import fast.secure.light.browser.files.fragment.FileMngrFragment;
import fast.secure.light.browser.model.DownloadDataModel;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfo extends AppCompatActivity {

    /**
     * Filled once in onCreate from the database and exposed publicly; it is not refreshed while
     * the screen stays open.
     */
    public ArrayList<DownloadDataModel> downloadDataList;
    public RecordsDatabase recordsDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_info);
        SpannableString spannableString = new SpannableString("Download");

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannableString);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Zero elevation lets the tab strip sit flush under the action bar.
            getSupportActionBar().setElevation(0.0f);
        }

        // A missing extra defaults to true, so callers that pass nothing open on the downloads
        // tab.
        boolean comeFromDownload = getIntent().getBooleanExtra("COME_FROM",true);

        FrameLayout frameLayout = findViewById(R.id.downloadFrameLayout);

        // This file name differs from "indianbrowserpreference", so the reader-mode flag here is
        // read from a different preference file than the other screens use.
        SharedPreferences pref = getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE);
        boolean isReaderMode = pref.getBoolean("isReaderMode", false);

        if (isReaderMode){
            frameLayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        }

        ViewPager viewPager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        downloadDataList = new ArrayList<>();
        // The database must exist before onGetDownloadingData runs, because that method reads
        // through this field.
        recordsDatabase = new RecordsDatabase(this);
        onGetDownloadingData();
        tabLayout.addTab(tabLayout.newTab().setText("Recent Downloaded"));
        tabLayout.addTab(tabLayout.newTab().setText("File Manager"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fragment order in getFragments must match the tab order added above, since tab position
        // is used directly as page index.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(adapter);

        // Index 0 is the downloads page and index 1 the file manager, as built in getFragments.
        if (comeFromDownload){
            viewPager.setCurrentItem(0);
        }else {
            viewPager.setCurrentItem(1);
        }

        // Swiping pages updates the selected tab; the listener below handles the reverse
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });


    }
    private void onGetDownloadingData() {

        // getAllData returns a cursor over the whole table; on an empty table moveToFirst is false
        // and the list stays empty.
        Cursor cursor = recordsDatabase.getAllData("DOWNLOADINFO");

        if (cursor.moveToFirst()){

            do {

                // Arguments follow the constructor order id, FILE, URL, PROGRESSSIZE, TOTALSIZE,
                // DOWNLOADINGSIZE; for example three stored rows yield three models in cursor
                // order.
                downloadDataList.add(new DownloadDataModel(cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("FILE")),
                        cursor.getString(cursor.getColumnIndex("URL")),
                        cursor.getInt(cursor.getColumnIndex("PROGRESSSIZE")),
                        cursor.getInt(cursor.getColumnIndex("TOTALSIZE")),
                        cursor.getInt(cursor.getColumnIndex("DOWNLOADINGSIZE")))
                );

            }while(cursor.moveToNext());

        }
        // The cursor is closed after reading to release its database resources.
        cursor.close();
    }

    /**
     * Builds new fragment instances on each call; position 0 is downloads and 1 the file manager.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DownloadFragment());
        fragmentList.add(new FileMngrFragment());
        return fragmentList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every menu item is reported as handled.
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After super.onBackPressed, finish is also called, followed by the slide-out transition.
        finish();

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }
}
