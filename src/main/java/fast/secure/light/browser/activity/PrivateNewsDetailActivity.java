/*
 * Shows a single news item whose fields arrive as intent extras. It loads a banner ad, gives the
 * action bar a black "News" title and an up arrow, and lays a yellow reader-mode overlay over the
 * content when the shared preference flag is set. Text views and the image are filled only from
 * non-empty extras, so missing values keep the layout's defaults. Leaving by the up arrow or Back
 * plays a left-to-right slide.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import fast.secure.light.browser.R;

public class PrivateNewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_news_details);

        // The ads SDK is initialised with the app id before the banner's request is built and
        // loaded below.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The span covers index 0 to the full length, so the whole title is drawn black.
        SpannableString s = new SpannableString("News");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(s);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_left);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Find views to update
        FrameLayout frameLayout=findViewById(R.id.newsFrameLayout);
        ImageView newsImage = findViewById(R.id.newsImage);
        TextView newsTitle = findViewById(R.id.newsTitle);
        TextView newsDescription = findViewById(R.id.newsDescription);
        TextView newsTimes = findViewById(R.id.newsTimes);
        TextView newsSource = findViewById(R.id.newsSource);

        SharedPreferences sharedPreferences=getSharedPreferences("indianbrowserpreference", MODE_PRIVATE);
        boolean isReaderMode=sharedPreferences.getBoolean("isReaderMode", false);
        // The drawable is set as the frame's foreground, so it tints over the content instead of
        // replacing the background; the action bar gets the same colour.
        if (isReaderMode){

            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.light_yellow));
            frameLayout.setForeground(colorDrawable);
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
        }
        // The keys must match what the sender puts in; the description is read under
        // "newDescription" exactly as spelled.
        if (getIntent().getExtras() != null) {
            String news_title=getIntent().getExtras().getString("newsTitle");
            String news_description=getIntent().getExtras().getString("newDescription");
            String news_image=getIntent().getExtras().getString("newsImage");
            String news_source=getIntent().getExtras().getString("newsSource");
            String news_times=getIntent().getExtras().getString("newsTimes");

            // Each field is set only when its extra is non-null and non-empty; otherwise the
            // layout's text stays.
            if (news_title != null && !news_title.equals(""))
                newsTitle.setText(news_title);
            if (news_description != null && !news_description.equals(""))
                newsDescription.setText(news_description);
            if (news_source != null && !news_source.equals(""))
                newsSource.setText(news_source);
            if (news_times != null && !news_times.equals(""))
                newsTimes.setText(news_times);
            // Glide fetches and decodes the image off the main thread and sets it into the view
            // when ready.
            if (news_image != null && !news_image.equals(""))
                Glide.with(this).load(news_image).into(newsImage);
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home (up) item is acted on, but true is returned for every item, so all
        // selections count as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the override applies to the transition of this closing activity.
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
}
