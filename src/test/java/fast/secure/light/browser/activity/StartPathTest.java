/*
 * Walks the first-run path in order: splash, news language, intro slides, country choice, then the
 * browser's address bar and URL routing. Each test builds one activity with Robolectric, clicks
 * views found by their visible text through find and withText, and checks preferences and the next
 * started activity. Server replies arrive asynchronously, so waitFor idles the looper until a
 * condition holds or it gives up. The country the server reports is steered by the
 * stubs.server.country system property, which tearDown clears so it cannot leak into a later test.
 * startBrowser seeds preferences and returns the BrowserFragment from the fragment manager.
 */
package fast.secure.light.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.BrowserFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first run: splash, news language, intro slides, country, then the browser's address bar. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @After
    public void tearDown() {
        System.clearProperty("stubs.server.country");
    }

    @Test
    public void s1_splashPrefetchesAndOpensLanguage() throws Exception {
        // The splash starts ChooseLanguageActivity at once, while its fetches carry on in the
        // background.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ChooseLanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = Host.prefs();
        // The test waits until all three keys exist, since each is written only when a reply has
        // been handled.
        waitFor(() -> prefs.contains("CATEGORY_DEALS_OFFERS_JSON") && prefs.contains("COUNTRY_CAT") && prefs.contains("USER_COUNTRY_NAME"));
        assertEquals("India", prefs.getString("USER_COUNTRY_NAME", null));
        // the server's nine categories, each with its site-list link
        assertEquals(9, prefs.getInt("COUNTRY_CAT", 0));
        // Categories are stored as CATEGORYn and LINKn for n from 0 to COUNTRY_CAT minus 1;
        // indices 0 and 8 are the first and last of nine. Each link combines the country code with
        // the category name.
        assertEquals("Travel", prefs.getString("CATEGORY0", null));
        assertEquals("https://catalog-host.example/WorldShopping/getCategorySites.php?country_code=india91&category=Travel", prefs.getString("LINK0", null));
        assertEquals("Others", prefs.getString("CATEGORY8", null));
        // The deals reply is stored as raw JSON text, so it is parsed here to read the first
        // result's links field.
        JSONObject deals = new JSONObject(prefs.getString("CATEGORY_DEALS_OFFERS_JSON", "{}"));
        assertEquals("https://www.flipkart.com/offers-store", deals.getJSONArray("result").getJSONObject(0).getString("links"));
    }

    @Test
    public void s2_chooseNewsLanguage() {
        // With Check_Intro already true, Done leads straight to MainActivity instead of the intro.
        Host.prefs().edit().putBoolean("Check_Intro", true).commit();
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        Host.idle(100);
        // Done with no language picked starts nothing and stores nothing.
        activity.btn_done.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The language row is found by its visible label; picking it and pressing Done stores
        // Hindi and sets isNewsLangSelected.
        withText(activity.getWindow().getDecorView(), "हिंदी").performClick();
        activity.btn_done.performClick();
        assertEquals("Hindi", Host.prefs().getString("newsLang", null));
        assertTrue(Host.prefs().getBoolean("isNewsLangSelected", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s3_introSlidesGoOnToCountry() {
        // The property must be set before the activity is built, so that its country lookup sees
        // it; the result is stored under country in the MyPrefrance preferences.
        System.setProperty("stubs.server.country", "United States");
        Activity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        waitFor(() -> "United States".equals(intro.getSharedPreferences("MyPrefrance", 0).getString("country", null)));
        View root = intro.getWindow().getDecorView();
        // With the United States as the country, the Instant Apps slide is shown, and Skip goes on
        // to ChooseCountryActivity.
        assertTrue(withText(root, "Instant Apps").isShown());
        withText(root, "Skip").performClick();
        assertEquals(ChooseCountryActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // in India the intro closes after the last slide, back to the language screen
        System.setProperty("stubs.server.country", "India");
        Activity india = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        waitFor(() -> "India".equals(india.getSharedPreferences("MyPrefrance", 0).getString("country", null)));
        // Two Next presses must show these two slides in order; the idle after each press lets the
        // page change settle before the check.
        for (String slide : new String[]{"Safe Mode", "AdBlock"}) {
            withText(india.getWindow().getDecorView(), "Next").performClick();
            Host.idle(50);
            assertTrue(withText(india.getWindow().getDecorView(), slide).isShown());
        }
        // Done on the last slide finishes the intro and starts no other screen.
        withText(india.getWindow().getDecorView(), "Done").performClick();
        assertTrue(india.isFinishing());
        assertNull(shadowOf(india).getNextStartedActivity());
    }

    @Test
    public void s4_chooseCountry() {
        System.setProperty("stubs.server.country", "United States");
        ChooseCountryActivity activity = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The country list fills asynchronously, so the test waits until a row labelled United
        // Kingdom exists before tapping it.
        waitFor(() -> find(root, "United Kingdom") != null);
        withText(root, "United Kingdom").performClick();
        activity.btn_done.performClick();
        assertEquals("United Kingdom", Host.prefs().getString("country", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the ip lookup finds India: stored, and on to the browser without a list
        System.setProperty("stubs.server.country", "India");
        // The stored country is removed so that the second instance runs its lookup again instead
        // of reusing United Kingdom.
        Host.prefs().edit().remove("country").commit();
        ChooseCountryActivity inIndia = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        waitFor(() -> inIndia.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(inIndia).getNextStartedActivity().getComponent().getClassName());
        assertEquals("India", Host.prefs().getString("country", null));
    }

    @Test
    public void b1_addressBarLoadsUrlOrSearch() {
        BrowserFragment fragment = startBrowser();
        // A fresh browser shows a tab count of 1 and the home layout with its own address field.
        assertEquals("1", ((TextView) fragment.requireActivity().findViewById(R.id.tabCountText)).getText().toString());
        assertTrue(fragment.requireView().findViewById(R.id.homeFragLayout).isShown());
        WebView webView = fragment.requireView().findViewById(R.id.webView);
        EditText address = fragment.requireView().findViewById(R.id.mFocusEditText); // the home screen's field
        assertTrue(address.isShown());
        // A lone space counts as empty input: a toast is shown and nothing is loaded.
        address.setText(" ");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Please Enter Address or URL", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());
        address.setText("example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://www.example.com", shadowOf(webView).getLastLoadedUrl());
        fragment.requireView().findViewById(R.id.titleTextView).performClick(); // the page's title opens its address field
        EditText pageAddress = fragment.requireView().findViewById(R.id.searchViewText);
        assertTrue(pageAddress.isShown());
        // Words with a space are sent to search, and the query is appended as typed, with the
        // space kept and not encoded.
        pageAddress.setText("fresh mangoes");
        pageAddress.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.google.co.in/search?q=fresh mangoes", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void urlFilterBranches() {
        BrowserFragment fragment = startBrowser();
        WebView webView = fragment.requireView().findViewById(R.id.webView);
        String[][] cases = {
                {"http://example.net/a", "http://example.net/a"},
                {"https://example.org", "https://example.org"},
                {"www.example.co.uk", "http://www.example.co.uk"},
                {"en.example.wiki", "http://www.en.example.wiki"},
                {"example.xyz", "https://www.google.co.in/search?q=example.xyz"},
                {"news", "https://www.google.co.in/search?q=news"},
                {"https://www.example.com/best.meals", "https://www.example.com/best.meals"},
        };
        for (String[] c : cases) {
            // The same string is passed as both arguments, and the input doubles as the assertion
            // message, so a failure names the case.
            fragment.urlFilter(c[0], c[0]);
            assertEquals(c[0], c[1], shadowOf(webView).getLastLoadedUrl());
        }
        // another search engine picked (index 2: Bing)
        Host.prefs().edit().putInt("searchViaIconPosition", 2).commit();
        fragment.urlFilter("news", "news");
        assertEquals("https://www.bing.com/search?q=news", shadowOf(webView).getLastLoadedUrl());
        // market links leave the browser
        fragment.urlFilter("market://details?id=x", "market://details?id=x");
        // The market link is handed off as an ACTION_VIEW intent from the activity, and the
        // WebView does not load it.
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=x", intent.getDataString());
    }

    /**
     * commit() writes the preferences synchronously, so they are in place before MainActivity is
     * built. The fragment is then looked up in the fragment manager rather than read from a
     * static.
     */
    private static BrowserFragment startBrowser() {
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true)
                .putString("USER_COUNTRY_NAME", "India").commit(); // as the language screen and the splash left them
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle(300);
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrowserFragment) return (BrowserFragment) f;
        }
        throw new AssertionError("no BrowserFragment");
    }

    /** Runs the main looper until the condition holds (replies from the stand-in server arrive), at most 5 s. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // The limit is 100 rounds of Host.idle(50). The condition is checked before each round, so
        // one that already holds costs no idling, and the final assert turns a timeout into a test
        // failure.
        for (int t = 0; t < 100 && !condition.getAsBoolean(); t++) {
            Host.idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Unlike find, this fails the test with an AssertionError that names the missing text.
     */
    private static View withText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        return v;
    }

    /**
     * A depth-first, pre-order search returns the first match; contentEquals compares characters,
     * so spanned text matches, as does any TextView subclass such as a Button or EditText.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
