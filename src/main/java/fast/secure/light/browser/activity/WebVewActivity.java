/*
 * Shows one web page, whose address comes from the launching Intent's "page_link" extra, in an
 * ObservableWebView with a tinted progress bar. onCreate styles the window and sets up the view,
 * applies setWebViewSettings, and loads page_url only when Utils reports a network; otherwise it
 * shows a no-connection dialog. onResume retries the load if nothing has loaded yet. The shared
 * webViewClient shows and hides the progress bar. It hands non-http addresses, and any load error,
 * to another app through ACTION_VIEW and then finishes this screen. Back steps through the
 * WebView's history before the screen closes.
 */
package fast.secure.light.browser.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.Utils;

public class WebVewActivity extends AppCompatActivity {
    private ObservableWebView webView;
    /**
     * Read by every webViewClient callback, so it must be assigned in onCreate before any loadUrl
     * call.
     */
    private ProgressBar progressBar;

    /*page loading callbacks; on failure the link is handed to an external viewer*/
    WebViewClient webViewClient = new WebViewClient() {
        // Runs at every page start, including each redirect target. It shows the progress bar and
        // also asks for the window's indeterminate spinner.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            Log.d("WebViewClient", "onPageStarted");
            WebVewActivity.this.setProgressBarIndeterminateVisibility(true);
            // A URL without an "http" prefix is not shown here; it is handed out.
            if (!url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                // An empty URL launches nothing, and the WebView stays open.
                if (!uri.toString().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    WebVewActivity.this.startActivity(intent);
                    // Finishing after the external launch means Back from the other app does not
                    // return to this empty screen.
                    WebVewActivity.this.finish();
                }
            }
        }

        // Only logs the URL. With a client set, super returns false, so the WebView loads every
        // URL itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("WebViewClient", "shouldOverrideUrlLoading : " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // getProgress is logged only for diagnostics. Hiding the bar here pairs with showing
            // it in onPageStarted.
            Log.d("WebViewClient", "onPageFinished : " + webView.getProgress());
            progressBar.setVisibility(View.GONE);
        }

        // Every reported error ends the in-app view, with no check of whether the request was for
        // the main frame. The page reopened externally is page_url, not the URL that failed.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d("WebViewClient", "onReceivedError");
            progressBar.setVisibility(View.GONE);
            Uri uri = Uri.parse(page_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            WebVewActivity.this.startActivity(intent);
            WebVewActivity.this.finish();
        }
    };
    /**
     * Holds the address taken from the extra in onCreate. The same value is used by onCreate,
     * onResume and onReceivedError.
     */
    private String page_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        Intent intent = getIntent();
        page_url = intent.getStringExtra("page_link");
        // Hide the action bar and tint the status bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // setStatusBarColor exists from Lollipop on. The status bar color only shows when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        progressBar = (ProgressBar) findViewById(R.id.pbProcessing);
        int color = getResources().getColor(R.color.colorPrimary);
        // MULTIPLY tints the spinner's indeterminate drawable with colorPrimary.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        webView = (ObservableWebView) findViewById(R.id.webViewShow);
        // Uses a hardware layer from KitKat on; older devices render through a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setClickable(true);
        webView.setFocusableInTouchMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setWebViewSettings();
        // The client is attached only when a load is about to start. With no network here,
        // onResume attaches it and loads once a network is available.
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            webView.setWebViewClient(webViewClient);
            webView.loadUrl(page_url);
        } else {
            Utils.showNoConnectionDialog(WebVewActivity.this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSettings() {
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        // 1024 * 1024 * 200 = 209,715,200 bytes, a 200 MiB limit for the app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 200);
        settings.setAllowFileAccess(false);
        settings.setSupportMultipleWindows(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Cached copies are used even when stale.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCachePath(getApplicationContext().getFilesDir().getPath());
        // fit the page to the screen width
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // This second setAppCachePath call is the one that takes effect. It replaces the files-dir
        // path set a few lines above with the cache dir.
        settings.setAppCachePath(cacheDirPath);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.getUseWideViewPort();
        settings.setDatabaseEnabled(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setEnableSmoothTransition(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            // getUrl() stays null until a load has started, so resuming after a successful load
            // does not reload the page.
            if(webView.getUrl()==null){
                webView.setWebViewClient(webViewClient);
                webView.loadUrl(page_url);
            }
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause, and resumed after super.onResume
        // in onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the webView must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history. The activity closes only when there is no
        // earlier page.
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
            webView.removeAllViews();
            finish();
            // Plays a slide-left/slide-right exit animation in place of the default transition.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
