/*
 * Builds a DownloadTask from the given request details on a background thread and checks the
 * stored downloads for one with the same URL. On the main thread, it hands a new DownloadEntity to
 * InsertDownloadEntity when no match was found. doInBackground returns a DownloadProperties
 * pairing the request with the task, or null for a duplicate URL. The DAOs and repository passed
 * in are used for the lookup and forwarded to InsertDownloadEntity.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.liulishuo.okdownload.DownloadTask;

import fast.secure.light.browser.downloads.asyncTaskParams.DownloadProperties;
import fast.secure.light.browser.downloads.asyncTaskParams.DownloadTaskContent;
import fast.secure.light.browser.downloads.dao.DownloadEntityDao;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.entity.DownloadEntity;
import fast.secure.light.browser.downloads.repository.DownloadRepository;
import fast.secure.light.browser.downloads.uriSerializer.UriDeserializer;

import java.io.File;

public class GetDownloadEntityColoumn extends AsyncTask<DownloadTaskContent, Void, DownloadProperties> {

    private DownloadEntityDao downloadEntityDao;
    private DownloadUpdateDao downloadUpdateDao;
    private DownloadRepository downloadRepository;




    public GetDownloadEntityColoumn(DownloadEntityDao downloadEntityDao,
                                    DownloadUpdateDao downloadUpdateDao,
                                    DownloadRepository downloadRepository) {
        this.downloadEntityDao = downloadEntityDao;
        this.downloadUpdateDao = downloadUpdateDao;
        this.downloadRepository = downloadRepository;
    }

    @Override
    protected DownloadProperties doInBackground(DownloadTaskContent... downloadTaskContents) {

        Gson gson;



            //create downloadTask from parameter downloadTaskContent.
        String filename = URLUtil.guessFileName(downloadTaskContents[0].getUrl(), downloadTaskContents[0].getContentDisposition(), downloadTaskContents[0].getMimetype());
        // The file name comes from URLUtil.guessFileName on the URL, Content-Disposition and MIME
        // type. The task saves into the downloads folder on external storage with three
        // connections and progress callbacks at most once per 1000 ms, and it downloads again even
        // if a completed file already exists.
        DownloadTask downloadTask = new DownloadTask.Builder(downloadTaskContents[0].getUrl(), new File(Environment.getExternalStorageDirectory() + File.separator + "IndianBrowserDownloads"))
                .setFilename(filename)
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(1000)
                .setPriority(10)
                .setReadBufferSize(8192)
                .setFlushBufferSize(32768)
                // do re-download even if the file[URL+FILE] is already existed
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(3).build();


                DownloadProperties downloadProperties = new DownloadProperties(downloadTaskContents[0], downloadTask);


            // Each element is parsed below as the JSON form of a stored DownloadTask.
            String[] downloadEntityColoumn = downloadEntityDao.getDownloadEntityColoumn();

            // With no stored rows there is nothing to compare, so the new task is accepted
            // directly.
            if (downloadEntityColoumn.length == 0){
                return downloadProperties;
            } else {

                // UriDeserializer is registered for Uri.class so that Gson can rebuild the Uri
                // fields inside the stored JSON.
                gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();



                for (int i = 0; i < downloadEntityColoumn.length; i++) {
                    // A match on URL alone rejects the request, even when the file name differs;
                    // for example, two clicks on the same link store only one download.
                    if (downloadTask.getUrl().equals(gson.fromJson(downloadEntityColoumn[i], DownloadTask.class).getUrl())){
                        return null;
                    }

                }
                // Reached only when no stored task shares the URL.
                return downloadProperties;


            }



        }


    @Override
    protected void onPostExecute(DownloadProperties downloadProperties) {
        super.onPostExecute(downloadProperties);

        // null means a duplicate URL was found, so nothing is stored.
        if (downloadProperties != null){
            // The name is taken from the built task, so it is the guessed file name.
            DownloadEntity downloadEntity = new DownloadEntity(downloadProperties.getDownloadTask().getFilename(),
                    downloadProperties.getDownloadTask(),
                    downloadProperties.getDownloadTaskContent().getUrl(),
                    downloadProperties.getDownloadTaskContent().getUserAgent(),
                    downloadProperties.getDownloadTaskContent().getContentDisposition(),
                    downloadProperties.getDownloadTaskContent().getMimetype(),
                    downloadProperties.getDownloadTaskContent().getContentLength());

            // The insert runs as another AsyncTask started from the main thread with execute(),
            // and that task in turn starts InsertDownloadEntityUpdate.
            new InsertDownloadEntity(downloadUpdateDao, downloadEntityDao, downloadRepository).execute(downloadEntity);

        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.e("GetDownloadEntitColou", "AsyncTask onCancelled()");
    }
}
