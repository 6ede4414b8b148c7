/*
 * Checks the address-bar paths of the browser fragment under Robolectric: choosing a search
 * engine, typed and suggested searches, voice input, the ad-block gate and desktop mode. @Before
 * only stores the news-language preferences, and each test calls start() itself, so b11 can write
 * the block list before the activity exists. The static helpers type text and press Go, poll with
 * until, click menu positions and read the URL last given to the current fragment's WebView. The
 * shadow WebView does not call its client, so finishPage reports each load as started and
 * finished.
 */
package fast.secure.light.browser.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.asynktask.ReadAdblockTagAsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Address-bar jobs of the browser: search engine, suggestions, voice search, ad block, desktop mode (B2-B4, B11, B12). */
@RunWith(RobolectricTestRunner.class)
public class BrowserSearchTest {

    private MainActivity activity;

    @Before
    public void prefs() {
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true).apply();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A longer idle than a single page load needs, giving startup work a full second before
        // the test touches the fragment.
        Host.idle(1000);
    }

    /** Lets replies arrive until the condition holds (at most 10 s). */
    static void until(BooleanSupplier condition) {
        // 200 rounds of 50 ms make the 10 s limit; if the condition still fails, the final assert
        // fails the test with no message.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Host.idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * MainActivity.browserFrag changes on every start(), so it is read fresh each time instead of
     * being cached.
     */
    static BrowserFragment frag() {
        return MainActivity.browserFrag;
    }

    static String lastUrl() {
        return shadowOf(frag().mWebView).getLastLoadedUrl();
    }

    /** Types into a field and presses the keyboard's Go. */
    static void type(TextView field, String text) {
        field.setText(text);
        // Calls the field's editor action handling as the keyboard's Go key would, which is how
        // the app starts a search from either bar.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** The host's part: the WebView reports the page it was asked for as started and finished. */
    static void finishPage() {
        WebView wv = frag().mWebView;
        // Uses the last loaded URL, so the callbacks report the same page the app asked for.
        String url = lastUrl();
        WebViewClient client = shadowOf(wv).getWebViewClient();
        client.onPageStarted(wv, url, null);
        client.onPageFinished(wv, url);
    }

    static void clickMenuItem(MainActivity activity, int position) {
        activity.findViewById(R.id.btn_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the opened sheet is laid out
        GridView grid = activity.findViewById(R.id.custom_menuGrid);
        // Clicks with a null view and id 0, so the grid's item listener sees only the position.
        grid.performItemClick(null, position, 0);
    }

    @Test
    public void b2_searchEngineIsPickedAndUsed() {
        start();
        frag().getView().findViewById(R.id.home_search_icon).performClick();
        frag().getView().findViewById(R.id.youtube_search).performClick();
        // Position 4 is what choosing the YouTube icon stores.
        assertEquals(4, Host.prefs().getInt("searchViaIconPosition", 0));
        type(frag().mFocusEditText, "cats");
        // the YouTube icon searches YouTube
        assertEquals("https://www.youtube.com/results?search_query=cats", lastUrl());

        finishPage();
        // On a loaded page, the engine is chosen again from the page bar's own icon and applies to
        // searchViewText.
        frag().getView().findViewById(R.id.browser_search_icon).performClick();
        frag().getView().findViewById(R.id.brow_bing_search).performClick();
        type(frag().searchViewText, "dogs");
        assertEquals("https://www.bing.com/search?q=dogs", lastUrl());
    }

    @Test
    public void b3_suggestionsHintsRecentAndHistoryRowsLoadTheirUrls() throws Exception {
        start();
        BrowserFragment frag = frag();
        ListView rows = frag.suggestionListView;
        frag.mFocusEditText.requestFocus();
        // Waits for focus to attach the suggestion adapter before typing.
        until(() -> rows.getAdapter() != null);
        frag.mFocusEditText.setText("cricket");
        TextView hint = frag.getView().findViewById(R.id.dynamicSearchText);
        // Waits for two suggestion rows and for the hint to show the typed text.
        until(() -> rows.getAdapter().getCount() == 2 && hint.getText().toString().equals("cricket"));
        TextView first = rows.getAdapter().getView(0, null, rows).findViewById(R.id.searchText);
        assertEquals("cricket score", first.getText().toString());
        rows.performItemClick(null, 0, 0);
        // The suggestion search keeps the space unencoded in the URL.
        assertEquals("https://www.google.co.in/search?q=cricket score", lastUrl());
        finishPage();

        // on the page: a recent search, then the keyword hint, then the history row
        frag.getView().findViewById(R.id.titleTextView).performClick();
        ListView pageRows = frag.browserSuggetionList;
        // A single history row, the one from the first search.
        assertEquals(1, pageRows.getAdapter().getCount());
        frag.searchViewText.setText("in");
        TextView recent = frag.getView().findViewById(R.id.browserRecentSearchText);
        until(() -> recent.getText().toString().equals("https://in.linkedin.com"));
        recent.performClick();
        assertEquals("https://in.linkedin.com", lastUrl());
        frag.searchViewText.setText("train");
        TextView pageHint = frag.getView().findViewById(R.id.brow_dynamicSearchText);
        until(() -> pageHint.getText().toString().equals("train"));
        pageHint.performClick();
        assertEquals("https://www.irctc.co.in/", lastUrl());
        frag.getView().findViewById(R.id.titleTextView).performClick();
        // Tapping the history row loads the earlier search URL again.
        pageRows.performItemClick(null, 0, 0);
        assertEquals("https://www.google.co.in/search?q=cricket score", lastUrl());
    }

    @Test
    public void b4_voiceSearchAsksForTheMicrophoneThenLoadsWhatWasSaid() {
        start();
        frag().getView().findViewById(R.id.miketospeech).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Forwards a grant for the recorded request, as the system would after the user allows the
        // microphone.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent recognizer = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("weather today")));
        // The single result "weather today" becomes a search URL with the space kept as is.
        shadow.receiveResult(recognizer, Activity.RESULT_OK, said);
        assertEquals("https://www.google.co.in/search?q=weather today", lastUrl());
    }

    @Test
    public void b11_adBlockBehindTheShareGateAnswersListedHostsEmpty() throws Exception {
        // the block list as the intro screen fetches it
        new ReadAdblockTagAsync(RuntimeEnvironment.getApplication()).execute();
        // Waits until the task has written ad_block_list into the app's files directory.
        until(() -> new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad_block_list").exists());
        start();
        type(frag().mFocusEditText, "news.example");
        finishPage();

        // Menu position 3 is ad block; without the feature unlocked it shows the premium panel and
        // leaves isAdsBlocked false.
        clickMenuItem(activity, 3);
        assertEquals(View.VISIBLE, activity.premieum_feature_layout.getVisibility());
        assertFalse(Host.prefs().getBoolean("isAdsBlocked", false));

        // after a restart, with the tab restored, the page's switch opens the same panel; sharing
        // unlocks (WhatsApp missing: asked to install it)
        start();
        frag().getView().findViewById(R.id.browser_internet_icon).performClick();
        ((Switch) frag().popupWindow.getContentView().findViewById(R.id.ad_block_switch)).setChecked(true);
        assertEquals(View.VISIBLE, activity.premieum_feature_layout.getVisibility());
        activity.findViewById(R.id.whatsappGroups).performClick();
        // With no installWhatsApp in this test, the share button still unlocks the feature and
        // hides the panel, then asks to install the app.
        assertEquals(1, Host.prefs().getInt("premieumFeature", 0));
        assertEquals(View.GONE, activity.premieum_feature_layout.getVisibility());
        TextView ask = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("WhatsApp is not installed. Do you want to install it?", ask.getText().toString());
        // Once unlocked, the same position sets isAdsBlocked.
        clickMenuItem(activity, 3);
        assertTrue(Host.prefs().getBoolean("isAdsBlocked", false));

        WebView wv = frag().mWebView;
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // A listed host gets a response whose data stream is empty; an unlisted host gets null, so
        // the WebView loads it as usual.
        assertEquals(0, client.shouldInterceptRequest(wv, request("https://ads.example/banner.js")).getData().available());
        assertNull(client.shouldInterceptRequest(wv, request("http://www.news.example/style.css")));
    }

    @Test
    public void b12_desktopModeUsesTheDesktopUserAgentOnTheNextLoad() {
        start();
        type(frag().mFocusEditText, "news.example");
        finishPage();
        // The default agent is the mobile one, which the desktop check below must no longer
        // contain.
        assertTrue(frag().mWebView.getSettings().getUserAgentString().contains("Mobile"));

        // Menu position 10 is desktop mode; the new agent is checked only after the next load.
        clickMenuItem(activity, 10);
        assertTrue(Host.prefs().getBoolean("isDesktopMode", false));
        type(frag().searchViewText, "shop.example");
        finishPage();
        String agent = frag().mWebView.getSettings().getUserAgentString();
        assertTrue(agent, agent.contains("Windows NT") && !agent.contains("Mobile"));
    }

    /**
     * Minimal subresource request: a GET that is not for the main frame, with no gesture, no
     * redirect and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
