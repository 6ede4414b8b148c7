/*
 * Shows a list of news items that was saved earlier as a serialized ArrayList in the app-private
 * file "privateNewsResults". The list is read on create and shown in a vertical RecyclerView
 * through PrivateNewsAdapter. When reader mode is stored in the shared preferences, the layout and
 * the action bar are tinted light yellow. If the file is missing or cannot be deserialized, the
 * error is printed and the list stays empty.
 */
package fast.secure.light.browser.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.adapter.PrivateNewsAdapter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class AllPrivateNewsActivity extends AppCompatActivity {
    private RecyclerView privateNewsRecycler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_news_activity);
        SpannableString spannableString = new SpannableString("News");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableString.length(), 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannableString);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(2);
        }
        privateNewsRecycler = findViewById(R.id.privateNewsRecycler);
        FrameLayout parent_layout = findViewById(R.id.allNewsFrameLayout);
        SharedPreferences sharedPreferences = getSharedPreferences("indianbrowserpreference", MODE_PRIVATE);
        // The same drawable is used for the layout foreground and the action bar background, so
        // both get the same light yellow tint.
        if (sharedPreferences.getBoolean("isReaderMode", false)) {
            ColorDrawable drawableActionBar = new ColorDrawable(getResources().getColor(R.color.light_yellow));
            parent_layout.setForeground(drawableActionBar);
            getSupportActionBar().setBackgroundDrawable(drawableActionBar);
        }
        // A missing file arrives as FileNotFoundException, which is an IOException. Both failure
        // cases only print the stack trace, and the screen opens with no list.
        try {
            getNewsDataFromCache();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void getNewsDataFromCache() throws IOException, ClassNotFoundException {
        // If the file does not exist, openFileInput throws here, before the try block, so there is
        // nothing to close.
        FileInputStream fileInputStream = openFileInput("privateNewsResults");
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(fileInputStream);
            // The cast is to a raw ArrayList, so the element type is not checked here. The adapter
            // receives whatever objects were serialized.
            ArrayList newsModelArrayList = (ArrayList) objectInputStream.readObject();
            // A null or empty list leaves the RecyclerView without an adapter or layout manager,
            // so nothing is drawn.
            if (newsModelArrayList != null && newsModelArrayList.size() > 0) {
                PrivateNewsAdapter privateNewsAdapter = new PrivateNewsAdapter(this, newsModelArrayList);
                privateNewsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                privateNewsRecycler.setNestedScrollingEnabled(false);
                privateNewsRecycler.setAdapter(privateNewsAdapter);
            }
        } finally {
            // This runs whether reading succeeds or throws, so the file stream is closed, and the
            // object stream too if it was created.
            fileInputStream.close();
            if (objectInputStream != null)
                objectInputStream.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true for every item, consuming all menu selections, and treats the Up arrow as a
        // back press.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
