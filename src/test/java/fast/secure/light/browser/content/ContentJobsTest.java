/*
 * Checks the server-fed content features: news tabs and feeds, live news, games, instant-app
 * categories, private news and push notifications. It also checks the rules behind them, that news
 * is cached per tab and deals are fetched at most once a day. Before each test the news language
 * is set and MainActivity's static counters are reset, so values left by one test do not carry
 * into the next. Most tests build an activity, idle the looper so asynchronous loads land, tap a
 * row, and read adapter counts or the next started intent. openDeals and topStories are shared
 * probes for the deals list size and the newest tab's news list.
 */
package fast.secure.light.browser.content;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.AllPrivateNewsActivity;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.activity.PrivateNewsDetailActivity;
import fast.secure.light.browser.activity.SplashActivity;
import fast.secure.light.browser.activity.WebVewActivity;
import fast.secure.light.browser.fragment.GamesFrgament;
import fast.secure.light.browser.instantapp.activity.DealsOfDayActivity;
import fast.secure.light.browser.instantapp.activity.InstantAppActivity;
import fast.secure.light.browser.livenews.activity.PlayNewsActivity;
import fast.secure.light.browser.model.PrivateNewsResult;
import fast.secure.light.browser.services.FirebaseNotification;
import fast.secure.light.browser.services.MyFirebaseMessagingService;
import fast.secure.light.browser.utils.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1-C6 of JOBS.md, with data from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void newsLanguageChosen() {
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true).commit();
        // These are static fields on MainActivity, so they are reset here rather than relying on a
        // fresh activity.
        MainActivity.isNewTab = false;
        MainActivity.onBackCount = 0;
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The long idle lets the feed requests finish and fill the home lists before a test reads
        // them.
        Host.idle(2500);
        return main;
    }

    private static String text(View root, int id) {
        // The id must name a TextView in root; a missing view throws NullPointerException, and
        // another view type throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void c1_newsTabsFeedsTapAndBack() {
        // Turning isNewsDisplay on makes the home screen show the news tabs checked below.
        Host.prefs().edit().putBoolean("isNewsDisplay", true).commit();
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.home_tabLayout);
        assertEquals("Top Stories", tabs.getTabAt(0).getText().toString());
        assertEquals("Live News", tabs.getTabAt(1).getText().toString());
        assertEquals("Technology", tabs.getTabAt(2).getText().toString());

        RecyclerView news = main.findViewById(R.id.fragment_home_recycler_view);
        assertEquals(4, news.getAdapter().getItemCount()); // both feeds of the tab
        main.onBackPressed(); // back on home goes to the news tab's top
        // The first back press only bumps the counter to 1; the activity does not finish.
        assertEquals(1, MainActivity.onBackCount);
        assertTrue(!main.isFinishing());

        // findViewByPosition returns only laid-out rows, so row 0 must be on screen for the click.
        View row = news.getLayoutManager().findViewByPosition(0);
        String title = text(row, R.id.home_rss_news_title);
        row.performClick();
        String url = shadowOf(MainActivity.browserFrag.mWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://news.example/articles/"));
        // The loaded article URL must contain the title's first word in lower case; a title such
        // as "Budget passes" would need "budget" in the link.
        assertTrue(title, url.contains(title.toLowerCase().split(" ")[0]));
    }

    @Test
    public void c2_liveNewsPlaysSiteAndSwitches() {
        Host.prefs().edit().putBoolean("isNewsDisplay", true).commit();
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.home_tabLayout)).getTabAt(1).select();
        Host.idle(1500);
        RecyclerView sites = main.findViewById(R.id.newsRecyclerView);
        assertEquals(4, sites.getAdapter().getItemCount());
        // A tap on row 0 starts PlayNewsActivity, passing the site's link and title as news_link
        // and news_title.
        Host.tap(sites, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayNewsActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://live.news.example/24x7", play.getStringExtra("news_link"));
        assertEquals("News Live 24", play.getStringExtra("news_title"));

        // Registers Picasso's provider so that Picasso calls made during the player's setup find a
        // context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        PlayNewsActivity player = Robolectric.buildActivity(PlayNewsActivity.class, play).setup().get();
        WebView page = player.findViewById(R.id.webViewShow);
        assertEquals("https://live.news.example/24x7", shadowOf(page).getLastLoadedUrl());
        RecyclerView strip = player.findViewById(R.id.newsRecyclerViewBottom);
        Host.idle(200);
        // A tap in the bottom strip reloads the same WebView with row 1's link; it does not start
        // a new activity.
        Host.tap(strip, 1);
        assertEquals("https://live.news.example/world", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void c3_gamesListedAndOpened() {
        MainActivity.isNewsDataLoad = false;
        // GamesFrgament is hosted in a bare FragmentActivity, so no MainActivity is needed to list
        // games.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GamesFrgament()).commitNow();
        Host.idle(2500);
        RecyclerView strategy = host.findViewById(R.id.fragment_games_strategy_rv);
        assertEquals(3, strategy.getAdapter().getItemCount());
        strategy.getLayoutManager().findViewByPosition(0).performClick();
        Intent game = shadowOf(host).getNextStartedActivity();
        assertEquals(WebVewActivity.class.getName(), game.getComponent().getClassName());
        // A game tap opens WebVewActivity with the game's page_link.
        assertEquals("https://www.gamezop.com/g/chess-master?id=YOUR_GAMEZOP_ID", game.getStringExtra("page_link"));
    }

    @Test
    public void c4_instantAppTileTabsAndSite() {
        Robolectric.buildActivity(SplashActivity.class).setup(); // stores the country's categories
        // The idle lets the splash's category replies arrive, since the tiles and the
        // InstantAppActivity tabs below read the stored categories.
        Host.idle(1500);
        MainActivity main = startMain();
        main.findViewById(R.id.homeDaynamicLayout6).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The tile opens InstantAppActivity, whose tabs follow the stored category order with
        // Travel first.
        assertEquals(InstantAppActivity.class.getName(), open.getComponent().getClassName());

        InstantAppActivity apps = Robolectric.buildActivity(InstantAppActivity.class, open).setup().get();
        Host.idle(1500);
        TabLayout tabs = apps.findViewById(R.id.tabs);
        assertEquals("Travel", tabs.getTabAt(0).getText().toString());
        assertEquals("Recharge", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = apps.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getItemCount()); // IRCTC (India only) and Booking
        Host.tap(grid, 1);
        Intent site = shadowOf(apps).getNextStartedActivity();
        assertEquals(WebVewActivity.class.getName(), site.getComponent().getClassName()); // no Chrome on this host
        assertEquals("https://www.booking.com/", site.getStringExtra("page_link"));

        main.findViewById(R.id.homeDaynamicLayout11).performClick(); // Others
        apps = Robolectric.buildActivity(InstantAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.idle(1500);
        tabs = apps.findViewById(R.id.tabs);
        // The Others tile opens with Others selected rather than tab 0, so the tile carries which
        // category to select.
        assertEquals("Others", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        grid = apps.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getItemCount()); // Wikipedia and Telegram Deals
        Host.tap(grid, 0);
        assertEquals("https://en.m.wikipedia.org/", shadowOf(apps).getNextStartedActivity().getStringExtra("page_link"));
    }

    @Test
    public void c5_privateNewsListedShownAndOpened() throws Exception {
        // The JSON uses unquoted names and single quotes, which Gson's fromJson accepts because it
        // reads leniently.
        ArrayList<PrivateNewsResult> items = new Gson().fromJson("[{name:'Budget passes',source:'Desk',image:'https://img.example/b.png',"
                + "description:'The budget passed today.',postdate:'2026-12-17',link:'https://news.example/b.html'},"
                + "{name:'Rail fares cut',source:'Rail Desk',image:'',description:'',postdate:'2026-12-16',link:'https://news.example/r.html'}]",
                new TypeToken<ArrayList<PrivateNewsResult>>() {
                }.getType());
        // The list is written where AllPrivateNewsActivity reads it on setup.
        Utility.writePrivateNews(RuntimeEnvironment.getApplication(), items);

        AllPrivateNewsActivity list = Robolectric.buildActivity(AllPrivateNewsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.privateNewsRecycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first item has a description, so tapping it opens PrivateNewsDetailActivity with its
        // title and text.
        rows.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        PrivateNewsDetailActivity shown = Robolectric.buildActivity(PrivateNewsDetailActivity.class, detail).setup().get();
        assertEquals("Budget passes", text(shown.getWindow().getDecorView(), R.id.newsTitle));
        assertEquals("The budget passed today.", text(shown.getWindow().getDecorView(), R.id.newsDescription));

        // The second item has an empty description, so its tap skips the detail screen and opens
        // its link in WebVewActivity.
        rows.getLayoutManager().findViewByPosition(1).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebVewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/r.html", web.getStringExtra("page_link"));

        items.add(new Gson().fromJson("{name:'Storm warning',source:'',image:'',description:'',postdate:'2026-12-15',"
                + "link:'https://news.example/s.html'}", PrivateNewsResult.class)); // no description, no source
        Utility.writePrivateNews(RuntimeEnvironment.getApplication(), items);
        // The list is rebuilt because the earlier instance read the two-item data; the third item,
        // with no source either, still opens its link.
        list = Robolectric.buildActivity(AllPrivateNewsActivity.class).setup().get();
        ((RecyclerView) list.findViewById(R.id.privateNewsRecycler)).getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("https://news.example/s.html", shadowOf(list).getNextStartedActivity().getStringExtra("page_link"));
    }

    @Test
    public void c6_pushNotificationOpensLink() {
        Map<String, String> data = new HashMap<>();
        data.put("Title", "Big sale today");
        data.put("Message", "Up to half off");
        data.put("Link", "https://www.shop.example/sale");
        data.put("Image_Url", "https://img.example/sale.png");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
        // Both messages share the same title and text and differ only in Link, so the check below
        // shows which message's link a tap follows.
        data.put("Link", "https://www.shop.example/new"); // a second message before the first is tapped
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The content intent of the first listed notification must be immutable.
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        // The intent saved in the notification is replayed into SplashActivity as if it had been
        // tapped.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();

        // Setting a country lets the splash go on. The loop skips any other started activities
        // until WebVewActivity, and would throw NullPointerException if none were started.
        Host.prefs().edit().putString("USER_COUNTRY_NAME", "India").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        Intent opened;
        do {
            opened = shadowOf(splash).getNextStartedActivity();
        } while (!opened.getComponent().getClassName().equals(WebVewActivity.class.getName()));
        // The link followed is the second message's, so the latest message decides where a tap
        // leads.
        assertEquals("https://www.shop.example/new", opened.getStringExtra("page_link"));

        // a token refresh, with Firebase set up as the host's provider would
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000").setApiKey("test-key").setProjectId("test")
                .setGcmSenderId("100000000000").build());
        Robolectric.buildService(FirebaseNotification.class).create().startCommand(0, 1);
    }

    // ----- rules the jobs rest on -----

    /** News items are kept per tab: a new tab offline shows the tab's stored items; online a new tab fetches them again. */
    @Test
    public void newsStoredPerTab_newTabLoadsAgain() throws Exception {
        Host.prefs().edit().putBoolean("isNewsDisplay", true).commit();
        MainActivity main = startMain();
        // After startup the en_top cache holds 4 items; it is then cut to 1 so a cached load can
        // be told from a fetch.
        ArrayList<Object> stored = Utility.readRssNewsData(main, "en_top");
        assertEquals(4, stored.size());
        Utility.saveNewsDataInCache(main, new ArrayList<>(stored.subList(0, 1)), "en_top");

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored; setting null makes the app see no
        // connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.addTab).performClick();
        Host.idle(1500);
        // Offline, the new tab shows the 1 cached item instead of fetching.
        assertEquals(1, topStories().getAdapter().getItemCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.addTab).performClick();
        Host.idle(2500);
        // Back online, another new tab fetches again and shows all 4 items.
        assertEquals(4, topStories().getAdapter().getItemCount());
    }

    private static RecyclerView topStories() {
        // This reads the static browserFrag, which points at the most recently added tab.
        return MainActivity.browserFrag.getView().findViewById(R.id.fragment_home_recycler_view);
    }

    /** Deals come from the server at most once a day once a copy is stored; later that day the stored copy shows; a Play link opens the store. */
    @Test
    public void dealsFetchedAtMostOncePerDay() {
        // Today's date in dd-MMM-yyyy is the preference key the deals screen uses to mark a day as
        // fetched.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
        String stored = "{\"result\":[{\"link\":\"https://stored.example/deal\",\"image\":\"\"}]}";
        DealsOfDayActivity deals = Robolectric.buildActivity(DealsOfDayActivity.class).setup().get();
        Host.idle(1000);
        ListView list = deals.findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount()); // nothing stored: fetched, the day not yet counted
        assertTrue(!Host.prefs().getBoolean(today, false));
        // The clicked row's view is built from the adapter, because performItemClick needs a view
        // for row 3.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3); // a Play link goes to the store
        Intent store = shadowOf(deals).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A Play Store link leaves the app as an ACTION_VIEW intent rather than opening in the
        // WebView.
        assertEquals("https://play.google.com/store/apps/details?id=org.telegram.messenger", store.getDataString());

        // A stored copy without today's flag still triggers a fetch, so 4 items show and today's
        // flag is set.
        Host.prefs().edit().putString("DEALS_OFFERS_JSON_VALUE", stored).commit();
        assertEquals(4, openDeals()); // stored on an earlier day: fetched again, the day counted
        assertTrue(Host.prefs().getBoolean(today, false));

        // The stored copy is written again so that a count of 1 can come only from it, and not
        // from a reply saved by the previous open.
        Host.prefs().edit().putString("DEALS_OFFERS_JSON_VALUE", stored).commit();
        assertEquals(1, openDeals()); // later the same day: the stored copy
    }

    /** A stored copy of the deals is listed when the deals server can't be reached. */
    @Test
    public void dealsStoredShownWhenServerUnreachable() throws Exception {
        Host.prefs().edit().putString("DEALS_OFFERS_JSON_VALUE", "{\"result\":[{\"link\":\"https://stored.example/deal\",\"image\":\"\"}]}").commit();
        // The current proxy port is kept so it can be restored in the finally block.
        String proxyPort = System.getProperty("https.proxyPort");
        // A socket is bound to a free loopback port and closed at once, so nothing listens there;
        // pointing https.proxyPort at it makes HTTPS requests that use this proxy setting fail to
        // connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertEquals(1, openDeals());
        } finally {
            System.setProperty("https.proxyPort", proxyPort);
        }
    }

    private static int openDeals() {
        // A fresh instance is built on each call, and the item count is returned once its load has
        // had time to finish.
        DealsOfDayActivity deals = Robolectric.buildActivity(DealsOfDayActivity.class).setup().get();
        Host.idle(1000);
        return ((ListView) deals.findViewById(R.id.listView)).getAdapter().getCount();
    }
}
