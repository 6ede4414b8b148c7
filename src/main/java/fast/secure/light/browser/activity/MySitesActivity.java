/*
 * Shows the saved sites in a four-column grid built in code, using CustomMyListAdapter over the
 * list that Utility.readMyListData returns. A tap writes the chosen site's URL and title to the
 * shared preferences, raises the static flag and finishes, so the caller can act on both.
 */
package fast.secure.light.browser.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.adapter.CustomMyListAdapter;
import fast.secure.light.browser.model.MyListModel;
import fast.secure.light.browser.utils.Utility;

import java.util.ArrayList;

/**
 * The sites saved with "add to list" (file my_fav_list). A tap hands the site to MainActivity
 * through prefs my_list_url / my_list_title and toLoadMyListApp, which loads it in the tab.
 */
public class MySitesActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity; it is set only after the preferences have been
     * written.
     */
    public static boolean toLoadMyListApp;
    private ArrayList<MyListModel> myListModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        setContentView(gridView);

        try {
            // On any read failure the grid gets an empty list, so myListModels is never null when
            // the click handler indexes it.
            myListModels = Utility.readMyListData(this);
        } catch (Exception e) {
            // Nothing saved yet.
            myListModels = new ArrayList<>();
        }
        gridView.setAdapter(new CustomMyListAdapter(this, "my_fav_list", myListModels));

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            SharedPreferences.Editor editor = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE).edit();
            editor.putString("my_list_url", myListModels.get(position).getUrl());
            editor.putString("my_list_title", myListModels.get(position).getTitle());
            // apply() writes to disk later but updates the in-memory preferences at once, so a
            // reader in the same process sees the values after finish().
            editor.apply();
            toLoadMyListApp = true;
            finish();
        });
    }
}
