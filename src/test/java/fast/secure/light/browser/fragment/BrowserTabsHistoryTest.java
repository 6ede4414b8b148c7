package fast.secure.light.browser.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.HistoryActivity;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.activity.MySitesActivity;
import fast.secure.light.browser.database.RecordsDatabase;

import static fast.secure.light.browser.fragment.BrowserSearchTest.clickMenuItem;
import static fast.secure.light.browser.fragment.BrowserSearchTest.finishPage;
import static fast.secure.light.browser.fragment.BrowserSearchTest.frag;
import static fast.secure.light.browser.fragment.BrowserSearchTest.lastUrl;
import static fast.secure.light.browser.fragment.BrowserSearchTest.type;
import static fast.secure.light.browser.fragment.BrowserSearchTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs, navigation, history, bookmarks, my sites and incognito (B5-B10), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTabsHistoryTest {

    private static final String A = "http://news.example/a";
    private static final String B = "http://shop.example/b";
    private static final String C = "http://games.example/c";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true).apply();
        launch();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Host.idle(800);
    }

    /** Opens a page from whichever address field shows, as the user types it, and lets the page finish. */
    private static void visit(String url) {
        BrowserFragment frag = frag();
        type(frag.homeFragLayout.getVisibility() == View.VISIBLE ? frag.mFocusEditText : frag.searchViewText, url);
        finishPage();
        shadowOf(frag.mWebView).pushEntryToHistory(url);
    }

    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> urls(String table) {
        List<String> urls = new ArrayList<>();
        try (Cursor c = new RecordsDatabase(activity).getAllData(table)) {
            while (c.moveToNext()) {
                urls.add(c.getString(c.getColumnIndex("URL")));
            }
        }
        return urls;
    }

    private RecyclerView openTabList() {
        activity.findViewById(R.id.tabCountLayout).performClick();
        return activity.findViewById(R.id.tabLists);
    }

    /** The TAB table, the tab list and the action bar tabs hold the same tabs. */
    private void assertTabs(int count) {
        assertEquals(count, urls("TAB").size());
        assertEquals(count, activity.tabsArrayList.size());
        assertEquals(count, MainActivity.myBar.getTabCount());
        assertEquals(String.valueOf(count), activity.tabCountText.getText().toString());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen MainActivity asked for, as Android would. */
    private <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user comes back to MainActivity from another screen. */
    private void comeBack() {
        controller.pause().resume();
    }

    private void popup(int item) {
        frag().getView().findViewById(R.id.browserPopUpImg).performClick();
        frag().popupWindow.getContentView().findViewById(item).performClick();
    }

    @Test
    public void b5_tabsAddSwitchCloseCloseAllRestore() {
        visit(A);
        BrowserFragment first = frag();
        activity.findViewById(R.id.addTab).performClick();
        Host.idle(200);
        assertNotSame(first, frag());
        visit(B);
        assertTabs(2);
        assertEquals(List.of(A, B), urls("TAB"));

        row(openTabList(), 0).performClick();
        assertSame(first, frag());
        assertEquals(0, MainActivity.myBar.getSelectedTab().getPosition());

        // restart: the tabs come back, and the selected one loads its page
        controller.pause().stop().destroy();
        launch();
        assertTabs(2);
        assertEquals(A, lastUrl());

        // a restored tab never shown yet: the switch finishes, and a restart opens it
        row(openTabList(), 1).performClick();
        assertEquals(View.GONE, activity.dimTabListBackground.getVisibility());
        assertTrue(activity.tabsArrayList.get(1).getSelect());
        assertFalse(activity.tabsArrayList.get(0).getSelect());
        controller.pause().stop().destroy();
        launch();
        assertEquals(1, MainActivity.myBar.getSelectedTab().getPosition());
        assertEquals(B, lastUrl());

        row(openTabList(), 0).findViewById(R.id.deleteTab).performClick();
        assertTabs(1);
        assertEquals(List.of(B), urls("TAB"));

        activity.findViewById(R.id.deleteAllTabImg).performClick();
        confirm();
        assertTabs(1);
        assertEquals("", urls("TAB").get(0));
    }

    @Test
    public void b6_backForwardReloadHome() {
        visit(A);
        visit(B);
        WebView wv = frag().mWebView;
        activity.findViewById(R.id.goBackOn).performClick();
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        activity.findViewById(R.id.goForwardOn).performClick();
        assertEquals(1, shadowOf(wv).getGoForwardInvocations());
        frag().getView().findViewById(R.id.reloadImg).performClick();
        assertEquals(1, shadowOf(wv).getReloadInvocations());

        activity.findViewById(R.id.homeOn).performClick();
        assertEquals("about:blank", lastUrl());
        finishPage();
        Host.idle(200);
        assertEquals(View.VISIBLE, frag().homeFragLayout.getVisibility());
        assertEquals(View.GONE, frag().browserFragLayout.getVisibility());
    }

    @Test
    public void b7_historyRecordViewOpenDeleteClear() {
        visit(A);
        visit(B);
        visit(C);
        assertEquals(List.of(A, B, C), urls("HISTORY"));

        clickMenuItem(activity, 1);
        HistoryActivity history = next(HistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.historyRecycler);
        assertEquals(C, ((TextView) row(rows, 0).findViewById(R.id.adapterUrl)).getText().toString());
        row(rows, 0).findViewById(R.id.btnDelete).performClick();
        assertEquals(List.of(A, B), urls("HISTORY"));
        row(rows, 1).performClick();
        assertTrue(history.isFinishing());
        comeBack();
        assertEquals(A, lastUrl());

        clickMenuItem(activity, 1);
        history = next(HistoryActivity.class);
        shadowOf(history).clickMenuItem(R.id.delete);
        confirm();
        assertEquals(List.of(), urls("HISTORY"));
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.historyRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void b8_bookmarksAddViewOpenDeleteClear() {
        visit(A);
        popup(R.id.addToBookmarkTxtView);
        visit(B);
        popup(R.id.addToBookmarkTxtView);
        assertEquals(List.of(A, B), urls("BOOKMARK"));

        clickMenuItem(activity, 4);
        HistoryActivity screen = next(HistoryActivity.class);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView rows = screen.findViewById(R.id.bookmarkRecycler);
        assertEquals(B, ((TextView) row(rows, 0).findViewById(R.id.adapterUrl)).getText().toString());
        row(rows, 0).findViewById(R.id.btnDelete).performClick();
        assertEquals(List.of(A), urls("BOOKMARK"));
        row(rows, 0).performClick();
        comeBack();
        assertEquals(A, lastUrl());

        clickMenuItem(activity, 4);
        screen = next(HistoryActivity.class);
        shadowOf(screen).clickMenuItem(R.id.bookmarkDelete);
        confirm();
        assertEquals(List.of(), urls("BOOKMARK"));
    }

    @Test
    public void b7_b8_historyAndBookmarksStayListedWhenTheScreenTurns() {
        visit(A);
        popup(R.id.addToBookmarkTxtView);
        clickMenuItem(activity, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class, open).setup().recreate().get();
        Host.idle(200);
        assertEquals(A, ((TextView) row(screen.findViewById(R.id.historyRecycler), 0).findViewById(R.id.adapterUrl)).getText().toString());
        assertEquals(A, ((TextView) row(screen.findViewById(R.id.bookmarkRecycler), 0).findViewById(R.id.adapterUrl)).getText().toString());
    }

    @Test
    public void b9_mySitesAddListOpen() {
        visit(A);
        popup(R.id.addToListTxtView);
        visit(B);
        activity.findViewById(R.id.homeOn).performClick();
        finishPage();
        Host.idle(200);

        frag().getView().findViewById(R.id.homeDaynamicLayout5).performClick();
        MySitesActivity sites = next(MySitesActivity.class);
        GridView grid = (GridView) ((android.view.ViewGroup) sites.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertTrue(sites.isFinishing());
        comeBack();
        assertEquals(A, lastUrl());
    }

    @Test
    public void b10_incognitoKeepsNoHistoryAndNoCookies() {
        activity.findViewById(R.id.incogonito_tablist).performClick();
        assertTrue(Host.prefs().getBoolean("isIncognito", false));
        visit(A);
        assertEquals(List.of(), urls("HISTORY"));
        assertFalse(CookieManager.getInstance().acceptCookie());
    }

    // ----- rules -----

    @Test
    public void tabPageFinishingInTheBackgroundWritesItsOwnRow() {
        visit(A);
        activity.findViewById(R.id.addTab).performClick();
        Host.idle(200);
        BrowserFragment second = frag();
        type(second.mFocusEditText, B);
        row(openTabList(), 0).performClick();
        // the host finishes the second tab's page while the first tab is shown
        shadowOf(second.mWebView).getWebViewClient().onPageFinished(second.mWebView, B);
        assertEquals(List.of(A, B), urls("TAB"));
        assertTabs(2);
    }

    @Test
    public void menuOpenedTwiceListsEachTabOnce() {
        visit(A);
        activity.findViewById(R.id.btn_menu).performClick();
        activity.findViewById(R.id.btn_menu).performClick();
        assertTabs(1);
    }

    @Test
    public void historyListsEachPageOnceNewestFirst() {
        visit(A);
        visit(B);
        visit(A);
        assertEquals(3, urls("HISTORY").size());
        frag().getView().findViewById(R.id.titleTextView).performClick();
        ListView suggestions = frag().browserSuggetionList;
        assertEquals(2, suggestions.getAdapter().getCount());

        clickMenuItem(activity, 1);
        RecyclerView rows = next(HistoryActivity.class).findViewById(R.id.historyRecycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(A, ((TextView) row(rows, 0).findViewById(R.id.adapterUrl)).getText().toString());
        assertEquals(B, ((TextView) row(rows, 1).findViewById(R.id.adapterUrl)).getText().toString());
    }

    @Test
    public void incognitoWritesNoBookmarkNorRecentSearch() throws Exception {
        activity.findViewById(R.id.incogonito_tablist).performClick();
        // a recent search picked on the home screen
        frag().mFocusEditText.requestFocus();
        until(() -> frag().suggestionListView.getAdapter() != null);
        frag().mFocusEditText.setText("in");
        TextView homeRecent = frag().getView().findViewById(R.id.recentSearchText);
        until(() -> homeRecent.getText().length() > 0);
        homeRecent.performClick();
        finishPage();
        popup(R.id.addToBookmarkTxtView);
        // and one picked on the page
        frag().getView().findViewById(R.id.titleTextView).performClick();
        frag().searchViewText.setText("in");
        TextView pageRecent = frag().getView().findViewById(R.id.browserRecentSearchText);
        until(() -> pageRecent.getText().length() > 0);
        pageRecent.performClick();

        assertEquals(List.of(), urls("BOOKMARK"));
        assertEquals(List.of(), urls("HISTORY"));
        assertEquals(4, fast.secure.light.browser.utils.Utility.readDataFromCache(activity).size());
    }
}
