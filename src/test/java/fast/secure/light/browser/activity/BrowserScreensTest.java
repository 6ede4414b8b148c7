/*
 * Drives the settings screen, the text-size screen, the full-screen link viewer and the offline
 * and join prompts under Robolectric. Each test checks that a choice lands in shared preferences,
 * in a started intent, or in the open tab's WebView. Tests that touch the tab call startBrowser
 * first. They then pause the main activity's controller while a separate settings activity is
 * built, and resume it afterwards so the tab picks up what changed. Every screen shares state
 * through Host.prefs() and MainActivity's static browserFrag.
 */
package fast.secure.light.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.instantapp.activity.DealsOfDayActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B30, B31, B33, B35: settings and text size as they act on the open tab, the full-screen link viewer, the prompts. */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

    /**
     * Kept so a test can pause and later resume the very MainActivity it started; b31 checks the
     * text zoom only after resume, so the tab's settings depend on that resume.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Read from the static MainActivity.browserFrag once startup has settled; it stays null until
     * startBrowser runs.
     */
    private BrowserFragment tab;

    @Before
    public void setUp() {
        // Writes the values the first-run screens would otherwise store, so MainActivity can be
        // built directly in every test.
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true)
                .putString("USER_COUNTRY_NAME", "India").apply();
    }

    private void startBrowser() {
        // setup() runs create, start and resume; Host.idle then lets the queued startup work
        // finish before the fragment is read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle(1000);
        tab = MainActivity.browserFrag;
    }

    /** Types a URL in the home address bar; the page engine then reports the page start. */
    private void openPage(String url) {
        tab.mFocusEditText.setText(url);
        // Firing IME_ACTION_GO on the field runs the same editor-action handling a keyboard's Go
        // key would.
        tab.mFocusEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView page = tab.mWebView;
        // The shadow WebView only records loads and fires no page events itself, so onPageStarted
        // is called by hand with the last loaded URL to run the tab's page-start handling.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
    }

    /**
     * Casts the newest dialog to the androidx AlertDialog; a framework dialog would fail here.
     * Idling afterwards runs work the click posted, before any assertion reads its effect.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void b30_settingsTakeEffect() throws Exception {
        startBrowser();
        // The browser is paused as if the user had gone to settings; it is resumed only near the
        // end, after all settings have changed.
        controller.pause();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The current value is read with a default of false and the opposite is asserted, so the
        // test holds whichever way the switch started; the default of news in the check means a
        // missing key fails it.
        boolean news = Host.prefs().getBoolean("isNewsDisplay", false);
        settings.findViewById(R.id.display_news_switch).performClick();
        assertEquals(!news, Host.prefs().getBoolean("isNewsDisplay", news));

        settings.findViewById(R.id.languageChangeLayout).performClick();
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.languageListView);
        // Row 1 of the dialog's list must map to Hindi; the list's order is what ties this
        // position to that language.
        languages.performItemClick(null, 1, 1);
        assertEquals("Hindi", Host.prefs().getString("newsLang", null));

        settings.findViewById(R.id.orientationRLayout).performClick();
        // The orientation row opens a dialog, and its positive button alone switches the requested
        // orientation to landscape.
        confirm();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings.getRequestedOrientation());

        // A bookmark is inserted first so the clear has a row to remove; a count of 0 afterwards
        // shows the BOOKMARK rows went.
        settings.recordsDatabase.insertData("Example", "https://example.com/", "BOOKMARK");
        settings.findViewById(R.id.clearBookMarkRLayout).performClick();
        confirm();
        assertEquals(0, settings.recordsDatabase.getAllData("BOOKMARK").getCount());
        File cached = new File(settings.getCacheDir(), "page.html");
        // createNewFile returns false if the file already exists, so this assert also proves the
        // file is new before the cache clear must delete it.
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.clearCacheRLayout).performClick();
        confirm();
        assertFalse(cached.exists());

        settings.findViewById(R.id.privacypolicyRLayout).performClick();
        // The privacy row starts PrivacyPolicy with the page address in the privacy_policy_url
        // extra.
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://www.appsite.example/privacy-policy.html", policy.getStringExtra("privacy_policy_url"));
        settings.findViewById(R.id.defaultBrowserRLayout).performClick();
        // The default-browser row opens the system's default-apps settings screen.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        // Each click toggles its checkbox, so these two clicks turn the options off only if both
        // started on.
        settings.findViewById(R.id.checkboxJavascriptEnabled).performClick(); // JavaScript off
        settings.findViewById(R.id.checkboxCookieEnabled).performClick(); // cookies off
        // The cookie switch reaches the process-wide CookieManager at once, before the browser
        // resumes.
        assertFalse(CookieManager.getInstance().acceptCookie());
        controller.resume();
        openPage("example.com");
        // After resume and a fresh page load, the tab's WebView must carry JavaScript off, and
        // cookies must still be refused.
        assertFalse(tab.mWebView.getSettings().getJavaScriptEnabled());
        assertFalse(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void b31_textSizeStoredAndApplied() {
        startBrowser();
        controller.pause();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.accessbilityRLayout).performClick();
        // The accessibility row's started intent is reused below to build the Accessibility screen
        // twice.
        Intent open = shadowOf(settings).getNextStartedActivity();
        Accessibility accessibility = Robolectric.buildActivity(Accessibility.class, open).setup().get();
        SeekBar size = accessibility.findViewById(R.id.fontSeekbar);
        // Only onStopTrackingTouch stores the size: progress 15 is saved as 150 under
        // webviewFontSize, ten times the bar's position.
        size.setProgress(15);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(150, Host.prefs().getInt("webviewFontSize", 0));
        // A second instance from the same intent is touched but not moved; 150 must survive, so
        // the position the bar opens at maps back to the same stored size.
        Accessibility again = Robolectric.buildActivity(Accessibility.class, open).setup().get();
        SeekBar same = again.findViewById(R.id.fontSeekbar);
        shadowOf(same).getOnSeekBarChangeListener().onStartTrackingTouch(same);
        shadowOf(same).getOnSeekBarChangeListener().onStopTrackingTouch(same); // touched, not moved
        assertEquals(150, Host.prefs().getInt("webviewFontSize", 0));
        controller.resume();
        // The value is used as the WebView's text zoom, so 150 means text at 150 percent.
        assertEquals(150, tab.mWebView.getSettings().getTextZoom());
    }

    @Test
    public void b33_linkViewerLoadsThePageLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebVewActivity.class)
                .putExtra("page_title", "Deals").putExtra("page_link", "https://deals.example/today");
        // The viewer reads page_link from its intent and loads it during setup.
        WebVewActivity viewer = Robolectric.buildActivity(WebVewActivity.class, intent).setup().get();
        WebView page = viewer.findViewById(R.id.webViewShow);
        assertEquals("https://deals.example/today", shadowOf(page).getLastLoadedUrl());
        // the page moves on to an app link: that link is handed to the app that takes it
        shadowOf(page).getWebViewClient().onPageStarted(page, "market://details?id=org.telegram.messenger", null);
        // The app link is passed on as the data of a started intent, and the viewer closes itself
        // instead of loading it.
        assertEquals("market://details?id=org.telegram.messenger", shadowOf(viewer).getNextStartedActivity().getDataString());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void b35_noInternetAndTelegramDialogs() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the viewer shows its offline dialog while it is being
        // set up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebVewActivity.class).putExtra("page_link", "https://deals.example/today");
        WebVewActivity viewer = Robolectric.buildActivity(WebVewActivity.class, intent).setup().get();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        // The dialog's submit button starts system settings for a result and finishes the viewer.
        offline.findViewById(R.id.submitDialog).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(viewer).getNextStartedActivityForResult().intent.getAction());
        assertTrue(viewer.isFinishing());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Registering the package makes the package manager report the messenger app as installed,
        // which is what makes the deals screen show its join prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        DealsOfDayActivity deals = Robolectric.buildActivity(DealsOfDayActivity.class).setup().get();
        // This prompt is a framework android.app.AlertDialog, not the androidx one, so it is
        // fetched through ShadowAlertDialog.
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Accepting the prompt starts a VIEW of the channel link aimed at the installed package,
        // and sets the preference flag so the prompt is marked as asked.
        Intent join = shadowOf(deals).getNextStartedActivity();
        assertEquals("https://telegram.me/ExampleChannel", join.getDataString());
        assertEquals("org.telegram.messenger", join.getPackage());
        assertTrue(Host.prefs().getBoolean("TELEGRAM_ASK", false));
    }
}
