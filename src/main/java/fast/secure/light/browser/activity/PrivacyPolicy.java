/*
 * Shows the page named by the "privacy_policy_url" extra in a WebView, under an action bar with a
 * black title and a back arrow. When the "isReaderMode" flag in "indianbrowserpreference" is true,
 * a light-yellow tint covers the layout and the action bar. Up and back both close the screen with
 * a slide transition.
 */
package fast.secure.light.browser.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.R;

public class PrivacyPolicy extends AppCompatActivity {
    private String privacy_policy_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacyplicy);
        SpannableString ss = new SpannableString("Privacy Policy");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, ss.length(), 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ss);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_left);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(2);
        }
        if (getIntent().getExtras() != null) {
            privacy_policy_url = getIntent().getExtras().getString("privacy_policy_url");
        }
        FrameLayout privacyplicylayout = findViewById(R.id.privacypolicyLayout);
        // Reader mode is read once here, so a change elsewhere only takes effect the next time the
        // screen opens.
        boolean isReadMode = getSharedPreferences("indianbrowserpreference", MODE_PRIVATE).getBoolean("isReaderMode", false);
        if (isReadMode) {
            ColorDrawable yellowOverlay = new ColorDrawable(getResources().getColor(R.color.light_yellow));
            privacyplicylayout.setForeground(yellowOverlay);
            getSupportActionBar().setBackgroundDrawable(yellowOverlay);
        }

        WebView WebView = (WebView) findViewById(R.id.WebView);
        WebView.loadUrl(privacy_policy_url);
        WebView.setWebViewClient(new WebCount());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar items clicks here
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled, not only home.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Slides the closing screen out to the right.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    // Keeps clicked links loading inside this web view
    public static class WebCount extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            webview.loadUrl(url);
            // Returning true tells the WebView that the load was handled here.
            return true;
        }
    }
}
