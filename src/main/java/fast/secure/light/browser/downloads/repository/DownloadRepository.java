/*
 * Routes reads and writes of download records through the two DAOs from the shared
 * DownloadDatabase instance. Size, speed, status, progress and most flag updates are wrapped in
 * small Runnable objects and queued on one static executor without waiting. Lookups and deletes
 * submit Callables to that executor and block on the Future for the answer. File deletion,
 * file-name lookup, cancelling, the error flag and the start, stop and incomplete-count operations
 * run AsyncTask subclasses instead, and some of these receive this repository itself. Deletions
 * and status changes are sent to other components as a "service broadcast" intent.
 */
package fast.secure.light.browser.downloads.repository;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncBooleanInt;
import fast.secure.light.browser.downloads.asyncTaskParams.AsyncIntInt;
import fast.secure.light.browser.downloads.asyncTaskParams.AsyncStringInt;
import fast.secure.light.browser.downloads.asyncTasks.CancelDawnload;
import fast.secure.light.browser.downloads.asyncTasks.DeleteIncompleteFile;
import fast.secure.light.browser.downloads.asyncTasks.DownloadFileName;
import fast.secure.light.browser.downloads.asyncTasks.GetIncompleteNumberDownloads;
import fast.secure.light.browser.downloads.asyncTasks.StartAllAsyncTask;
import fast.secure.light.browser.downloads.asyncTasks.StopAllAsyncTask;
import fast.secure.light.browser.downloads.asyncTasks.StopDownloadsSynchronously;
import fast.secure.light.browser.downloads.asyncTasks.UpdateDownloadErrorStatus;
import fast.secure.light.browser.downloads.dao.DownloadEntityDao;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.database.DownloadDatabase;
import fast.secure.light.browser.downloads.downloadExecutor.CustomExecutor;
import fast.secure.light.browser.downloads.downloadUpdateThreadFactory.PriorirtyThreadFactory;
import fast.secure.light.browser.downloads.entity.DownloadEntity;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.taskRunnables.DeleteDownloadEntityId;
import fast.secure.light.browser.downloads.taskRunnables.GetDownloadEntity;
import fast.secure.light.browser.downloads.taskRunnables.GetDownloadEntityIdColoumn;
import fast.secure.light.browser.downloads.taskRunnables.GetNuberOfDownloads;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadAvgSpeed;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadFinishedStatus;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadName;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadProgressBarProgress;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadProgressBarSize;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadSize;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadStatus;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadTotalSize;
import fast.secure.light.browser.downloads.taskRunnables.UpdateDownloadingSize;
import fast.secure.light.browser.downloads.taskRunnables.UpdateNoOfBlocks;
import fast.secure.light.browser.downloads.taskRunnables.UpdatePauseResumeStatus;
import fast.secure.light.browser.downloads.utility.DataUnitConverter;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class DownloadRepository {
    /**
     * The Application passed to the constructor; it sends the broadcasts and is handed to
     * CancelDawnload.
     */
    Context context;

    /**
     * Static, so every DownloadRepository instance feeds the same queue and executor; the deque is
     * created without a capacity bound.
     */
    static BlockingQueue<Runnable> runnableBlockingQueue = new LinkedBlockingDeque<>();
    /**
     * The executor runs one core thread (the unbounded queue keeps it from growing towards 20), so
     * a download's updates are stored in the order it reported them, and its last status and
     * progress are the ones the list shows.
     */
    static CustomExecutor customExecutorr = new CustomExecutor(1,
            20, 500, TimeUnit.MILLISECONDS,
            runnableBlockingQueue, new PriorirtyThreadFactory());
    //Request a database access object
    private DownloadUpdateDao downloadUpdateDao;
    private DownloadEntityDao downloadEntityDao;
    /**
     * Fetched once in the constructor, so every call to getListLiveData returns the same LiveData
     * object to observe.
     */
    private LiveData<List<DownloadUpdateEntity>> listLiveData;


    /**
     * The Application is kept as the context for broadcasts, and the same database instance
     * supplies both DAOs.
     */
    public DownloadRepository(Application application) {

        context = application;
        DownloadDatabase downloadDatabase = DownloadDatabase.getINSTANCE(application);

        //DAO is the propety of Database
        downloadUpdateDao = downloadDatabase.downloadUpdateDao();
        downloadEntityDao = downloadDatabase.downloadEntityDao();
        listLiveData = downloadUpdateDao.getLiveListDownloadUpdateEntity();
    }

    public LiveData<List<DownloadUpdateEntity>> getListLiveData() {
        return listLiveData;
    }

    public DownloadUpdateDao getDownloadUpdateDao() {
        return downloadUpdateDao;
    }

    public DownloadEntityDao getDownloadEntityDao() {
        return downloadEntityDao;
    }

    /**
     * Queues the delete on customExecutorr and sends the DOWNLOAD REMOVED broadcast right away,
     * before the delete has finished. It then blocks until the Callable returns the DAO's result.
     * An interrupt or a failure inside the delete is printed and ends in a return of 0.
     */
    public int deleteDownloadEntityId(int id) {

        try {
            Future<Integer> future = customExecutorr.submit(new DeleteDownloadEntityId(downloadEntityDao, id));
            //notify remote view about delete download
            Intent intent = new Intent("service broadcast");
            intent.putExtra("pending_intent", "remote");
            intent.putExtra("status", "DOWNLOAD REMOVED");
            context.sendBroadcast(intent);
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Blocks the calling thread until the lookup finishes on customExecutorr. Null comes back both
     * when the wait fails and when the DAO itself yields null, so callers must check for it.
     */
    public DownloadEntity getDownloadEntity(int id) {
        try {
            Future<DownloadEntity> future = customExecutorr.submit(new GetDownloadEntity(downloadEntityDao, id));
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Unlike the other lookups, this one lets ExecutionException and InterruptedException reach
     * the caller instead of printing them.
     */
    public Long[] getDownloadEntityIdColoumn() throws ExecutionException, InterruptedException {

        Future<Long[]> future = customExecutorr.submit(new GetDownloadEntityIdColoumn(downloadEntityDao));
        return future.get();
    }


    /**
     * Runs DeleteIncompleteFile on AsyncTask's shared thread pool and waits for its Boolean.
     * Interruption, a failure in the task, or a null result all give false, because unboxing null
     * throws the NullPointerException caught here.
     */
    public boolean deleteIncompleteFile(int id) {

        try {
            return new DeleteIncompleteFile(downloadEntityDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, id).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Waits for DownloadFileName on the AsyncTask thread pool and returns its string, or null if
     * the wait is interrupted or the task throws.
     */
    public String opnDownloadedFile(int id) {
        String fileName = null;
        try {
            fileName = new DownloadFileName(downloadEntityDao)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, id).get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Returns before the cancel is done; execute() uses AsyncTask's default serial executor, so
     * this task runs after any other task started with execute().
     */
    public void cancelDownload(int id) {
        new CancelDawnload(downloadEntityDao, context)
                .execute(id);
    }

    /**
     * Each update method from here on queues one task and returns at once. The Future from submit
     * is dropped, so the caller never learns whether the write happened.
     */
    public void updateDownloadName(String fileName, int id) {
        customExecutorr.submit(new UpdateDownloadName(downloadUpdateDao,
                new AsyncStringInt(fileName, id)));
    }

    public void updateDownloadSize(String size, int id) {
        customExecutorr.submit(new UpdateDownloadSize(downloadUpdateDao,
                new AsyncStringInt(size, id)));
    }

    public void updateDownloadStatus(String status, int id) {
        customExecutorr.submit(new UpdateDownloadStatus(downloadUpdateDao,
                new AsyncStringInt(status, id)));
    }

    public void updateDownloadAvgSpeed(String avgSpeed, int id) {
        customExecutorr.submit(new UpdateDownloadAvgSpeed(downloadUpdateDao,
                new AsyncStringInt(avgSpeed, id)));
    }

    /**
     * In AsyncIntInt the first value is the number to store and the second is the download id.
     */
    public void updateNoOfBlocks(int size, int id) {
        customExecutorr.submit(new UpdateNoOfBlocks(downloadUpdateDao, new AsyncIntInt(size, id)));
    }

    public void updateDownloadProgressBarSize(int size, int id) {
        customExecutorr.submit(new UpdateDownloadProgressBarSize(downloadUpdateDao,
                new AsyncIntInt(size, id)));
    }

    public void updateDownloadProgressBarProgress(int progress, int id) {
        customExecutorr.submit(new UpdateDownloadProgressBarProgress(downloadUpdateDao,
                new AsyncIntInt(progress, id)));
    }

    public void updateDownloadFinishedStatus(boolean finished, int id) {
        customExecutorr.submit(new UpdateDownloadFinishedStatus(downloadUpdateDao,
                new AsyncBooleanInt(finished, id)));
    }

    /**
     * Unlike the other flag updates, this one runs on AsyncTask's thread pool rather than
     * customExecutorr, so it does not wait behind writes queued there.
     */
    public void updateDownloadErrorStatus(boolean error, int id) {
        new UpdateDownloadErrorStatus(downloadUpdateDao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AsyncBooleanInt(error, id));
    }

    public void updatePauseResumeStatus(boolean pause, int id) {
        customExecutorr.submit(new UpdatePauseResumeStatus(downloadUpdateDao,
                new AsyncBooleanInt(pause, id)));
    }

    /**
     * The size is a long, so files above Integer.MAX_VALUE bytes keep their size.
     */
    public void updateDownloadingSize(long range, int id) {
        // DataUnitConverter turns the byte count into a string, and that string is what gets
        // stored, not the raw number.
        customExecutorr.submit(new UpdateDownloadingSize(downloadUpdateDao,
                new AsyncStringInt(DataUnitConverter.convertSize(range), id)));

    }

    /**
     * Uses the same conversion as updateDownloadingSize, applied to the full content length.
     */
    public void updateDownloadTotalSize(long contenLength, int id) {
        customExecutorr.submit(new UpdateDownloadTotalSize(downloadUpdateDao,
                new AsyncStringInt(DataUnitConverter.convertSize(contenLength), id)));
    }

    public void startAllDownload() {
        // Hands this repository to StartAllAsyncTask and returns without waiting for it.
        new StartAllAsyncTask(DownloadRepository.this).execute();
    }


    /**
     * Blocks the caller until StopAllAsyncTask finishes; its result is discarded and failures are
     * only printed.
     */
    public void stopAllDownload() {
        try {

            new StopAllAsyncTask(DownloadRepository.this)
                    .execute().get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like stopAllDownload, but also logs the task's boolean result at error level.
     */
    public void stopAllDownloadSynchronously() {
        try {
            boolean stopped = new StopDownloadsSynchronously(DownloadRepository.this)
                    .execute().get();
            Log.e("stopAllDownlSynchrono()", String.valueOf(stopped));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public Integer getNumberOfDownloads() {

        // The count is the length of the id column, read on customExecutorr. A failed wait also
        // returns 0, so it cannot be told apart from an empty table.
        Future<Integer> future = customExecutorr.submit(new GetNuberOfDownloads(downloadEntityDao));

        try {
            int length = future.get();
            return length;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Blocks on GetIncompleteNumberDownloads, which is given this repository. The count is logged
     * and returned, or 0 after an interrupt or a task failure.
     */
    public Integer getIncompeleteNumberDownloads() {
        int length = 0;
        try {
            length = new GetIncompleteNumberDownloads(DownloadRepository.this)
                    .execute().get();
            Log.e("outer   ", String.valueOf(length));
            return length;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        Log.e("outer", "outer");
        return 0;
    }


    /**
     * Uses the same action and pending_intent extra as the delete broadcast, with the status to show.
     */
    public void sendNotificationUpgradeBroadcast(String status) {
        Intent intent = new Intent("service broadcast");
        intent.putExtra("pending_intent", "remote");
        intent.putExtra("status", status);

        context.sendBroadcast(intent);

    }


}
