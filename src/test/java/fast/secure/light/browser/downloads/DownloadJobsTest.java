/*
 * Drives the app's download features end to end under Robolectric, from a page's download request
 * through the confirm dialog and DownloadNotificationService to okdownload writing the file under
 * external storage and the DownloadInfo list. A local HttpServer serves deterministic bytes for
 * each path and honours Range, HEAD and a per-chunk delay. The shared static delay sets how long a
 * transfer lasts, so tests can pause, cancel or stop a download while it is still running. The
 * helpers downloadFromPage, hostService and startNext stand in for the platform: they deliver the
 * service's start intents, hand out its binder and launch started activities. tearDown resets
 * okdownload's and the database's singletons so each test begins with fresh ones.
 */
package fast.secure.light.browser.downloads;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import fast.secure.light.browser.Host;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.DownloadInfo;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.downloads.backgroundService.DownloadListeners;
import fast.secure.light.browser.downloads.backgroundService.DownloadNotificationService;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.database.DownloadDatabase;
import fast.secure.light.browser.downloads.entity.DownloadEntity;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.okDownloader.DownloadListener;
import fast.secure.light.browser.downloads.repository.DownloadRepository;
import fast.secure.light.browser.downloads.utility.DataUnitConverter;
import fast.secure.light.browser.files.documents.activity.OpenTxtFileActivity;
import fast.secure.light.browser.files.downloads.activity.DownloadActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads D1-D7 as a user reaches them: a page's download, the browser's confirm dialog, the download service, okdownload
 * writing the file, and the list in DownloadInfo. The host's part is done here: the service is started with the intents
 * the app starts and bound through its binder, okdownload's provider is set up as the manifest declares it, and the
 * files are served by a small local server that honours Range.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * Every served file is 98,304 bytes, 24 chunks of 4096, whatever its path.
     */
    private static final int SIZE = 96 * 1024;
    /**
     * Milliseconds the server waits after each 4 KB it sends, as over a network: okdownload's blocks all start writing
     * before one ends, and end apart (its streams can lose the last write of blocks that end together). Raised to keep a
     * download running.
     */
    private static volatile int delay;

    private HttpServer server;
    private Application app;
    private MainActivity main;
    /**
     * Created on the first intent hostService delivers and kept for later intents; null in a test
     * that never reaches the service.
     */
    private DownloadNotificationService service;
    /**
     * Counts onStartCommand calls, so each delivered intent gets the next id: 1, 2, 3.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so parallel runs do not clash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A pool rather than the default single thread, so okdownload's block requests for one
        // file are served at the same time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = bytes(path);
            // Without a Range header the whole body is sent, bytes 0 to 98303.
            int from = 0, to = body.length - 1;
            String range = exchange.getRequestHeaders().getFirst("Range");
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            if (path.equals("/attachment")) exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=report.pdf");
            if (!path.equals("/untyped")) exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            // Holds the reply five seconds before any header, so a cancel lands before the file is
            // created.
            if (path.startsWith("/slow/")) LockSupport.parkNanos(5_000_000_000L);
            if (range != null) {
                // E.g. "bytes=4096-" splits, with limit -1 keeping the empty end, into ["4096",
                // ""]: from is 4096 and to stays 98303.
                String[] fromTo = range.substring("bytes=".length()).split("-", -1);
                from = Integer.parseInt(fromTo[0]);
                if (!fromTo[1].isEmpty()) to = Math.min(to, Integer.parseInt(fromTo[1]));
                // For that range this writes "bytes 4096-98303/98304".
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            // A range reply is 206 with to - from + 1 bytes (94,208 in the example); for HEAD, -1
            // tells HttpServer there is no body.
            exchange.sendResponseHeaders(range != null ? 206 : 200, exchange.getRequestMethod().equals("HEAD") ? -1 : to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                // Steps through the range in 4096-byte chunks, the last one cut to what remains;
                // HEAD skips the loop.
                for (int i = from; i <= to && !exchange.getRequestMethod().equals("HEAD"); i += 4096) {
                    out.write(body, i, Math.min(4096, to + 1 - i));
                    out.flush();
                    Thread.sleep(delay);
                }
            } catch (Exception e) {
                // the client went away (a paused or cancelled download)
            }
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's storage permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // okdownload 1.0.7 syncs its block streams by index over a SparseArray that a finished block shrinks meanwhile
        // (MultiPointOutputStream flushProcess/close); where SparseArray.keyAt throws past its size (targetSdk >= 29) its
        // sync thread dies and the other blocks end in ERROR. So the app targets SDK 28, for which Android keeps the lenient
        // SparseArray; Robolectric doesn't apply that per target, so the test does the host's part.
        Class.forName("android.util.UtilConfig").getMethod("setThrowExceptionForUpperArrayOutOfBounds", boolean.class).invoke(null, false);
        // Gives external storage 10000 blocks in all, free and available, so free-space queries
        // report room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        // "media" is MediaStore's authority; the app's calls to it reach the stub below instead of
        // an absent provider.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        // okdownload's provider takes the application context when it is created, which
        // OkDownload.with() needs to build its singleton.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "fast.secure.light.browser.com.liulishuo.okdownload");
    }

    /**
     * Builds MainActivity once per test; downloadFromPage calls it on demand.
     */
    private void startBrowser() {
        // commit writes the two preferences synchronously, before the activity is built.
        Host.prefs().edit().putString("newsLang", "English").putBoolean("isNewsLangSelected", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle(500);
    }

    /** A new process for each test, as on a device: okdownload and the downloads database are built afresh. */
    @After
    public void tearDown() throws Exception {
        // A zero delay stops the server at once, ending any transfer still in progress.
        server.stop(0);
        // Cancels running tasks and idles before the singleton is cleared, so their callbacks
        // finish against the old instance.
        OkDownload.with().downloadDispatcher().cancelAll();
        Host.idle(300);
        setStatic(OkDownload.class, "singleton", null);
        // Closed before INSTANCE is nulled, so the next getINSTANCE opens a new database instead
        // of reusing this one.
        DownloadDatabase.getINSTANCE(app).close();
        setStatic(DownloadDatabase.class, "INSTANCE", null);
        // material keeps the last snackbar in a static manager; one left from this test would make the next test's
        // snackbar wait behind it, held only weakly, so that a collection meanwhile drops it
        setStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    @Test
    public void d1_downloadFromPageIntoFolderAndList() throws Exception {
        // At 30 ms per 4 KB chunk the 24 chunks finish well within the 10 s wait.
        downloadFromPage("report.pdf", "application/pdf", 30);
        waitFor(() -> complete("report.pdf"), 10000);
        assertArrayEquals(bytes("/report.pdf"), Files.readAllBytes(file("report.pdf").toPath()));

        // the same file offered again is not downloaded twice; another one is
        downloadFromPage("report.pdf", "application/pdf", 30);
        // Only the second request goes on; the first is the repeat of report.pdf.
        downloadFromPage("invoice.pdf", "application/pdf", 30);
        waitFor(() -> complete("invoice.pdf"), 10000);
        // The home screen's files button starts DownloadInfo, which startNext then builds.
        main.findViewById(R.id.homeFiles).performClick();
        DownloadInfo info = startNext(DownloadInfo.class);
        // Two rows, not three, show the repeated report.pdf was not added again.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.downloadedFilesList)).getAdapter().getItemCount());
        // Newest first: invoice.pdf, started last, is row 0.
        assertEquals("invoice.pdf", text(row(info, 0), R.id.name));
        assertEquals("report.pdf", text(row(info, 1), R.id.name));
    }

    @Test
    public void d1_binNameTakesTheServersNameOrType() throws Exception {
        startBrowser();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The Content-Disposition filename wins over the generic octet-stream type.
        assertEquals("report.pdf", MainActivity.browserFrag.getFileName(url + "/attachment", "", "application/octet-stream"));
        // /untyped sends no Content-Type, so the name falls back to the .bin extension.
        assertTrue(MainActivity.browserFrag.getFileName(url + "/untyped", "", "application/octet-stream").endsWith(".bin"));
    }

    @Test
    public void d2_listShowsProgressOfTheDownload() throws Exception {
        // downloadFromPage leaves the confirm step's snackbar on screen, with its Open action.
        downloadFromPage("movie.mp4", "video/mp4", 30);
        // the snackbar's "Open" shows the list
        View open = main.findViewById(com.google.android.material.R.id.snackbar_action);
        open.performClick();
        DownloadInfo info = startNext(DownloadInfo.class);
        // Polls until the bound row's status text reads COMPLETED; text() gives null while the row
        // is not bound.
        waitFor(() -> "COMPLETED".equals(text(row(info, 0), R.id.status)), 10000);
        View row = row(info, 0);
        assertEquals("movie.mp4", text(row, R.id.name));
        // 98,304 / 1024 is 96, shown with two decimals and a lower-case unit.
        assertEquals("96.00 kb", text(row, R.id.downloadSize));
        assertFalse(text(row, R.id.speed).isEmpty());
        ProgressBar bar = row.findViewById(R.id.downloadProgressBar);
        // The bar counts bytes here: max and progress both reach 98,304 at completion.
        assertEquals(SIZE, bar.getMax());
        assertEquals(SIZE, bar.getProgress());
        assertEquals(View.VISIBLE, row.findViewById(R.id.open).getVisibility());
    }

    @Test
    public void d2_listKeepsEveryDownloadNewestFirstWhenRecreatedOrRestarted() throws Exception {
        downloadFromPage("report.pdf", "application/pdf", 30);
        downloadFromPage("invoice.pdf", "application/pdf", 30);
        main.findViewById(R.id.homeFiles).performClick();
        // Built by hand from the started intent, not through startNext, to keep the controller for
        // recreate and the lifecycle steps.
        ActivityController<DownloadInfo> controller = Robolectric.buildActivity(DownloadInfo.class, shadowOf(main).getNextStartedActivity()).setup();
        Host.idle(300);
        // Destroys the activity and builds a new one from saved state; the rows must reload in the
        // same order.
        controller.recreate();
        waitFor(() -> row(controller.get(), 1) != null, 5000);
        assertEquals("invoice.pdf", text(row(controller.get(), 0), R.id.name));
        assertEquals("report.pdf", text(row(controller.get(), 1), R.id.name));

        // Walks through stop and restart, as when the user leaves the app and comes back.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> row(controller.get(), 1) != null, 5000);
        assertEquals("invoice.pdf", text(row(controller.get(), 0), R.id.name));
        assertEquals("report.pdf", text(row(controller.get(), 1), R.id.name));
    }

    @Test
    public void d2_sizesAndBarOfAFileAboveTwoGigabytes() throws Exception {
        DownloadRepository repository = new DownloadRepository(app);
        // One-element arrays let the lambdas store results despite Java's effectively-final rule.
        List<?>[] seen = new List<?>[1];
        repository.getListLiveData().observeForever(list -> seen[0] = list);
        int[] id = new int[2];
        // The DAO writes run on their own thread and are joined, so both ids are set before the
        // listeners use them.
        Thread insert = new Thread(() -> {
            for (int i = 0; i < id.length; i++) {
                // 3L << 30 is 3,221,225,472 bytes, beyond the int range; the insert's long id is
                // narrowed to int.
                id[i] = (int) repository.getDownloadEntityDao().insertDownloadEntity(new DownloadEntity("big.iso", null, "http://127.0.0.1/big.iso", null, null, null, 3L << 30));
                repository.getDownloadUpdateDao().insertDownloadUpdateEntity(new DownloadUpdateEntity(id[i], null, null, null, null, 0, 0, 0, false, false, false, null, null));
            }
        });
        insert.start();
        insert.join();
        File folder = app.getExternalFilesDir(null);
        DownloadTask task = new DownloadTask.Builder("http://127.0.0.1/big.iso", folder).setFilename("big.iso").build();
        BreakpointInfo info = new BreakpointInfo(task.getId(), task.getUrl(), folder, "big.iso");
        // A single block of 3 GB gives the task its total length for downloadFromBeginning.
        info.addBlock(new BlockInfo(0, 3L << 30));
        // okdownload reports a 3 GB file, then 2.5 GB of it, to the app's listener and to the older one
        for (DownloadListener4WithSpeed listener : new DownloadListener4WithSpeed[] {new DownloadListeners(id[0], repository), new DownloadListener(repository, id[1])}) {
            // Each listener gets its own row: DownloadListeners takes id[0] and DownloadListener
            // takes id[1].
            listener.downloadFromBeginning(task, info, null);
            // 5L << 29 is 2,684,354,560 bytes, 2.5 GB, reported in one step from offset 0.
            listener.fetchProgress(task, 0, 5L << 29);
        }
        // Both rows must show "2.50 gb" before the checks run.
        waitFor(() -> seen[0] != null && seen[0].size() == 2 && seen[0].stream().allMatch(row -> "2.50 gb".equals(((DownloadUpdateEntity) row).getDownloadingSize())), 5000);
        for (Object each : seen[0]) {
            DownloadUpdateEntity row = (DownloadUpdateEntity) each;
            assertEquals("3.00 gb", row.getTotalSize());
            // Whatever unit the bar uses, 2.5 of 3 is a 5:6 ratio, so 5 × max must equal 6 ×
            // progress; the products are taken as longs.
            assertEquals(5L * row.getProgressBarTototalsize(), 6L * row.getProgressBarProgress());
        }
    }

    @Test
    public void d3_pauseThenResumeEndsComplete() throws Exception {
        // At one second per chunk the transfer lasts far beyond the waits below, so pause catches
        // it mid-way.
        DownloadInfo info = downloadAndShowList("song.mp3", "audio/mpeg", 1000);
        waitFor(() -> file("song.mp3").exists(), 5000);
        Host.idle(1000); // every block has started
        row(info, 0).findViewById(R.id.pause).performClick();
        // Pause shows as the row's resume button becoming visible.
        waitFor(() -> row(info, 0).findViewById(R.id.resume).getVisibility() == View.VISIBLE, 5000);
        assertFalse(complete("song.mp3"));

        // Set before resume so the remaining bytes arrive fast enough for the 10 s wait.
        delay = 30;
        row(info, 0).findViewById(R.id.resume).performClick();
        waitFor(() -> "COMPLETED".equals(text(row(info, 0), R.id.status)), 10000);
        // The resumed file must match byte for byte, so ranges fetched after the pause line up
        // with what was already written.
        assertArrayEquals(bytes("/song.mp3"), Files.readAllBytes(file("song.mp3").toPath()));
    }

    @Test
    public void d4_cancelLeavesNoRowAndNoFile() throws Exception {
        // The slow one-second delay keeps the download running when cancel is clicked.
        DownloadInfo info = downloadAndShowList("archive.zip", "application/zip", 1000);
        waitFor(() -> file("archive.zip").exists(), 5000);
        row(info, 0).findViewById(R.id.cancel).performClick();
        RecyclerView list = info.findViewById(R.id.downloadedFilesList);
        waitFor(() -> list.getAdapter().getItemCount() == 0, 5000);
        // Idles a further 1.5 s so a late block write or a delayed row insert would show in the
        // checks below.
        Host.idle(1500);
        assertFalse(file("archive.zip").exists());
        assertEquals(0, list.getAdapter().getItemCount());
        // Reads the id column off the main thread on a one-off executor; zero entries means the
        // entity row is gone too.
        assertEquals(0, (int) Executors.newSingleThreadExecutor().submit(() -> DownloadDatabase.getINSTANCE(app).downloadEntityDao().getIdColoumnLength().length).get());
    }

    @Test
    public void d4_cancelBeforeTheFileExistsLeavesNoRow() throws Exception {
        // The slow/ path makes the server wait five seconds before answering.
        DownloadInfo info = downloadAndShowList("slow/archive.zip", "application/zip", 30);
        // The check uses the bare file name, which has not been created yet.
        assertFalse(file("archive.zip").exists());
        row(info, 0).findViewById(R.id.cancel).performClick();
        RecyclerView list = info.findViewById(R.id.downloadedFilesList);
        waitFor(() -> list.getAdapter().getItemCount() == 0, 5000);
    }

    @Test
    public void d5_openPicksTheViewerByExtension() throws Exception {
        DownloadInfo info = downloadAndShowList("notes.txt", "text/plain", 30);
        waitFor(() -> "COMPLETED".equals(text(row(info, 0), R.id.status)), 10000);
        row(info, 0).findViewById(R.id.open).performClick();
        // Open starts a viewer activity chosen by the .txt extension.
        Intent viewer = shadowOf(info).getNextStartedActivity();
        assertEquals(OpenTxtFileActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the full path under the downloads folder in the "file_path" extra.
        assertEquals(file("notes.txt").getPath(), viewer.getStringExtra("file_path"));
    }

    @Test
    public void d6_notificationStopsAndStartsAllThenExits() throws Exception {
        // One second per chunk keeps the transfer running through the notification actions.
        DownloadInfo info = downloadAndShowList("backup.tar", "application/x-tar", 1000);
        waitFor(() -> file("backup.tar").exists(), 5000);
        Host.idle(1000); // every block has started
        // The notification the service last put in the foreground carries the three actions used
        // below.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("StopAll", notification.actions[1].title.toString());

        // Action 1 pauses every running download; the row's resume button shows it.
        notification.actions[1].actionIntent.send();
        waitFor(() -> row(info, 0).findViewById(R.id.resume).getVisibility() == View.VISIBLE, 5000);
        assertFalse(complete("backup.tar"));

        delay = 30;
        // Action 0 restarts them, now at 30 ms per chunk.
        notification.actions[0].actionIntent.send();
        waitFor(() -> "COMPLETED".equals(text(row(info, 0), R.id.status)), 10000);
        assertArrayEquals(bytes("/backup.tar"), Files.readAllBytes(file("backup.tar").toPath()));

        // Action 2 ends the service, which must stop itself.
        notification.actions[2].actionIntent.send();
        Host.idle(300);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void d7_saveImageOfDataUrl() throws Exception {
        // Desktop ImageIO builds a real 4×4 PNG on the JVM, since the test runs there.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // NO_WRAP keeps the base64 on one line, as a data URL needs.
        String dataUrl = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        startBrowser();
        WebView webView = MainActivity.browserFrag.mWebView;
        // Makes the long-press report an image whose source is the data URL.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, dataUrl));
        // The long-press opens the browser's image dialog, whose save button is clicked next.
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        ShadowDialog.getLatestDialog().findViewById(R.id.saveImage).performClick();
        // Delivers any service intents the save started.
        hostService();
        File folder = file("");
        // Exactly one file must appear in the downloads folder, the decoded image.
        waitFor(() -> folder.list() != null && folder.list().length == 1, 5000);
        File saved = folder.listFiles()[0];
        assertTrue(saved.getName().endsWith(".png"));
        assertTrue(saved.length() > 0);
        // The saved bytes are the PNG itself, decoded from base64.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(saved.toPath()));
        // the downloads screen of the file manager lists it among the images
        AdapterView<?> images = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.filesGrid);
        // The grid counts the one saved image.
        assertEquals(1, images.getAdapter().getCount());
    }

    /** The progress rows the list observes: each single-column update shows in the LiveData. */
    @Test
    public void downloadUpdateDaoUpdatesReachTheLiveList() throws Exception {
        // The list LiveData is taken from the same DAO the writes go through.
        DownloadUpdateDao dao = DownloadDatabase.getINSTANCE(app).downloadUpdateDao();
        LiveData<List<DownloadUpdateEntity>> live = dao.getLiveListDownloadUpdateEntity();
        List<?>[] seen = new List<?>[1];
        // observeForever needs no lifecycle owner, so the LiveData is active at once.
        live.observeForever(list -> seen[0] = list);
        int[] id = new int[1];
        // The writes run off the main thread and in order, so once the last column, the total
        // size, shows, every earlier update is in.
        new Thread(() -> {
            id[0] = (int) DownloadDatabase.getINSTANCE(app).downloadEntityDao().insertDownloadEntity(new DownloadEntity("a.txt", null, "http://127.0.0.1/a.txt", null, null, null, 4096));
            dao.insertDownloadUpdateEntity(new DownloadUpdateEntity(id[0], null, null, null, null, 0, 0, 0, false, false, false, null, null));
            dao.updateDownloadName("a.txt", id[0]);
            dao.updateDownloadStatus("RUNNING", id[0]);
            dao.updateDownloadProgressBarSize(200, id[0]);
            dao.updateDownloadProgressBarProgress(50, id[0]);
            dao.updateDownloadErrorStatus(true, id[0]);
            dao.updatePauseResumeStatus(true, id[0]);
            dao.updateDownloadingSize("1.00 kb", id[0]);
            dao.updateDownloadTotalSize("4.00 kb", id[0]);
        }).start();
        waitFor(() -> seen[0] != null && !seen[0].isEmpty() && "4.00 kb".equals(((DownloadUpdateEntity) seen[0].get(0)).getTotalSize()), 5000);
        DownloadUpdateEntity row = (DownloadUpdateEntity) seen[0].get(0);
        assertEquals("a.txt", row.getDownloadname());
        assertEquals("RUNNING", row.getDownloadStatus());
        assertEquals(200, row.getProgressBarTototalsize());
        assertEquals(50, row.getProgressBarProgress());
        assertTrue(row.isRetryDownload());
        // No update touched the finished flag, so it keeps its value from insert.
        assertFalse(row.isDownloadFinished());
        assertTrue(row.isPauseResumeStatus());
        assertEquals("1.00 kb", row.getDownloadingSize());

        // removing the download removes its progress row
        new Thread(() -> DownloadDatabase.getINSTANCE(app).downloadEntityDao().deleteDownloadEntityId(id[0])).start();
        // The progress row goes with its entity, leaving the observed list empty.
        waitFor(() -> seen[0].isEmpty(), 5000);
    }

    @Test
    public void dataUnitConverterFigures() {
        // Sizes are divided down by 1024 and shown with two decimals, e.g. 512 gives 0.50 and 1536
        // gives 1.50, in kb below one megabyte.
        assertEquals("0.50 kb", DataUnitConverter.convertSize(512));
        assertEquals("1.50 kb", DataUnitConverter.convertSize(1536));
        // Exactly 1024 × 1024 moves to the mb unit instead of showing 1024.00 kb.
        assertEquals("1.00 mb", DataUnitConverter.convertSize(1024 * 1024));
        assertEquals("3.00 mb", DataUnitConverter.convertSize(3 * 1024 * 1024));
        assertEquals("1.00 gb", DataUnitConverter.convertSize(1024 * 1024 * 1024));
    }

    // --- the user's steps and the host's part

    /** The device's media index, as far as the app uses it: files it has not indexed delete no rows. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Returning true marks the stub provider as ready.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Queries get a null cursor, as from a provider with no matching rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Deletes report zero rows removed.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The page offers a file; the user confirms the browser's dialog; the host starts the service as asked. */
    private void downloadFromPage(String name, String mimeType, int delayMillis) {
        // The browser is built only on the first call in a test.
        if (main == null) startBrowser();
        // Set before the request, since the server reads it for every chunk it sends.
        delay = delayMillis;
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        // Calls the WebView's download listener as a page would: an empty content disposition, the
        // given type and a length of SIZE.
        shadowOf(MainActivity.browserFrag.mWebView).getDownloadListener().onDownloadStart(url, "Mozilla/5.0", "", mimeType, SIZE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirm step post its work before the service intents are collected.
        Host.idle(100);
        hostService();
    }

    /**
     * Starts a download, opens the list from the home screen and returns once row 0 is bound.
     */
    private DownloadInfo downloadAndShowList(String name, String mimeType, int delayMillis) {
        downloadFromPage(name, mimeType, delayMillis);
        main.findViewById(R.id.homeFiles).performClick();
        DownloadInfo info = startNext(DownloadInfo.class);
        waitFor(() -> row(info, 0) != null, 5000);
        return info;
    }

    /** Starts the service with each intent the app started, and hands its binder to those that bind to it. */
    private void hostService() {
        // Drains every pending startService intent; getNextStartedService returns null when none
        // are left.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            // Only the first intent creates the service; later ones reach the same running
            // instance, as on a device.
            if (service == null) {
                service = Robolectric.buildService(DownloadNotificationService.class, intent).create().get();
                // The app's later bindService calls for this component receive this binder.
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadNotificationService.class), service.onBind(intent));
            }
            // Each intent gets a fresh start id, in delivery order.
            service.onStartCommand(intent, 0, ++startId);
        }
        Host.idle(100);
    }

    private <T extends android.app.Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails at once if the app opened a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the app sent, so its extras reach it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle(300);
        return activity;
    }

    private static View row(DownloadInfo info, int position) {
        RecyclerView list = info.findViewById(R.id.downloadedFilesList);
        // Null while the position is not laid out, so callers poll instead of failing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Passes a missing row through as null; callers compare with a literal first to allow it.
     */
    private static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static File file(String name) {
        // The app's download folder at the root of external storage.
        return new File(Environment.getExternalStorageDirectory(), "IndianBrowserDownloads/" + name);
    }

    private boolean complete(String name) {
        try {
            // Any read error, such as a file still being written, counts as not complete.
            return file(name).exists() && Arrays.equals(bytes("/" + name), Files.readAllBytes(file(name).toPath()));
        } catch (Exception e) {
            return false;
        }
    }

    /** The bytes the server serves for a path: made from the path, so each file differs. */
    private static byte[] bytes(String path) {
        byte[] bytes = new byte[SIZE];
        // The path's hashCode offsets every byte, so each path gives different content; the cast
        // keeps the low 8 bits, and i / 997 adds 1 each 997 bytes.
        for (int i = 0; i < SIZE; i++) bytes[i] = (byte) (i * 31 + path.hashCode() + i / 997);
        return bytes;
    }

    private static void waitFor(BooleanSupplier condition, long millis) {
        // Idles 100 ms per round while the condition is false, so 5000 allows at most 50 rounds.
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 100) Host.idle(100);
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed for the private static fields reset in tearDown; the null receiver in set stands
        // for a static field.
        field.setAccessible(true);
        field.set(null, value);
    }
}
