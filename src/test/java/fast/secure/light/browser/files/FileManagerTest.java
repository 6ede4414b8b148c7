/*
 * Robolectric tests that drive the file manager's category grid through to each screen it opens
 * and check the listed rows, viewers, shares and deletes. Each test writes files under the
 * emulated external storage and then, in most cases, calls open(). open() grants the storage
 * permission, builds the files tab through grid(), taps a tile and hands the started intent to
 * follow(), which builds that activity. The helpers rows, texts and names flatten row views to
 * strings, and menu fires a row's popup item. assertShares and assertSharedThenDeleted check the
 * share intent and the delete. setUp runs before every test: it registers MediaRows as the media
 * provider, empties FileProvider's static root cache and binds the download service.
 */
package fast.secure.light.browser.files;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.IntentFilter;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowPopupMenu;
import java.util.Arrays;
import java.util.Collections;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import fast.secure.light.browser.files.documents.activity.DocumentsActivity;
import fast.secure.light.browser.files.documents.activity.OpenTxtFileActivity;
import fast.secure.light.browser.files.documents.activity.PdfViewActivity;
import fast.secure.light.browser.files.storage.activity.StorageActivity;
import fast.secure.light.browser.files.whatsappfiles.activity.WhatsAppActivity;
import java.util.Map;
import androidx.core.content.FileProvider;
import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertFalse;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.DownloadInfo;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.downloads.backgroundService.DownloadNotificationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file manager's jobs F0-F12, each started from the category grid (FileMngrFragment in DownloadInfo's files tab). */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * Adapter positions of the ten grid tiles. f0 checks that the grid has ten items and that
     * tapping position i starts screens[i], so these values must follow that order.
     */
    private static final int DOWNLOADS = 0, STATUS = 1, WHATSAPP = 2, VIDEOS = 3, MUSIC = 4, IMAGES = 5, DOCUMENTS = 6,
            STORAGE = 7, ARCHIVES = 8, TELEGRAM = 9;
    /**
     * MIME type that a .docx share must carry, compared by the document, music and messenger tab
     * tests.
     */
    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

    /**
     * The Robolectric application, used for permission grants, the package manager, the content
     * resolver and FileProvider URIs.
     */
    private Application app;
    /**
     * Root of the emulated external storage. file() and every test folder are resolved against it.
     */
    private File ext;
    /**
     * Activity built by grid() or by f0. open() reads it right after grid() so that follow() takes
     * the intent that the tile tap started.
     */
    private DownloadInfo host;

    @Before
    public void setUp() {
        // Shared by every helper, so it must be set before any test body runs.
        app = RuntimeEnvironment.getApplication();
        // Each test gets its own folder here, so files from one test never appear in another
        // test's lists.
        ext = Environment.getExternalStorageDirectory();
        // Registers a new MediaRows for the media authority. The app's media queries and deletes
        // then read and change its in-memory list, which is empty at the start of each test.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        // A new process starts with no FileProvider roots; each test has its own external storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The recent-downloads tab beside the grid binds the download service, as Android would give it.
        Intent service = new Intent(app, DownloadNotificationService.class);
        // Creates the service, calls onBind and registers the returned binder, so a bindService
        // call for that component from the files tab connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(DownloadNotificationService.class, service).create().get().onBind(service));
    }

    /** Opens the files tab as MainActivity's homeFiles button does. */
    private RecyclerView grid() {
        // setup() takes the activity through create, start and resume, so the grid is laid out
        // before a tile is tapped.
        host = Robolectric.buildActivity(DownloadInfo.class, new Intent(app, DownloadInfo.class).putExtra("COME_FROM", false))
                .setup().get();
        // The category grid, whose adapter holds one item per tile constant.
        return host.findViewById(R.id.fileRecyclerView);
    }

    /** Taps a tile with the storage permission granted and starts the screen it opens. */
    private Activity open(int tile) {
        // Granted before the tap. Without it, f0 shows that the tile starts a permission request
        // instead of the screen, and follow() would build the wrong activity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(grid(), tile);
        // Returns the built activity so that the test can look up its views.
        return follow(host);
    }

    /**
     * Takes the next intent that `from` started and resolves its component class by name. It
     * builds that class with the same intent so the extras arrive, sets it up and calls Host.idle
     * before returning it. If nothing was started, it fails with "nothing started". A missing
     * class becomes an AssertionError, so callers need no throws clause.
     */
    private static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            // asSubclass rejects a component that is not an Activity before buildActivity sees it.
            Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Host.idle(100);
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a PackageInfo with only the package name, so lookups by that name find an
     * installed app. f0 shows that the Telegram tile toasts telegram_not_install until this is
     * done.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Writes text in the platform charset to ext/path and creates missing parent folders first. It
     * returns the File so that a test can set its modified time or later check that it was
     * deleted.
     */
    private File file(String path, String text) throws IOException {
        File f = new File(ext, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes());
        }
        return f;
    }

    /** The texts of an adapter view's rows, as the screen lists them. */
    private static List<String> rows(AdapterView<?> list) {
        // One string per adapter position, taken from the adapter and not from the screen, so rows
        // that are not laid out are still included.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            texts.add(texts((list.getAdapter().getView(i, null, list))));
        }
        return texts;
    }

    /**
     * Walks the view tree depth-first and joins the text of every TextView it finds. Visibility is
     * not checked, so hidden labels count too. For example, a row holding "note.txt" and "5 B"
     * gives "note.txt 5 B".
     */
    private static String texts(View view) {
        StringBuilder s = new StringBuilder();
        // A view can be both a TextView and a ViewGroup; then its own text comes first and its
        // children's texts follow.
        if (view instanceof TextView) s.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                // A space goes only between two non-empty parts, so empty labels never produce a
                // leading or doubled space, which names() depends on.
                if (s.length() > 0 && t.length() > 0) s.append(' ');
                s.append(t);
            }
        }
        return s.toString();
    }

    /**
     * Covers the whole entry path: the homeFiles button, the permission request on the first tap,
     * the toast for a missing package, and each of the ten tiles starting its own screen.
     */
    @Test
    public void f0_gridAsksStorageThenOpensEachTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.homeFiles).performClick();
        Intent files = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadInfo.class.getName(), files.getComponent().getClassName());
        host = Robolectric.buildActivity(DownloadInfo.class, files).setup().get();
        RecyclerView grid = host.findViewById(R.id.fileRecyclerView);
        // Ten tiles, matching the constants DOWNLOADS through TELEGRAM.
        assertEquals(10, grid.getAdapter().getItemCount());

        // No permission has been granted yet, so this tap must start the permission request
        // instead of the storage screen.
        Host.tap(grid, STORAGE);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(host).getNextStartedActivity().getAction());
        // The request code is read back from the shadow, so the callback below matches whatever
        // code the activity used.
        int code = shadowOf(host).getLastRequestedPermission().requestCode;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The callback only shows a toast; the user has to tap again, which the loop below does.
        assertEquals("Permission Granted. Re-Open what you wanted to open.", ShadowToast.getTextOfLatestToast());

        // The permission is now granted, so this toast can only come from the missing messenger
        // package.
        Host.tap(grid, TELEGRAM);
        assertEquals(app.getString(R.string.telegram_not_install), ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        install("org.telegram.messenger");
        String[] screens = {"files.downloads.activity.DownloadActivity", "files.status.activity.StatusActivity",
                "files.whatsappfiles.activity.WhatsAppActivity", "files.videos.activity.VideosActivity",
                "files.music.activity.MusicActivity", "files.images.activity.ImagesActivity",
                "files.documents.activity.DocumentsActivity", "files.storage.activity.StorageActivity",
                "files.archives.activity.ArchivesActivity", "files.telegramfiles.activity.TelegramActivity"};
        // Both packages are installed, so every tap, including STATUS, WHATSAPP and TELEGRAM,
        // starts its screen. Each pending intent is taken before the next tap.
        for (int i = 0; i < screens.length; i++) {
            Host.tap(grid, i);
            assertEquals("fast.secure.light.browser." + screens[i], shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Checks that storage lists folders before files, that a folder can be entered and left, and
     * that share and delete work from the row menu. It also checks that delete uses the file name
     * as it is written.
     */
    @Test
    public void f1_storageListsFoldersThenFilesAndOpensDeletes() throws IOException {
        file("Music/a.mp3", "a");
        File text = file("note.txt", "hello");
        File spaced = file("a b.txt", "s");
        File escaped = file("a%20b.txt", "e");
        Activity storage = open(STORAGE);
        AdapterView<?> list = storage.findViewById(R.id.rl_lvListRoot);
        // Row 0 is the Music folder even though three files sit beside it, because folders come
        // first.
        assertTrue(rows(list).get(0).startsWith("Music"));
        list.performItemClick(null, 0, 0);
        assertEquals("Music", ((TextView) storage.findViewById(R.id.titleText)).getText().toString());
        // Inside the folder, "../" leads back up, followed by the folder's one file.
        assertEquals(Arrays.asList("../", "a.mp3"), names(list));
        // the parent folder's row offers no delete
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.documentAction).getVisibility());
        // Back returns to the root listing; the lookups below find root files in the same list.
        storage.onBackPressed();
        // The row is found by name because the order of files depends on their modified times.
        int note = names(list).indexOf("note.txt");
        View row = list.getAdapter().getView(note, null, list);
        assertShares(storage, row, text, "text/plain");
        menu(row, R.id.action_delete);
        assertFalse(text.exists());
        assertFalse(names(list).contains("note.txt"));
        // The name holds a literal "%20". Deleting it must remove that file and leave "a b.txt" in
        // place, so the name must not be treated as URL-encoded.
        menu(list.getAdapter().getView(names(list).indexOf("a%20b.txt"), null, list), R.id.action_delete);
        assertFalse(escaped.exists());
        assertTrue(spaced.exists());
    }

    /**
     * Each file kind opens its own viewer from the storage list: text shows its content, video
     * gets a player and shares, and an image can be deleted from its viewer.
     */
    @Test
    public void f2_viewersShowTheFileOfTheRow() throws IOException {
        file("a.txt", "line one");
        file("b.mp4", "v");
        file("c.png", "p");
        Activity storage = open(STORAGE);
        AdapterView<?> list = storage.findViewById(R.id.rl_lvListRoot);
        list.performItemClick(null, names(list).indexOf("a.txt"), 0);
        // follow() builds the text viewer from the intent the row click started.
        assertEquals("line one", ((TextView) follow(storage).findViewById(R.id.txtContent)).getText().toString().trim());
        list.performItemClick(null, names(list).indexOf("b.mp4"), 0);
        Activity video = follow(storage);
        assertNotNull(((PlayerView) video.findViewById(R.id.exoplayerView)).getPlayer());
        // Registers an activity that accepts ACTION_SEND for any type, so the video screen's share
        // has a target to resolve to.
        ComponentName sender = new ComponentName("share.app", "share.app.Send");
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "*/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sender);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sender, send);
        video.findViewById(R.id.layoutFabShare).performClick();
        Intent share = shadowOf(video).getNextStartedActivity();
        assertEquals("video/*", share.getType());
        // The stream must be the FileProvider content URI for the same file. setUp clears
        // FileProvider's cache so that the roots here are built from this test's storage folder.
        assertEquals(FileProvider.getUriForFile(app, "fast.secure.light.browser.fileprovider", new File(ext, "b.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        list.performItemClick(null, names(list).indexOf("c.png"), 0);
        Activity image = follow(storage);
        // The settings button is pressed first, then the delete inside it.
        image.findViewById(R.id.floatingActionButtonSetting).performClick();
        image.findViewById(R.id.layoutDelete).performClick();
        assertFalse(new File(ext, "c.png").exists());
    }

    /**
     * The downloads screen lists only files under IndianBrowserDownloads and sorts them into tabs
     * by kind.
     */
    @Test
    public void f3_downloadedFilesByKind() throws IOException {
        file("IndianBrowserDownloads/a.jpg", "i");
        file("IndianBrowserDownloads/b.mp4", "v");
        file("IndianBrowserDownloads/c.mp3", "m");
        File doc = file("IndianBrowserDownloads/d.txt", "d");
        file("Download/other.jpg", "o");
        Activity downloads = open(DOWNLOADS);
        AdapterView<?> grid = downloads.findViewById(R.id.filesGrid);
        TabLayout tabs = downloads.findViewById(R.id.tabLayout);
        // One image, not two: Download/other.jpg is outside the downloads folder.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // An image click passes the file's absolute path under "file_path".
        assertEquals(new File(ext, "IndianBrowserDownloads/a.jpg").getPath(), shadowOf(downloads).getNextStartedActivity().getStringExtra("file_path"));
        // Tab 2 holds the music file and tab 3 the document.
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("c.mp3"), names(grid));
        tabs.getTabAt(3).select();
        assertEquals(Arrays.asList("d.txt"), names(grid));
        assertShares(downloads, grid.getAdapter().getView(0, null, grid), doc, "text/plain");
    }

    /**
     * Statuses are listed, opened in a pager at the tapped position, saved to the public Downloads
     * folder and deleted. The back button closes the viewer each time.
     */
    @Test
    public void f4_statusesListedViewedSavedDeleted() throws IOException {
        install("com.whatsapp");
        new File(ext, "WhatsApp Business/Media/.Statuses").mkdirs();
        File first = file("WhatsApp/Media/.Statuses/s1.jpg", "one");
        // The older time puts s1 second in a newest-first list, so position 1 is s1. The save and
        // delete below therefore act on s1 and leave s2.
        first.setLastModified(1000000L);
        File second = file("WhatsApp/Media/.Statuses/s2.jpg", "two");
        Activity status = open(STATUS);
        AdapterView<?> grid = status.findViewById(R.id.statusGrid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        Host.idle(100);
        ViewPager pager = status.findViewById(R.id.image_view_pager);
        assertEquals(1, pager.getCurrentItem());
        status.findViewById(R.id.fabStatusSave).performClick();
        // Save copies the current status into the public Downloads directory under the same name.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "s1.jpg").exists());
        status.findViewById(R.id.fabStatusDelete).performClick();
        assertFalse(first.exists());
        assertTrue(second.exists());
        // After the delete, the viewer fragment is gone from the back stack.
        assertEquals(0, ((FragmentActivity) status).getSupportFragmentManager().getBackStackEntryCount());
        grid.performItemClick(null, 0, 0);
        Host.idle(100);
        status.findViewById(R.id.backBtn).performClick();
        // The back button also pops the viewer when it was opened without deleting anything.
        assertEquals(0, ((FragmentActivity) status).getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Messenger media from both the regular and the business folders is split into image, video
     * and document tabs. Images open in a viewer, documents share and delete, and videos play from
     * the tapped one.
     */
    @Test
    public void f5_whatsAppMediaListedAndOpened() throws IOException {
        install("com.whatsapp");
        // Images and Documents folders exist in both trees; the video files below create their own
        // folders.
        for (String dir : new String[]{"WhatsApp", "WhatsApp Business"}) {
            new File(ext, dir + "/Media/WhatsApp Images").mkdirs();
            new File(ext, dir + "/Media/WhatsApp Documents").mkdirs();
        }
        file("WhatsApp/Media/WhatsApp Images/i.jpg", "i");
        // v1 is older than v2, so at position 1 the video list has the entry the player must start
        // on.
        file("WhatsApp/Media/WhatsApp Video/v1.mp4", "v").setLastModified(1000000L);
        file("WhatsApp Business/Media/WhatsApp Video/v2.3gp", "v");
        File doc = file("WhatsApp/Media/WhatsApp Documents/d.docx", "d");
        Activity whatsApp = open(WHATSAPP);
        AdapterView<?> grid = whatsApp.findViewById(R.id.filesGrid);
        TabLayout tabs = whatsApp.findViewById(R.id.tabLayout);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Host.idle(100);
        whatsApp.findViewById(R.id.backBtn).performClick();
        assertEquals(0, ((FragmentActivity) whatsApp).getSupportFragmentManager().getBackStackEntryCount());
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("d.docx"), names(grid));
        assertSharedThenDeleted(whatsApp, grid, doc, DOCX);
        tabs.getTabAt(1).select();
        // Two videos, one from each tree; the .3gp file counts as a video.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        Host.idle(100);
        Player player = ((PlayerView) whatsApp.findViewById(R.id.videoView)).getPlayer();
        // The player gets the whole list and starts at the tapped position, so its window index
        // equals the tapped row.
        assertEquals(1, player.getCurrentWindowIndex());
        whatsApp.findViewById(R.id.fabDelete).performClick();
        whatsApp.findViewById(R.id.videoBackBtn).performClick();
        assertEquals(0, ((FragmentActivity) whatsApp).getSupportFragmentManager().getBackStackEntryCount());
        // Retries up to 20 times, calling Host.idle between checks, until the deleted video drops
        // out of the grid.
        for (int i = 0; i < 20 && grid.getAdapter().getCount() > 1; i++) Host.idle(100);
        assertEquals(1, grid.getAdapter().getCount());
    }

    /**
     * Builds the messenger screen directly, without the grid, to check that the image pager keeps
     * a swiped page through pause and resume.
     */
    @Test
    public void whatsAppImageViewer_keepsTheSwipedPageOverPauseAndResume() throws IOException {
        new File(ext, "WhatsApp Business/Media").mkdirs();
        file("WhatsApp/Media/WhatsApp Images/a.jpg", "a");
        file("WhatsApp/Media/WhatsApp Images/b.jpg", "b");
        ActivityController<WhatsAppActivity> controller = Robolectric.buildActivity(WhatsAppActivity.class).setup();
        Activity whatsApp = controller.get();
        ((AdapterView<?>) whatsApp.findViewById(R.id.filesGrid)).performItemClick(null, 0, 0);
        Host.idle(100);
        ViewPager pager = whatsApp.findViewById(R.id.image_view_pager);
        pager.setCurrentItem(1);
        // Only pause and resume run; the pager must not reset to the tapped item 0.
        controller.pause().resume();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * The albums tab groups videos by the MediaStore bucket name and opens an album screen; the
     * second tab lists every video and plays from the tapped one.
     */
    @Test
    public void f6_videoAlbumsAndVideosPlay() throws IOException {
        for (String dir : new String[]{"DCIM/Camera", "WhatsApp/Media/WhatsApp Video", "WhatsApp Business/Media/WhatsApp Video", "Telegram/Telegram Video"}) {
            new File(ext, dir).mkdirs();
        }
        File clip = file("DCIM/Camera/clip.mp4", "v");
        clip.setLastModified(1000000L);
        file("Download/film.mp4", "v");
        // Only clip.mp4 gets a media row. film.mp4 has none, so the count of two in the second tab
        // shows that the tab finds files on disk.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, clip.getPath());
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        Activity videos = open(VIDEOS);
        AdapterView<?> albums = videos.findViewById(R.id.album_list_grid);
        // The album name comes from BUCKET_DISPLAY_NAME of the inserted row.
        assertTrue(rows(albums).get(0).startsWith("Camera"));
        albums.performItemClick(null, 0, 0);
        Activity album = follow(videos);
        assertEquals("Camera", ((TextView) album.findViewById(R.id.titleText)).getText().toString());
        AdapterView<?> albumGrid = album.findViewById(R.id.video_album_grid);
        albumGrid.getAdapter().getView(0, null, albumGrid).findViewById(R.id.videoImage).performClick();
        // The video's thumbnail, not the row, starts the player, and passes the path under
        // "video_url".
        assertEquals(clip.getPath(), shadowOf(album).getNextStartedActivity().getStringExtra("video_url"));

        ((TabLayout) videos.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AdapterView<?> grid = videos.findViewById(R.id.filesGrid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        Host.idle(100);
        Player player = ((PlayerView) videos.findViewById(R.id.videoView)).getPlayer();
        assertEquals(1, player.getCurrentWindowIndex());
    }

    /**
     * The "no files" text shows while the videos tab is empty and hides once a video appears,
     * without any user action.
     */
    @Test
    public void videosNoFilesText_shownWhileEmptyHiddenOnceAVideoArrives() throws IOException {
        for (String dir : new String[]{"DCIM/Camera", "WhatsApp/Media/WhatsApp Video", "WhatsApp Business/Media/WhatsApp Video", "Telegram/Telegram Video"}) {
            new File(ext, dir).mkdirs();
        }
        Activity videos = open(VIDEOS);
        ((TabLayout) videos.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AdapterView<?> grid = videos.findViewById(R.id.filesGrid);
        View empty = videos.findViewById(R.id.noFilesTxt);
        assertEquals(View.VISIBLE, empty.getVisibility());
        file("DCIM/Camera/clip.mp4", "v");
        // Retries up to 20 times until the new file shows up in the grid.
        for (int i = 0; i < 20 && grid.getAdapter().getCount() == 0; i++) Host.idle(100);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Music from Download is listed in the first tab and recordings in the second. Tapping a song
     * passes its path under "video_url", and recordings share and delete.
     */
    @Test
    public void f7_musicAndRecordingsListedAndPlayed() throws IOException {
        File song = file("Download/song.mp3", "m");
        File call = file("Record/call.m4a", "r");
        Activity music = open(MUSIC);
        Host.idle(100);
        AdapterView<?> list = music.findViewById(R.id.music_list_grid);
        assertTrue(rows(list).get(0).startsWith("song"));
        list.performItemClick(null, 0, 0);
        assertEquals(song.getPath(), shadowOf(music).getNextStartedActivity().getStringExtra("video_url"));
        ((TabLayout) music.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Host.idle(100);
        // The list is looked up again after the tab switch instead of reusing the old reference.
        list = music.findViewById(R.id.music_list_grid);
        assertTrue(rows(list).get(0).startsWith("call"));
        // The share type is audio/mpeg even though the file is .m4a.
        assertSharedThenDeleted(music, list, call, "audio/mpeg");
    }

    /**
     * Screenshots appear in the images grid and open in a viewer, and deleting from the viewer
     * empties the grid.
     */
    @Test
    public void f8_imagesListedViewedDeleted() throws IOException {
        // the device's media folders: Robolectric's FileObserver fails on a path whose parent is missing
        for (String dir : new String[]{"DCIM/Camera", "WhatsApp/Media/WhatsApp Images", "WhatsApp Business/Media/WhatsApp Images",
                "Telegram/Telegram Images"}) {
            new File(ext, dir).mkdirs();
        }
        File shot = file("Pictures/Screenshots/shot.png", "p");
        Activity images = open(IMAGES);
        AdapterView<?> grid = images.findViewById(R.id.album_image_grid);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Activity viewer = follow(images);
        // The viewer receives the tapped image's path under "file_path".
        assertEquals(shot.getPath(), viewer.getIntent().getStringExtra("file_path"));
        viewer.findViewById(R.id.floatingActionButtonSetting).performClick();
        viewer.findViewById(R.id.layoutDelete).performClick();
        for (int i = 0; i < 20 && grid.getAdapter().getCount() > 0; i++) Host.idle(100);
        assertEquals(0, grid.getAdapter().getCount());
    }

    /**
     * A text document from Download appears in the all-documents tab and opens in the text viewer.
     * It shares and deletes from the text tab, and the all-documents tab is empty afterwards.
     */
    @Test
    public void f9_documentsListedOpenedSharedDeleted() throws IOException {
        for (String dir : new String[]{"WhatsApp/Media/WhatsApp Documents", "WhatsApp Business/Media/WhatsApp Documents",
                "Telegram/Telegram Documents"}) {
            new File(ext, dir).mkdirs();
        }
        File read = file("Download/read.txt", "text of the document");
        Activity documents = open(DOCUMENTS);
        AdapterView<?> list = documents.findViewById(R.id.filesGrid);
        assertEquals(Arrays.asList("read.txt"), names(list));
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("text of the document", ((TextView) follow(documents).findViewById(R.id.txtContent)).getText().toString().trim());
        TabLayout tabs = documents.findViewById(R.id.tabLayout);
        // Tab 4 is the text tab (see documentKind_pickedByExtension).
        tabs.getTabAt(4).select();
        assertSharedThenDeleted(documents, list, read, "text/plain");
        tabs.getTabAt(0).select();
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * The file name contains accents and "pdf" but ends in .txt, so the viewer is chosen by the
     * extension and not by a substring of the name.
     */
    @Test
    public void documentOpen_accentedTextNamedPdfShowsInTheTextViewer() throws IOException {
        for (String dir : new String[]{"WhatsApp/Media", "WhatsApp Business/Media", "Telegram"}) {
            new File(ext, dir).mkdirs();
        }
        file("Download/R\u00e9sum\u00e9_pdf_notes.txt", "my notes");
        Activity documents = open(DOCUMENTS);
        AdapterView<?> list = documents.findViewById(R.id.filesGrid);
        list.getAdapter().getView(0, null, list).performClick();
        Activity viewer = follow(documents);
        assertEquals(OpenTxtFileActivity.class, viewer.getClass());
        assertEquals("my notes", ((TextView) viewer.findViewById(R.id.txtContent)).getText().toString().trim());
    }

    /**
     * A zip in Download is listed, opened through a content URI in an outside viewer, shared as
     * application/zip and deleted.
     */
    @Test
    public void f10_archivesListedOpenedSharedDeleted() throws IOException {
        File zip = file("Download/pack.zip", "z");
        Activity archives = open(ARCHIVES);
        AdapterView<?> list = archives.findViewById(R.id.archivesListView);
        assertEquals(Arrays.asList("pack.zip"), names(list));
        // Registers a resolver for exactly this view intent, so the row click finds an activity.
        // The test then checks that the row opens the same FileProvider URI.
        Intent view = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "fast.secure.light.browser.fileprovider", zip));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "archive.viewer";
        viewer.activityInfo.name = "archive.viewer.Open";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, viewer);
        View row = list.getAdapter().getView(0, null, list);
        row.performClick();
        assertEquals(view.getData(), shadowOf(archives).getNextStartedActivity().getData());
        assertShares(archives, row, zip, "application/zip");
        menu(row, R.id.action_delete);
        assertFalse(zip.exists());
        Host.idle(100);
        // The row is gone after one Host.idle, not at once.
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Messenger media in the Telegram folders: images pass their path, videos and documents sit in
     * tabs 1 and 2, and a document shares and deletes.
     */
    @Test
    public void f11_telegramMediaListedAndOpened() throws IOException {
        install("org.telegram.messenger");
        File image = file("Telegram/Telegram Images/t.jpg", "i");
        file("Telegram/Telegram Video/v.mp4", "v");
        File doc = file("Telegram/Telegram Documents/d.docx", "d");
        Activity telegram = open(TELEGRAM);
        AdapterView<?> grid = telegram.findViewById(R.id.filesGrid);
        grid.performItemClick(null, 0, 0);
        assertEquals(image.getPath(), shadowOf(telegram).getNextStartedActivity().getStringExtra("file_path"));
        TabLayout tabs = telegram.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertEquals(1, grid.getAdapter().getCount());
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("d.docx"), names(grid));
        assertSharedThenDeleted(telegram, grid, doc, DOCX);
    }

    /**
     * The deals card on the files tab opens a list that loads later. Tapping an entry passes a
     * page link under "page_link".
     */
    @Test
    public void f12_dealsCardListsDealsAndOpensOne() {
        grid();
        host.findViewById(R.id.dealsOffer).performClick();
        Activity deals = follow(host);
        AdapterView<?> list = deals.findViewById(R.id.listView);
        // Retries up to 40 times because the list starts empty.
        for (int i = 0; i < 40 && list.getAdapter().getCount() == 0; i++) Host.idle(100);
        assertTrue(list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertEquals("https://www.amazon.in/deals", shadowOf(deals).getNextStartedActivity().getStringExtra("page_link"));
    }

    /**
     * At the storage root, folders come before files, each group newest first, and names starting
     * with a dot are left out.
     */
    @Test
    public void storageOrder_foldersThenFilesEachNewestFirst_hiddenLeftOut() throws IOException {
        new File(ext, "Old").mkdirs();
        new File(ext, "Old").setLastModified(1000000L);
        new File(ext, "New").mkdirs();
        new File(ext, ".thumbnails").mkdirs();
        file("old.txt", "o").setLastModified(1000000L);
        file("new.txt", "n");
        file(".nomedia", "");
        Activity storage = Robolectric.buildActivity(StorageActivity.class).setup().get();
        AdapterView<?> list = storage.findViewById(R.id.rl_lvListRoot);
        List<String> names = names(list);
        // Keeps only the names this test created, so other entries in the root do not change the
        // comparison.
        names.retainAll(Arrays.asList("Old", "New", ".thumbnails", "old.txt", "new.txt", ".nomedia"));
        // New comes before Old, and new.txt before old.txt, because the older entries have a
        // modified time of 1000000 ms. .thumbnails and .nomedia are missing.
        assertEquals(Arrays.asList("New", "Old", "new.txt", "old.txt"), names);
    }

    /**
     * The document tabs pick files by extension without regard to case. Tab 0 holds every kind;
     * tabs 1 to 4 hold docx, pdf, xlsx and txt.
     */
    @Test
    public void documentKind_pickedByExtension() throws IOException {
        // f.doc and g.zip match none of the tabs, so they appear in none of the expected lists.
        for (String name : new String[]{"a.pdf", "b.PDF", "c.docx", "d.xlsx", "e.txt", "f.doc", "g.zip"}) {
            file("Telegram/Telegram Documents/" + name, name);
        }
        new File(ext, "WhatsApp/Media/WhatsApp Documents").mkdirs();
        new File(ext, "WhatsApp Business/Media/WhatsApp Documents").mkdirs();
        Activity documents = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
        AdapterView<?> list = documents.findViewById(R.id.filesGrid);
        TabLayout tabs = documents.findViewById(R.id.tabLayout);
        List<List<String>> kinds = new ArrayList<>();
        for (int tab = 0; tab < 5; tab++) {
            tabs.getTabAt(tab).select();
            List<String> names = names(list);
            // Sorted because the tabs' own order is not checked here.
            Collections.sort(names);
            kinds.add(names);
        }
        assertEquals(Arrays.asList(Arrays.asList("a.pdf", "b.PDF", "c.docx", "d.xlsx", "e.txt"), Arrays.asList("c.docx"),
                Arrays.asList("a.pdf", "b.PDF"), Arrays.asList("d.xlsx"), Arrays.asList("e.txt")), kinds);
        // In the pdf tab, a row click starts PdfViewActivity.
        tabs.getTabAt(2).select();
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(PdfViewActivity.class.getName(), shadowOf(documents).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks an item of a row's menu, a document's or a song's. */
    private static void menu(View row, int item) {
        // Document rows have documentAction and song rows have musicAction; the click shows the
        // row's popup.
        View action = row.findViewById(R.id.documentAction);
        (action != null ? action : row.findViewById(R.id.musicAction)).performClick();
        // Calls the popup's listener directly with the requested item, so the click above must
        // have shown a popup first.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
    }

    /** The row's share sends the file as a content uri of the app's FileProvider, with the file's type and the read grant. */
    private void assertShares(Activity screen, View row, File file, String type) {
        menu(row, R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        // A chooser keeps the real send intent in EXTRA_INTENT.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(FileProvider.getUriForFile(app, "fast.secure.light.browser.fileprovider", file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(type, share.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The list's only row shares its file, then its delete drops the row, at once or when the folder's watcher reloads the list. */
    private void assertSharedThenDeleted(Activity screen, AdapterView<?> list, File file, String type) {
        View row = list.getAdapter().getView(0, null, list);
        assertShares(screen, row, file, type);
        menu(row, R.id.action_delete);
        assertFalse(file.exists());
        // Retries up to 20 times, calling Host.idle between checks, until the row is gone.
        for (int i = 0; i < 20 && list.getAdapter().getCount() > 0; i++) Host.idle(100);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Names of the listed files, the first text of each row. */
    private static List<String> names(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        for (String row : rows(list)) names.add(row.split(" ")[0]);
        return names;
    }

    /** The host's MediaStore: the rows a test inserts, answered to queries, dropped by _data on delete. */
    public static class MediaRows extends ContentProvider {
        /**
         * Holds the inserted ContentValues in insertion order.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, selection, arguments and sort order, and returns every stored row
            // projected onto the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                // A column a row lacks comes back as null. For example, f6's row holds only _data
                // and the bucket name, so a query that also asks for _id gets null in that cell.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values object is stored as given, and the request URI is returned unchanged, not
            // a per-row URI.
            rows.add(values);
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            // Removes every row whose _data equals args[0] exactly. For example, args {clip path}
            // in f6 removes one row and returns 1; a path with no row returns 0.
            rows.removeIf(row -> args[0].equals(row.getAsString(MediaStore.MediaColumns.DATA)));
            return before - rows.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
