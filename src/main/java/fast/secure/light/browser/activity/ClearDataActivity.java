/*
 * Confirms and clears bookmarks, cache or cookies. Each of the three public handlers takes a View,
 * the signature android:onClick in a layout needs, and nothing in this class calls them. Each
 * handler shows an AlertDialog and runs its clear action only on OK. The up arrow and Back both
 * close the screen with a slide animation.
 */
package fast.secure.light.browser.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.R;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.utils.Utility;

public class ClearDataActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_data_file);


        SpannableString spannableString = new SpannableString("Clear Data");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannableString);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Reader mode is shown as a light-yellow foreground drawn over the whole frame, tinting
        // everything inside it.
        FrameLayout frameLayout = findViewById(R.id.clearDataActivity);
        // Reads the same preference file the selection screens use for their flags.
        SharedPreferences pref = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        boolean isReaderMode = pref.getBoolean("isReaderMode", false);

        if (isReaderMode){
            frameLayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        }
    }


    public void onClearBookmarkClicked(View view) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Clear Bookmark");
        alertDialog.setMessage("Are you sure want to clear Bookmarks data?");
        alertDialog.setPositiveButton("OK", (dialogInterface, i) -> {
            // deleteTable removes the entire BOOKMARK table, not single entries.
            new RecordsDatabase(this).deleteTable("BOOKMARK");
        });
        // Any button click dismisses an AlertDialog on its own, so Cancel leaves all data
        // untouched.
        alertDialog.setNegativeButton("Cancel", (dialogInterface, i) -> alertDialog.setCancelable(true));
        alertDialog.show();
    }


    public void onClearCacheClicked(View view) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Clear Cache");
        alertDialog.setMessage("Are you sure want to clear Cache ?");
        alertDialog.setPositiveButton("OK", (dialogInterface, i) -> {
            // Runs on the main thread when OK is pressed; the work is done inside
            // Utility.clearCache.
            Utility.clearCache(this);
        });
        alertDialog.setNegativeButton("Cancel", (dialogInterface, i) -> alertDialog.setCancelable(true));
        alertDialog.show();

    }


    public void onClearCookiesClicked(View view) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Clear Cookies");
        alertDialog.setMessage("Are you sure want to clear your cookies ?");
        alertDialog.setPositiveButton("OK", (dialogInterface, i) -> {


            // The cookie removal is done in Utility.clearCookies using this activity as context.
            Utility.clearCookies(this);

        });
        alertDialog.setNegativeButton("Cancel", (dialogInterface, i) -> alertDialog.setCancelable(true));
        alertDialog.show();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar up arrow is routed through onBackPressed, so it gets the same closing
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Every item is reported as handled, including ones not matched above.
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super so the closing transition slides the screen out to the right instead
        // of the default animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
