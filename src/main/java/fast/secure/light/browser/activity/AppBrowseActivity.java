package fast.secure.light.browser.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import fast.secure.light.browser.R;
import fast.secure.light.browser.customfile.MyCustomWebview;
import fast.secure.light.browser.utils.Utility;

public class AppBrowseActivity extends AppCompatActivity {

    private MyCustomWebview advanceWebview;
    private RelativeLayout netConnLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_browse_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        String imgUrl = getIntent().getStringExtra("imgUrl");
        String url = getIntent().getStringExtra("linkUrl");
        RelativeLayout splashLayout = findViewById(R.id.splashLayout);
        netConnLayout = findViewById(R.id.netConnLayout);
        advanceWebview = findViewById(R.id.advanceWebview);
        ImageView appIcon = findViewById(R.id.appIcon);
        // Glide loads the icon asynchronously into appIcon from the image URL passed in the
        // intent.
        Glide.with(this).load(imgUrl).into(appIcon);
        splashLayout.setBackgroundColor(Color.WHITE);
        // Connectivity is checked once here. Later navigations are checked again by WebClient.
        if (Utility.checkInternetConnection(this)) {
            // Only this prefix skips getWebviewSetting and the custom clients, and the same URL is
            // opened both in the web view and by an external ACTION_VIEW handler.
            if (url.startsWith("https://www.am")) {
                splashLayout.setVisibility(View.GONE);
                advanceWebview.loadUrl(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                getWebviewSetting();
                advanceWebview.loadUrl(url);
                advanceWebview.setWebChromeClient(new WebChrome());
                advanceWebview.setWebViewClient(new WebClient());
            }

        } else {
            netConnLayout.setVisibility(View.VISIBLE);
            advanceWebview.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each navigation inside the web view that the WebView asks the client to decide on.
     */
    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // When the connection is gone, the offline layout is shown and the web view hidden,
            // but the navigation itself is not cancelled.
            if (!Utility.checkInternetConnection(AppBrowseActivity.this)) {
                netConnLayout.setVisibility(View.VISIBLE);
                advanceWebview.setVisibility(View.GONE);
            }
            // Delegates to the String overload, which returns false by default, so the WebView
            // loads the link itself.
            return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    private class WebChrome extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Visibility is set again on every progress update from 60 upward. This also makes the
            // web view visible after WebClient has hidden it.
            if (newProgress >= 60) {
                advanceWebview.setVisibility(View.VISIBLE);
            }
            Log.e("Progress===========>", "" + newProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // The back button first walks back through the web view history, and leaves the screen
        // only when there is no earlier page.
        if (advanceWebview.canGoBack()) {
            advanceWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void getWebviewSetting() {
        advanceWebview.getSettings().setUseWideViewPort(true);
        advanceWebview.getSettings().setLoadWithOverviewMode(true);
        advanceWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        advanceWebview.getSettings().setDomStorageEnabled(true);
        advanceWebview.getSettings().setAllowContentAccess(true);
        advanceWebview.getSettings().setAllowFileAccess(false);
        advanceWebview.getSettings().setDatabaseEnabled(true);
        advanceWebview.getSettings().setJavaScriptEnabled(true);
        advanceWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        advanceWebview.getSettings().setAppCacheMaxSize(33554432L);
        advanceWebview.getSettings().setAppCacheEnabled(true);
        advanceWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        advanceWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        advanceWebview.getSettings().setEnableSmoothTransition(true);
        // Devices on KitKat (API 19) or later render the web view on a hardware layer, and older
        // ones on a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            advanceWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            advanceWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
