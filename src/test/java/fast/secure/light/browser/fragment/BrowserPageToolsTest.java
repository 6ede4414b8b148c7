/*
 * Drives the browser fragment of a fully set-up MainActivity under Robolectric and checks the page
 * tools reached from the menu grid, the page popup, a long press on the WebView, and the client
 * callbacks a page can raise. Before each test, openPage stores the news-language preferences,
 * builds the activity and loads PAGE. It then calls the client's started and finished callbacks by
 * hand, because the shadow WebView never calls them. The PageWebView shadow, installed through
 * @Config, records find calls, returns an empty Picture and ignores javascript: loads. The helpers
 * open the UI and unwrap the intents the app starts, and the tests assert on preferences, view
 * visibility, started intents and requests seen by StubServer.
 */
package fast.secure.light.browser.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.webkit.WebViewFeature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MainActivity;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browser jobs B13-B24: the page's tools from the menu sheet, the page popup, long press and the page's own prompts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserPageToolsTest.PageWebView.class)
public class BrowserPageToolsTest {
    /**
     * Every test loads this URL in openPage and later expects it back in shared text, shortcut
     * extras, the report link and error reports.
     */
    private static final String PAGE = "https://www.example.com/page";
    /**
     * openPage sets these three fields again before each test, so no test sees another test's
     * activity.
     */
    private MainActivity activity;
    private BrowserFragment frag;
    private WebView web;

    /** The WebView as far as a real one goes here: find in page is recorded, a picture can be taken, javascript: URLs keep the page. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Ordered log of find calls: the search text from findAllAsync, then "next" or "previous"
         * for each findNext, so b15 can compare the whole sequence as one list.
         */
        final List<String> finds = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            // Only non-javascript URLs reach ShadowWebView.loadUrl, so a script the app runs does
            // not replace the URL that getLastLoadedUrl returns.
            if (!url.startsWith("javascript:")) super.loadUrl(url);
        }

        @Implementation
        protected void findAllAsync(String find) {
            finds.add(find);
        }

        @Implementation
        protected void findNext(boolean forward) {
            finds.add(forward ? "next" : "previous");
        }

        @Implementation
        protected Picture capturePicture() {
            // Returns a new empty Picture instead of leaving the call to the base shadow, so the
            // screenshot path has a picture to draw from.
            return new Picture();
        }
    }

    @Before
    public void openPage() {
        // commit() writes the preferences synchronously, so they are stored before the activity
        // below is built.
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work queued during startup run for 300 ms before the fragment fields are read.
        Host.idle(300);
        // browserFrag is a static field on MainActivity, so it is read after setup to get this
        // activity's fragment.
        frag = MainActivity.browserFrag;
        web = frag.mWebView;
        frag.onFilterUrl("Example", PAGE);
        // The shadow WebView does not raise page events itself, so the test calls the started and
        // finished callbacks for PAGE, then idles the main looper to run whatever they post.
        client().onPageStarted(web, PAGE, null);
        client().onPageFinished(web, PAGE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    /**
     * Opens the menu sheet and idles so the grid exists. It then clicks the item at position,
     * using a view built by the adapter for that position rather than one of the grid's children.
     */
    private void menuItem(int position) {
        activity.findViewById(R.id.btn_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.custom_menuGrid);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Each call clicks the popup icon again, so the returned view belongs to the popup that was
     * just opened; the caller does the item click.
     */
    private View popupItem(int id) {
        frag.browserPopUpImg.performClick();
        return frag.popupWindow.getContentView().findViewById(id);
    }

    /**
     * Takes the latest dialog shown anywhere in the test; the cast throws if that dialog is not an
     * androidx AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through the
     * started activities in order and return null when none remain.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails unless the started intent is a chooser, and returns the intent it wraps under
     * EXTRA_INTENT.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Registers a package named com.whatsapp with the shadow package manager, so any
     * installed-check the app makes for that package succeeds.
     */
    private void installWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
    }

    @Test
    public void b13_fullScreenHidesBarsAndIsKept() {
        // Menu position 8 is full screen; the test checks the stored flag, both bars gone and
        // FLAG_FULLSCREEN set on the window.
        menuItem(8);
        assertTrue(Host.prefs().getBoolean("isFullScreen", false));
        assertEquals(View.GONE, frag.searchBarLayout.getVisibility());
        assertEquals(View.GONE, activity.lowerLayout.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        client().onPageStarted(web, PAGE + "2", null); // the next page keeps the bars hidden
        assertEquals(View.GONE, frag.searchBarLayout.getVisibility());
        Robolectric.buildActivity(MainActivity.class).setup(); // and so does the next start
        assertEquals(View.GONE, MainActivity.browserFrag.searchBarLayout.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.browserFrag.showLayoutImg.getVisibility());
    }

    @Test
    public void b14_nightModeDimsAndIsKept() {
        // Menu position 9 is night mode, seen as the stored isReaderMode flag plus a light_yellow
        // ColorDrawable foreground over mainFramelayout.
        menuItem(9);
        assertTrue(Host.prefs().getBoolean("isReaderMode", false));
        int yellow = activity.getResources().getColor(R.color.light_yellow);
        // The cast fails if the foreground is not a plain ColorDrawable, so this also pins the
        // kind of drawable used.
        assertEquals(yellow, ((ColorDrawable) activity.findViewById(R.id.mainFramelayout).getForeground()).getColor());
        // force dark comes from the WebView package (webkit 1.4.0), which this host lacks: the app then skips it
        assertFalse(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // the next start keeps it
        assertEquals(yellow, ((ColorDrawable) again.findViewById(R.id.mainFramelayout).getForeground()).getColor());
    }

    @Test
    public void b15_findInPageSearchesNextAndPrevious() {
        popupItem(R.id.findInPageTxtView).performClick();
        assertEquals(View.VISIBLE, frag.searchTextLayout.getVisibility());
        frag.textSearchEditText.setText("word");
        // Down searches forward and up backward, giving findNext(true) then findNext(false), which
        // the shadow logs as "next" and "previous".
        frag.downTextSearchImg.performClick();
        frag.upTextSearchImg.performClick();
        assertEquals(List.of("word", "next", "previous"), ((PageWebView) shadowOf(web)).finds);
    }

    @Test
    public void b16_zoomControlsToggle() {
        // The current value is read instead of assuming a default, so the two toggles must flip
        // the setting and then restore it.
        boolean before = web.getSettings().getBuiltInZoomControls();
        popupItem(R.id.zoomViewTxtView).performClick();
        assertEquals(!before, web.getSettings().getBuiltInZoomControls());
        popupItem(R.id.zoomViewTxtView).performClick();
        assertEquals(before, web.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void b17_screenshotSavedAndShared() {
        popupItem(R.id.screenShotTxtView).performClick();
        // One click on share in the screenshot dialog must both write Demo/screenshot.jpg under
        // the external pictures directory and start a chooser.
        dialog().findViewById(R.id.screenShotShareText).performClick();
        File shot = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "Demo/screenshot.jpg");
        assertTrue(shot.length() > 0);
        Intent share = chosen(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the image is shared through a content provider URI rather than a
        // file: URI.
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void b18_shareLinkAndApp() {
        // The shared text only has to contain PAGE, so extra wording around the link is allowed.
        popupItem(R.id.shareLinkTxtView).performClick();
        Intent link = chosen(nextStarted());
        assertEquals(Intent.ACTION_SEND, link.getAction());
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));

        installWhatsApp();
        // Once the package is installed, goForwardOff must start an intent aimed at com.whatsapp
        // that carries the page URL.
        activity.goForwardOff.performClick();
        Intent whatsApp = nextStarted();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));
    }

    @Test
    public void b19_homeScreenShortcutCarriesPageLink() {
        View shortcut = popupItem(R.id.shortcutTxtView);
        assertEquals(View.GONE, shortcut.getVisibility()); // the app shows it up to API 21 only
        shortcut.performClick(); // as a user there taps it
        // The shortcut is sent as a broadcast, so the last broadcast recorded by the application
        // shadow is taken as the install request.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        Intent opens = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(PAGE, opens.getStringExtra("page_link"));
    }

    @Test
    public void b20_longPressLinkAndImageMenu() {
        String link = "https://www.example.com/other";
        // The tab count before any long press; new tabs are checked against it.
        int tabs = MainActivity.myBar.getTabCount();
        // Opening in a new tab adds one tab and selects it: the selected index equals the old
        // count, the new last tab. The link loads in the fragment that is current afterwards.
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.openinNewTab);
        assertEquals(tabs + 1, MainActivity.myBar.getTabCount());
        assertEquals(tabs, MainActivity.myBar.getSelectedNavigationIndex());
        assertEquals(link, shadowOf(MainActivity.browserFrag.mWebView).getLastLoadedUrl());

        // First tab is selected again, so opening in the background can be shown to leave the
        // selection at index 0.
        MainActivity.myBar.getTabAt(0).select();
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.openLinkInBackground);
        assertEquals(tabs + 2, MainActivity.myBar.getTabCount());
        assertEquals(0, MainActivity.myBar.getSelectedNavigationIndex());

        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.addUrltoBookMark);
        // The newest bookmark row is taken to be the one just added by the long press.
        android.database.Cursor bookmarks = activity.recordsDatabase.getAllData("BOOKMARK");
        assertTrue(bookmarks.moveToLast());
        assertEquals(link, bookmarks.getString(bookmarks.getColumnIndex("URL")));

        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.share_link);
        assertEquals(link, chosen(nextStarted()).getStringExtra(Intent.EXTRA_TEXT));

        String image = "https://img.example/pic.jpg";
        // Both storage permissions are granted first, so saving the image goes ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        longPress(WebView.HitTestResult.IMAGE_TYPE, image, R.id.saveImage); // fetched off the main thread, then handed to the download service
        Intent download = null;
        // Polls up to 50 times at 100 ms, about 5 s, keeping the latest started service. It stops
        // only once that intent has an action, so a service started without one does not end the
        // wait.
        for (int t = 0; t < 50 && (download == null || download.getAction() == null); t++) {
            Host.idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null) download = next;
        }
        assertEquals(image, download.getStringExtra("download url"));
    }

    /**
     * Works on the current fragment's WebView, which after the new-tab case differs from the web
     * field. It sets the hit-test result, calls the registered long-click listener, picks the item
     * in the dialog, then idles.
     */
    private void longPress(int type, String extra, int item) {
        WebView page = MainActivity.browserFrag.mWebView;
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        shadowOf(page).getOnLongClickListener().onLongClick(page); // as the WebView's own long press does
        dialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void b21_reportAdsAndChatOpenWhatsApp() {
        installWhatsApp();
        popupItem(R.id.chatUsTxtView).performClick();
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());

        // The internet icon opens another popup, whose report item must open a VIEW intent for
        // com.whatsapp with a data string ending in the page URL.
        frag.browser_internet_icon.performClick();
        frag.popupWindow.getContentView().findViewById(R.id.report_ads_popup).performClick();
        Intent report = nextStarted();
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        assertEquals("com.whatsapp", report.getPackage());
        assertTrue(report.getDataString().endsWith(PAGE));
    }

    @Test
    public void b22_uploadFileReturnsToPage() {
        // A one-element array lets the callback lambda store the URIs the chooser returns.
        Uri[][] got = new Uri[1][];
        // The params argument is null; the test only checks that the app builds its own
        // GET_CONTENT chooser.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> got[0] = value, null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, chosen(chooser).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers RESULT_OK with the picked URI to the activity for the chooser's
        // request; the URI must then reach the callback.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, got[0][0]);
    }

    @Test
    public void b23_authResubmissionAndSslPrompts() {
        // Shared slot written by the auth handler and then by both SSL handler methods, so each
        // step reads the latest answer.
        String[] answer = new String[1];
        client().onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answer[0] = username + ":" + password;
            }
        }, "www.example.com", "realm");
        AlertDialog auth = dialog();
        ((EditText) auth.findViewById(R.id.dialog_sign_in_username)).setText("ann");
        ((EditText) auth.findViewById(R.id.dialog_sign_in_password)).setText("pw");
        // The positive button must pass the typed username and password to proceed; idling runs
        // any work the click posts.
        auth.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ann:pw", answer[0]);

        List<Integer> sent = new ArrayList<>();
        // Records each message's what value: 0 is the don't-resend message and 1 the resend
        // message, so the positive button must send exactly [1].
        Handler page = new Handler(Looper.getMainLooper(), m -> sent.add(m.what));
        client().onFormResubmission(web, Message.obtain(page, 0), Message.obtain(page, 1));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), sent);

        SslError untrusted = new SslError(SslError.SSL_UNTRUSTED, new android.net.http.SslCertificate("www.example.com", "Self", "", ""), PAGE);
        SslErrorHandler ssl = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        };
        // The SSL error is answered through a snackbar; its action button must call proceed.
        client().onReceivedSslError(web, ssl, untrusted);
        shadowOf(Looper.getMainLooper()).idle();
        View action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        action.performClick();
        assertEquals("proceed", answer[0]);

        client().onReceivedSslError(web, ssl, untrusted);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // left alone, the prompt lapses
        assertEquals("cancel", answer[0]);
    }

    @Test
    public void b24_pageErrorReportedWhenJoined() {
        // A host-lookup failure with a fixed description, so the report's contents come only from
        // the page and device.
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // A known ANDROID_ID lets the report's deviceId field be checked.
        android.provider.Settings.Secure.putString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        // The count before the error, because StubServer may already hold reports from earlier
        // activity.
        int before = StubServer.received("insertErrorRecordUrl").size();
        client().onReceivedError(web, null, error);
        Host.idle(500);
        assertEquals(before, StubServer.received("insertErrorRecordUrl").size()); // nothing is sent unless the user joined

        Host.prefs().edit().putBoolean("join_ux_impr_prog", true).commit(); // nothing in the app offers it: the user's choice stands here
        client().onReceivedError(web, null, error);
        List<Map<String, String>> got = StubServer.received("insertErrorRecordUrl");
        // Polls up to 50 times at 100 ms for the report to arrive.
        for (int t = 0; t < 50 && got.size() == before; t++) {
            Host.idle(100);
            got = StubServer.received("insertErrorRecordUrl");
        }
        // Index before is the first report received after the snapshot.
        Map<String, String> report = got.get(before);
        assertEquals(PAGE, report.get("webUrl"));
        assertEquals("a1b2c3", report.get("deviceId"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), report.get("androidVersion"));
    }
}
