/*
 * Inserts a DownloadEntity on a background thread, then on the main thread passes the resulting
 * TaskId to InsertDownloadEntityUpdate. This forms the step after GetDownloadEntityColoumn in that
 * chain. The TaskId pairs the entity's DownloadTask with the new row id, and cancellation is only
 * logged.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import fast.secure.light.browser.downloads.asyncTaskParams.TaskId;
import fast.secure.light.browser.downloads.dao.DownloadEntityDao;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.entity.DownloadEntity;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

public class InsertDownloadEntity extends AsyncTask<DownloadEntity, Void, TaskId> {


    private DownloadUpdateDao downloadUpdateDao;
    private DownloadEntityDao downloadEntityDao;
    private DownloadRepository downloadRepository;



    public InsertDownloadEntity(DownloadUpdateDao downloadUpdateDao, DownloadEntityDao downloadEntityDao, DownloadRepository downloadRepository) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.downloadEntityDao = downloadEntityDao;
        this.downloadRepository = downloadRepository;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected TaskId doInBackground(DownloadEntity... downloadEntities) {

        // The DAO returns the new row id as a long; the int cast wraps for ids above
        // Integer.MAX_VALUE.
        long insertDownloadEntityId = downloadEntityDao.insertDownloadEntity(downloadEntities[0]);


        TaskId taskId = new TaskId(downloadEntities[0].getDownloadTask(), (int) insertDownloadEntityId);

        return taskId;
    }

    @Override
    protected void onPostExecute(TaskId taskId) {
        super.onPostExecute(taskId);

        // The next step runs on the shared thread pool rather than the default serial executor, so
        // it does not wait behind other queued AsyncTasks.
        new InsertDownloadEntityUpdate(downloadUpdateDao, downloadRepository).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskId);


    }

    @Override
    protected void onCancelled(TaskId taskId) {
        super.onCancelled(taskId);
        Log.e("InsertDownloadEntity", "AsyncTask onCancelled(DownloadTask downloadTask)");
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.e("InsertDownloadEntity", "AsyncTask onCancelled()");
    }
}
