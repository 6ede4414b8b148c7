/*
 * Drives MainActivity under Robolectric and checks what the home screen, its menu grid and the
 * screens they start actually do. Each test seeds shared preferences in setUp and calls start to
 * build the activity and let network replies arrive. It then clicks views and reads the results
 * through Robolectric shadows: the next started intent, the WebView's last loaded URL, toasts and
 * dialogs. MainActivity.browserFrag and onBackCount are static, so setUp resets the counter and
 * start reads the fragment again for each activity it builds.
 */
package fast.secure.light.browser.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.instantapp.activity.InstantAppActivity;

import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B25-B29, B32, B34, B36: the home screen, its menu sheet and what they open, in MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserHomeMenuTest {

    /**
     * Kept so that tests can pause and resume the activity, as happens when another screen comes
     * to the front.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private BrowserFragment tab;

    @Before
    public void setUp() {
        // Seeded before any activity is built, so the home screen reads these values on its first
        // load.
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true)
                .putString("USER_COUNTRY_NAME", "India").apply();
        // onBackCount is static and outlives each activity, so a count left over from an earlier
        // test would change what the first back press does.
        MainActivity.onBackCount = 0;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Idling for 1.5 s lets background replies reach the home views before any assertion runs.
        Host.idle(1500);
        // Read after the wait, so it refers to the fragment of the activity just built.
        tab = MainActivity.browserFrag;
    }

    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns the started class name, or the action for an implicit intent, or null when
        // nothing was started. Each call consumes one intent, so two checks in a row see two
        // separate starts.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    private String loaded() {
        // Null until the WebView has been asked to load something.
        return shadowOf(tab.mWebView).getLastLoadedUrl();
    }

    private void menuItem(int position) {
        // Idles first, so a sheet that was just opened has its grid children laid out before
        // getChildAt reads them.
        shadowOf(getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.custom_menuGrid);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void b25_videoFullScreenShownAndHidden() {
        start();
        tab.mFocusEditText.setText("example.com");
        tab.mFocusEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebChromeClient chrome = shadowOf(tab.mWebView).getWebChromeClient();
        View video = new View(main);
        boolean[] hidden = {false};
        // The callback records that the fragment ended the custom view, which onHideCustomView is
        // expected to trigger.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(video, tab.videoLayout.getChildAt(0));
        assertEquals(View.VISIBLE, tab.videoLayout.getVisibility());
        assertEquals(View.GONE, tab.searchBarLayout.getVisibility());
        // The fullscreen flag is tested as a bit, because the window holds other flags as well.
        assertTrue((main.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);

        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(0, tab.videoLayout.getChildCount());
        assertEquals(View.VISIBLE, tab.searchBarLayout.getVisibility());
        assertEquals(0, main.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
    }

    @Test
    public void b26_homeContentFromServer() {
        start();
        assertEquals("Cricbuzz", tab.homeText1.getText().toString());
        assertEquals("Others", tab.homeText11.getText().toString());
        assertEquals("Fast, secure and light: browse with the ad blocker on", tab.runningText.getText().toString());
        assertEquals(View.VISIBLE, tab.runningText.getVisibility());
        // idleFor advances the looper's clock, so the rotation happens without any real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6)); // the banner turns every 6 s
        assertEquals("Wikipedia", tab.dynamicText.getText().toString());

        RecyclerView topCategories = tab.getView().findViewById(R.id.activity_recycler_view);
        // The nine categories come from the server data that the home screen loaded during start.
        assertEquals(9, topCategories.getAdapter().getItemCount());
        topCategories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiGroupActivity.class.getName(), group.getComponent().getClassName());
        // Building MultiGroupActivity from the captured intent checks that the extras it carries
        // are enough to fill the site list.
        MultiGroupActivity groupScreen = Robolectric.buildActivity(MultiGroupActivity.class, group).setup().get();
        // The list has no id, so it is found as the first child of the content view.
        ListView sites = (ListView) ((ViewGroup) groupScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, sites.getAdapter().getCount()); // Travel: IRCTC, Expedia, Booking

        tab.homeDaynamicLayout6.performClick();
        Intent travel = shadowOf(main).getNextStartedActivity();
        assertEquals(InstantAppActivity.class.getName(), travel.getComponent().getClassName());
        // The default of -1 would reveal a missing extra; this tile passes position 0.
        assertEquals(0, travel.getIntExtra("CALL_POS", -1));
        tab.homeDaynamicLayout5.performClick();
        assertEquals(MySitesActivity.class.getName(), started());
        tab.homeDaynamicLayout1.performClick();
        assertEquals("https://m.cricbuzz.com/", loaded());
    }

    /** B26 for a country the server's data lacks: the grid is still filled to its last tile. */
    @Test
    public void b26_homeGridForUnknownCountry() {
        // Set before start, so the home screen builds its grid for a country that is missing from
        // the served data.
        Host.prefs().edit().putString("USER_COUNTRY_NAME", "Brazil").apply();
        start();
        assertEquals("Cricbuzz", tab.homeText1.getText().toString());
        assertEquals("Others", tab.homeText11.getText().toString());
    }

    @Test
    public void b26_homeGridTileOfflineLoadsNothing() {
        // A null active network makes the device appear offline, so a tile tap must load nothing
        // into the WebView.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        tab.homeDaynamicLayout1.performClick();
        assertNull(loaded());
    }

    @Test
    public void b27_menuSheetItemsAndBanner() {
        // adsPosition picks which banner entry shows. Opening the menu moves it on by one, which
        // the later check for 2 confirms.
        Host.prefs().edit().putInt("adsPosition", 1).apply();
        start();
        main.btn_menu.performClick();
        // A real one-second wait lets the menu's banner request finish before visibility is
        // checked.
        Host.idle(1000);
        assertEquals(View.VISIBLE, main.dimRelativeLayout.getVisibility());
        assertEquals(View.VISIBLE, main.adsImg.getVisibility());
        assertEquals(2, Host.prefs().getInt("adsPosition", 0));
        main.adsImg.performClick(); // entry 1: "Deals of the day"
        assertEquals("https://deals.example/today", loaded());

        // Positions 1 and 4 both start HistoryActivity. Because each started() call consumes its
        // intent, a position that starts nothing shows up as null.
        menuItem(1);
        assertEquals(HistoryActivity.class.getName(), started());
        menuItem(2);
        assertEquals(DownloadInfo.class.getName(), started());
        menuItem(4);
        assertEquals(HistoryActivity.class.getName(), started());
        menuItem(7);
        assertEquals(SettingActivity.class.getName(), started());
        menuItem(3); // ad block waits for a share first
        assertEquals(View.VISIBLE, main.premieum_feature_layout.getVisibility());
        // These positions start no screen; they only set the three preference switches checked
        // below.
        menuItem(5);
        menuItem(8);
        menuItem(9);
        assertTrue(Host.prefs().getBoolean("isIncognito", false));
        assertTrue(Host.prefs().getBoolean("isFullScreen", false));
        assertTrue(Host.prefs().getBoolean("isReaderMode", false));
        menuItem(10);
        assertTrue(Host.prefs().getBoolean("isDesktopMode", false));
        // The last item closes the app, which is checked through isFinishing.
        menuItem(11);
        assertTrue(main.isFinishing());
    }

    @Test
    public void b28_offerDialogOnThirdLaunch() {
        // With 2 stored, this start counts as the third launch, and that count shows the offer
        // dialog.
        Host.prefs().edit().putInt("makeStringReq", 2).apply();
        start();
        // Several dialogs may be open at once; the offer is the one that contains home_image.
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.home_image) != null).findFirst().get();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.home_image).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.telegram.messenger", view.getDataString());
        assertEquals(1, Host.prefs().getInt("dialogKey", 0));
    }

    @Test
    public void b29_exitOnBackFromHome() {
        start(); // the ads stand-in answers no fill: no exit dialog, so back leaves
        // The activity finishes only on the second press.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // With isAdsHide set, the first press may only show the toast and must leave the activity
        // running.
        Host.prefs().edit().putBoolean("isAdsHide", true).apply();
        start();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void b32_clearDataDialog() {
        start();
        // A row and a cookie are added directly, so each clear action has something to remove.
        main.recordsDatabase.insertData("Example", "https://example.com/", "HISTORY");
        CookieManager.getInstance().setCookie("https://example.com/", "a=1");
        main.btn_menu.performClick();
        // Position 6 opens the clear-data dialog, and each option there asks for confirmation
        // first.
        menuItem(6);
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_history).performClick();
        confirm();
        assertEquals(0, main.recordsDatabase.getAllData("HISTORY").getCount());
        menuItem(6);
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_cookies).performClick();
        confirm();
        assertFalse(CookieManager.getInstance().hasCookies());
    }

    @Test
    public void b34_qrScanLoadsTheScannedText() throws Exception {
        start();
        tab.getView().findViewById(R.id.qrScannerHome).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        // Pausing home means the later resume runs onResume, where the scanned text is picked up.
        controller.pause();
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, scan).setup().get();
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A real 200x200 QR image is encoded with ZXing and returned as the camera's "data" extra,
        // so the scanner's decoder has something to read.
        BitMatrix code = new QRCodeWriter().encode("https://www.qr.example/", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Each bitmap pixel is black where the matrix cell is set and white elsewhere.
                picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The scanner finishes once it has decoded the text.
        assertTrue(scanner.isFinishing());
        controller.resume();
        assertEquals("https://www.qr.example/", loaded());
        tab.mWebView.loadUrl("https://example.com/"); // the scan is used once, not on every return
        controller.pause().resume();
        assertEquals("https://example.com/", loaded());
    }

    @Test
    public void b36_myVideosListedAndPlayed() {
        // Registers VideoStore under the media authority, so the app's MediaStore queries reach
        // the rows inserted here.
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "holiday.mp4");
        row.put(MediaStore.Video.Media.DURATION, 65000);
        row.put(MediaStore.Video.Media.DATE_ADDED, 1700000000);
        row.put(MediaStore.Video.Media.DATA, "/sdcard/Movies/holiday.mp4");
        Uri first = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "birthday.mp4");
        // The second row gets an earlier date_added. Since tapping position 0 plays the first row,
        // the list must be sorted newest first.
        row.put(MediaStore.Video.Media.DATE_ADDED, 1600000000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // Granted before start, so the videos screen is allowed to read the store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        start();
        main.btn_menu.performClick();
        menuItem(0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyVideos.class.getName(), open.getComponent().getClassName());
        // the screen turns while the list shows
        MyVideos videos = Robolectric.buildActivity(MyVideos.class, open).setup().recreate().get();
        ListView list = videos.findViewById(R.id.localVideoList);
        // Both rows are still listed after the recreate.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(PlayingVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(first.toString(), play.getStringExtra("uri"));
        PlayingVideo player = Robolectric.buildActivity(PlayingVideo.class, play).setup().get();
        VideoView view = player.findViewById(R.id.videoView);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Firing onPrepared with a fresh MediaPlayer lets PlayingVideo register its listeners on
        // it; the timed-text listener is then read back by reflection.
        shadowOf(view).getOnPreparedListener().onPrepared(mediaPlayer);
        // the end of a subtitle cue clears both subtitle views
        MediaPlayer.OnTimedTextListener subtitles = ReflectionHelpers.getField(mediaPlayer, "mOnTimedTextListener");
        // A null text stands for a cue ending.
        subtitles.onTimedText(mediaPlayer, null);
        assertEquals("", ((TextView) player.findViewById(R.id.subtitlesdown)).getText().toString());
        // When playback completes, the player screen finishes.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    /** The device's video table, as MediaStore keeps it: the rows the test inserts. */
    public static class VideoStore extends ContentProvider {
        /**
         * Created with a null path, so the database lives in memory and every provider instance
         * starts empty.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns use MediaStore's video column names, so the app's projection and sort
            // order resolve against this table.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, duration INTEGER, date_added INTEGER, _data TEXT, datetaken INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored; every query reads the one table.
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI, giving an item URI that the test later
            // compares with the player's "uri" extra.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
