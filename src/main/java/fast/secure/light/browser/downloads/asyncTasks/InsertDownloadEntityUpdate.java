/*
 * Creates an empty progress row for a download task, then starts the task against that row.
 * doInBackground inserts an entity holding only the id from the argument, with null text, zero
 * counts and false flags. It pairs the new row id with the same DownloadTask in a new TaskId.
 * onPostExecute runs on the main thread and enqueues the task with a listener bound to that row
 * id.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import fast.secure.light.browser.downloads.asyncTaskParams.TaskId;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.okDownloader.DownloadListener;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

public class InsertDownloadEntityUpdate extends AsyncTask<TaskId,Void,TaskId>
{
    private DownloadUpdateDao downloadUpdateDao;
    private DownloadRepository downloadRepository;
    public InsertDownloadEntityUpdate(DownloadUpdateDao downloadUpdateDao,DownloadRepository downloadRepository)
    {
        this.downloadUpdateDao=downloadUpdateDao;
        this.downloadRepository=downloadRepository;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected TaskId doInBackground(TaskId... taskIds)
    {
        // Only the first TaskId is read; any further arguments are ignored.
        DownloadUpdateEntity downloadUpdateEntity=new DownloadUpdateEntity(taskIds[0].getId(),null,null,null,
                null,0,0,0,false,false,false,
               null,null);

        // The DAO's long row id is narrowed to int here, and that int is the id the listener is
        // later bound to.
        int id=(int) downloadUpdateDao.insertDownloadUpdateEntity(downloadUpdateEntity);
        TaskId taskId=new TaskId(taskIds[0].getDownloadTask(),id);

        return taskId;
    }


    @Override
    protected void onPostExecute(TaskId taskId)
    {
        super.onPostExecute(taskId);
        taskId.getDownloadTask().enqueue(new DownloadListener(downloadRepository,taskId.getId()));
    }

    @Override
    protected void onCancelled(TaskId taskId)
    {
        // On cancellation onPostExecute is skipped, so the download is never enqueued. The base
        // onCancelled(result) also calls onCancelled(), so this message is logged twice.
        super.onCancelled(taskId);
        Log.e("InsertDownloEntitUpdate","AsyncTask onCancelled(DownloadTask downloadTask)");
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        Log.e("InsertDownloEntitUpdate","AsyncTask onCancelled(DownloadTask downloadTask)");
    }
}
