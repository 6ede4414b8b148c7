/*
 * Shows browsing history and bookmarks as two tabs in a ViewPager. Both lists are read from
 * RecordsDatabase while the fragments are built. History is reversed from cursor order and pruned
 * so each URL appears once, and bookmarks are only reversed. The menu's delete actions wipe the
 * whole HISTORY or BOOKMARK table after confirmation, clear the matching in-memory list and
 * refresh the fragment's static adapter when one exists. A positive "tabPosition" extra opens a
 * tab other than History.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.R;
import fast.secure.light.browser.adapter.ViewPagerAdapter;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.fragment.BookMarkFragment;
import fast.secure.light.browser.fragment.HistoryFragment;
import fast.secure.light.browser.model.BookMarkModel;
import fast.secure.light.browser.model.HistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {


    RecordsDatabase recordsDatabase;
    private ViewPager viewPager;
    public ArrayList<BookMarkModel> bookMarkLists;
    public ArrayList<HistoryModel> historyLists;

    /**
     * A single cursor field is reused by both list loaders; each closes it before returning.
     */
    private Cursor cursor;
    public static boolean isHistoryCall;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity);
        FrameLayout frameLayout = findViewById(R.id.historyLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        SpannableString spannableString = new SpannableString("History");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannableString);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.commit();

        bookMarkLists = new ArrayList<>();
        historyLists = new ArrayList<>();

        // Reader mode comes from the same preference file the selection screens use.
        SharedPreferences pref = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);

        recordsDatabase = new RecordsDatabase(this);

        boolean isReaderMode = pref.getBoolean("isReaderMode", false);

        if (isReaderMode){
            frameLayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        }

        tabLayout.addTab(tabLayout.newTab().setText("History"));
        tabLayout.addTab(tabLayout.newTab().setText("Bookmark"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // getFragments runs here and performs both database reads synchronously on the main
        // thread.
        final ViewPagerAdapter historyViewPager = new ViewPagerAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(historyViewPager);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        if (getIntent().getExtras() != null) {

           // getInt returns 0 when the key is absent, and page 0 is already showing, so only
           // positive values move the pager; for example 1 opens Bookmark.
           int  tabPosition = getIntent().getExtras().getInt("tabPosition");
            if ( tabPosition> 0) {
                viewPager.setCurrentItem(tabPosition);
            }
        }

    }


    /**
     * Rebuilds the history list from the database, newest-first by cursor order reversed, with
     * repeated URLs removed.
     */
    private ArrayList<HistoryModel> getHistoryList() {

        // Clearing first means repeated calls do not append a second copy of every row.
        if (historyLists.size() > 0) {
            historyLists.clear();
        }
        cursor = recordsDatabase.getAllData("HISTORY");
        if (cursor.moveToFirst()) {
            do {
                historyLists.add(new HistoryModel(cursor.getString(cursor.getColumnIndex("TITLE")),
                        cursor.getString(cursor.getColumnIndex("URL")),
                        cursor.getInt(cursor.getColumnIndex("id"))
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Reversing before pruning makes the last row for a URL the one kept. For example, rows
        // A(url x), B(url y), C(url x) become C, B, A, and pruning keeps C and B.
        Collections.reverse(historyLists);
        // historyLists is replaced by the pruned list, and that same object goes to
        // HistoryFragment, so clearing it later in the delete handler empties what the fragment
        // was given.
        historyLists = removeDuplicateHistory(historyLists);
        return historyLists;
    }

    /**
     * Keeps the first occurrence of each entry, comparing every item against all kept items; a
     * match on URL or on equals marks a duplicate. Input order is preserved and the input list is
     * not modified.
     */
    public ArrayList<HistoryModel> removeDuplicateHistory(ArrayList<HistoryModel> inputList) {

        ArrayList<HistoryModel> prunedList = new ArrayList<>();
        boolean isReallyAdd;
        for (HistoryModel m1 : inputList) {
            isReallyAdd = false;
            for (HistoryModel m2 : prunedList) {
                if (m2.getUrl().equals(m1.getUrl()) || m2.equals(m1)) {
                    isReallyAdd = true;
                    break;
                }
            }
            // isReallyAdd is true when a duplicate was found, so only unmatched items are added.
            if (!isReallyAdd) prunedList.add(m1);
        }
        return prunedList;
    }


    /**
     * Appends to bookMarkLists without clearing it first; getFragments is its only caller in this
     * class.
     */
    private ArrayList<BookMarkModel> getBookMarkList() {

        cursor = recordsDatabase.getAllData("BOOKMARK");
        if (cursor.moveToFirst()) {
            do {
                bookMarkLists.add(new BookMarkModel(cursor.getString(cursor.getColumnIndex("TITLE")),
                        cursor.getString(cursor.getColumnIndex("URL")),
                        cursor.getInt(cursor.getColumnIndex("id"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Reversed from cursor order so the last stored rows appear first, with no deduplication.
        Collections.reverse(bookMarkLists);
        return bookMarkLists;
    }

    /**
     * The lists are passed into the fragment constructors, so each fragment shows the data loaded
     * here; order must match the History then Bookmark tabs.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        HistoryFragment historyFragment = new HistoryFragment(getHistoryList());
        BookMarkFragment fragment = new BookMarkFragment(getBookMarkList());

        fragmentList.add(historyFragment);
        fragmentList.add(fragment);
        return fragmentList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }else if (id == R.id.delete){
            // The confirmation is shown only when there is visible history; with an empty list the
            // item does nothing.
            if (historyLists.size()>0){
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HistoryActivity.this);
                alertDialog.setTitle("Clear History");
                alertDialog.setMessage("Are you sure to delete your history ?");
                alertDialog.setPositiveButton("Yes", (dialogInterface, i) -> {

                    // The whole table is deleted, including duplicate rows that pruning had hidden
                    // from the list.
                    recordsDatabase.deleteTable("HISTORY");
                    historyLists.clear();
                    // The static adapter stays null until the fragment has built its list, so the
                    // refresh is skipped then; the cleared list is still what the fragment holds.
                    if (HistoryFragment.historyBookmarkRecyclerAdapter != null)
                        HistoryFragment.historyBookmarkRecyclerAdapter.notifyDataSetChanged();
                });
                alertDialog.setNegativeButton("No", (dialogInterface, i) -> {
                   dialogInterface.dismiss();
                });
                alertDialog.show();
            }

        }else if (id == R.id.bookmarkDelete){
            // Same guard as history: with no bookmarks loaded the confirmation is not shown.
            if (bookMarkLists.size()>0){
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HistoryActivity.this);
                alertDialog.setTitle("Clear Bookmark");
                alertDialog.setMessage("Are you sure to delete your bookmark ?");
                alertDialog.setPositiveButton("OK", (dialogInterface, i) -> {
                    recordsDatabase.deleteTable("BOOKMARK");
                    bookMarkLists.clear();
                    // Notifying the static adapter redraws the now-empty list that
                    // BookMarkFragment received from getBookMarkList.
                    if (BookMarkFragment.bookmarkAdapter != null)
                        BookMarkFragment.bookmarkAdapter.notifyDataSetChanged();
                });
                alertDialog.setNegativeButton("Cancel", (dialogInterface, i) -> alertDialog.setCancelable(true));
                alertDialog.show();
            }
        }
        // Every item is reported as handled, including the up arrow.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finish and the slide-out transition follow super, matching the other screens' closing
        // animation.
        finish();

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
