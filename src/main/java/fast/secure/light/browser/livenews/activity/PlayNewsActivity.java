/*
 * Plays a live-news page full screen in a WebView, with a collapsible bottom bar listing other
 * news sites read from a JSON string cached in shared preferences. onCreate reads the link, title
 * and logo from the starting intent, configures the WebView and wires the bar, its timers, the
 * orientation buttons and the site list, then offlineData fills the list the adapter shares. The
 * first page load happens in onResume, while saved instance state lets a recreated activity keep
 * its page. A list tap swaps the title, logo and page, but page_url keeps the intent's link.
 */
package fast.secure.light.browser.livenews.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.handler.RecyclerTouchListener;
import fast.secure.light.browser.livenews.adapter.NewsAppAdapter;
import fast.secure.light.browser.livenews.model.LiveNewsData;
import fast.secure.light.browser.utils.CircleTransform;
import fast.secure.light.browser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayNewsActivity extends AppCompatActivity {

    /**
     * Source of the cached site list: offlineData reads the LIVE_NEWS_JSON_DATA string from it.
     */
    private SharedPreferences preferencesNews;
    private WebView webView;
    LinearLayout linearLayoutBottom;
    private List<LiveNewsData> newsDataList;
    private ProgressBar progressBar;
    /**
     * onCreate overwrites this with the news_link extra, which is null when the extra is absent;
     * it keeps holding the intent's link even after a list tap loads another site.
     */
    private String page_url = "";
    private NewsAppAdapter newsAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to run before setContentView, otherwise the window rejects it; the
        // progress feature is switched on further down with setFeatureInt.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.play_live_news_activity);

        Intent intent = getIntent();
        page_url = intent.getStringExtra("news_link");
        String news_title = intent.getStringExtra("news_title");
        String news_img = intent.getStringExtra("news_img");
        linearLayoutBottom = findViewById(R.id.bottomNewsLayout);

        preferencesNews = getSharedPreferences("indianbrowserpreference", MODE_PRIVATE);
        newsDataList = new ArrayList<>();
        progressBar = findViewById(R.id.pbProcessing);

        webView = findViewById(R.id.webViewShow);

        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setClickable(true);
        webView.setFocusableInTouchMode(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        // Local file access is turned off, while JavaScript, DOM storage, the database API, saved
        // form data and cookies are turned on for pages shown here.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        // Uses a cached copy even when it is stale and goes to the network only when nothing is
        // cached, so a revisited news page can show older content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.getUseWideViewPort();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        CookieManager.getInstance().setAcceptCookie(true);

        // Nothing loads here: a recreated activity gets its page back in onRestoreInstanceState,
        // and onResume loads page_url while getUrl() is still null.
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            // Without network the client is not attached here and only the dialog appears;
            // onResume attaches the same client once a connection exists.
            webView.setWebViewClient(webViewClient);
        } else {
            Utils.showNoConnectionDialog(PlayNewsActivity.this);
        }
        webView.setWebChromeClient(new WebChromeClient());
        final TextView viewNewsName = findViewById(R.id.newsTitle);
        final ImageView imageViewLogo = findViewById(R.id.newsLogo);
        final ImageView imageCloseLayout = findViewById(R.id.closeLayoutBtn);
        final ImageView imageViewShow = findViewById(R.id.showLayoutBtn);

        // Hide the bottom news bar after ten seconds
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                linearLayoutBottom.setVisibility(View.GONE);
                imageViewShow.setVisibility(View.VISIBLE);
            }
        }.start();
        // Loads the intent's logo cropped to a circle; a list tap later reuses this same view for
        // the chosen site's logo.
        Picasso.get().load(news_img).transform(new CircleTransform()).into(imageViewLogo);
        viewNewsName.setText(news_title);
        imageCloseLayout.setOnClickListener(v -> {
            linearLayoutBottom.setVisibility(View.GONE);
            imageViewShow.setVisibility(View.VISIBLE);
        });

        // Each tap starts a new ten-second timer and earlier timers keep running, so a timer
        // started by an earlier tap can hide the bar before ten seconds have passed since this
        // one.
        imageViewShow.setOnClickListener(v -> {
            imageViewShow.setVisibility(View.GONE);
            linearLayoutBottom.setVisibility(View.VISIBLE);
            new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    linearLayoutBottom.setVisibility(View.GONE);
                    imageViewShow.setVisibility(View.VISIBLE);
                }
            }.start();
        });

        ImageView imageCloseNewsPress = findViewById(R.id.closeNewsBtn);
        imageCloseNewsPress.setOnClickListener(v -> finish());

        final ImageView imageExpendButton = findViewById(R.id.expendNewsBtn);
        final ImageView imageShrinkButton = findViewById(R.id.shrinkNewsBtn);

        // Expand and shrink swap visibility so only one of the two shows, and force landscape or
        // portrait respectively.
        imageExpendButton.setOnClickListener(v -> {
            imageExpendButton.setVisibility(View.GONE);
            imageShrinkButton.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });
        imageShrinkButton.setOnClickListener(v -> {
            imageShrinkButton.setVisibility(View.GONE);
            imageExpendButton.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        });
        final RecyclerView recyclerView = findViewById(R.id.newsRecyclerViewBottom);

        // The adapter receives newsDataList itself, so entries added later by offlineData appear
        // once notifyDataSetChanged runs; "Bottom" selects the adapter's non-home row layout.
        newsAppAdapter = new NewsAppAdapter(this, newsDataList, "Bottom");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(newsAppAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position indexes newsDataList, the same list the adapter draws, so the tapped
                // row and the loaded site match; without network only a toast shows and nothing
                // else changes.
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    LiveNewsData data = newsDataList.get(position);
                    String site_link = data.getWebsiteLink();
                    String site_name = data.getWebsiteName();
                    String site_image = data.getWebsiteImage();
                    Picasso.get().load(site_image).transform(new CircleTransform()).into(imageViewLogo);
                    viewNewsName.setText(site_name);
                    // Only the WebView page changes; page_url is untouched, so the non-http branch
                    // in onPageFinished still opens the intent's original link.
                    webView.loadUrl(site_link);
                    linearLayoutBottom.setVisibility(View.GONE);
                    imageViewShow.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(PlayNewsActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Runs last so that newsAppAdapter already exists when offlineData calls
        // notifyDataSetChanged on it.
        offlineData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save overloads write the WebView's state into outState, the bundle that
        // onRestoreInstanceState later hands to restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs before onResume, so a restored page gives getUrl() a value and onResume skips
        // loading page_url again.
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            // getUrl() is null only while nothing has been loaded or restored, so page_url loads
            // once rather than on every resume; the client is attached here in case onCreate had
            // no network.
            if (webView.getUrl() == null) {
                webView.setWebViewClient(webViewClient);
                webView.loadUrl(page_url);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's pausable processing together with the activity; onResume resumes
        // it.
        webView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown, so no WebView call may follow
        // this.
        webView.destroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * One client instance serves both onCreate and onResume, so attaching it twice keeps the same
     * callbacks.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            Log.d("WebViewClient", "onPageStarted");
            // Shows both the layout's progress bar and the window's indeterminate progress; the
            // finish and error callbacks hide only progressBar.
            setProgressBarIndeterminateVisibility(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("WebViewClient", "shouldOverrideUrlLoading : " + request.getUrl().toString());
            progressBar.setVisibility(View.VISIBLE);
            // Every navigation, link taps included, is loaded again in this same WebView, and
            // returning true stops the WebView from also handling the original request.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("WebViewClient", "onPageFinished : " + webView.getProgress());
            progressBar.setVisibility(View.GONE);
            // Non-http pages: open the original news link in an external viewer
            if (!url.startsWith("http")) {
                Uri uri = Uri.parse(page_url);
                // An empty page_url gives an empty Uri string, and then nothing is launched.
                if ("".equals(uri.toString())) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d("WebViewClient", "onReceivedError");
            // Both error callbacks, this request-based one and the older code-based one below,
            // hide the bar so it does not stay visible after a failed load.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always leaves the activity instead of stepping back through the WebView's history.
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the stopped state reloads the current page when online, otherwise shows
        // the no-connection dialog; onResume runs after this.
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            webView.reload();
        } else {
            Utils.showNoConnectionDialog(PlayNewsActivity.this);
        }

    }

    private void offlineData() {
        try {
            // A missing key yields an empty string, which makes the JSONObject constructor throw;
            // the catch then leaves the list empty.
            String jsonString = preferencesNews.getString("LIVE_NEWS_JSON_DATA", "");

            JSONObject jsonDataObj = new JSONObject(jsonString);
            JSONArray jsonArray = jsonDataObj.getJSONArray("result");
            int jsonLength = jsonArray.length();
            // Each entry needs site_name, site_image and site_link; a missing key throws, keeping
            // entries added before it and dropping the rest. For example, if entry 3 of 5 lacks
            // site_link, the list ends with two entries.
            for (int i = 0; i < jsonLength; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String site_name = object.getString("site_name");
                String site_image = object.getString("site_image");
                String site_link = object.getString("site_link");
                LiveNewsData data = new LiveNewsData(site_name, site_image, site_link);
                newsDataList.add(data);
            }

        } catch (Exception ex) {
            Log.d("JSON Exception1", ex.toString());
        }
        // Runs whether parsing succeeded or failed, so the bar shows whatever was added, possibly
        // nothing.
        newsAppAdapter.notifyDataSetChanged();
    }
}
