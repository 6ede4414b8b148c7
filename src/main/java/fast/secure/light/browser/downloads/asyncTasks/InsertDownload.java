/*
 * Starts a download for one request on a background thread and returns a status code. A URL that
 * begins with http becomes a DownloadTask, which is rejected with null if a stored task has the
 * same URL. Otherwise it is stored as a DownloadEntity, given a DownloadUpdateEntity, enqueued
 * with DownloadListeners and announced by broadcast, returning 1. A data: URL with media type
 * image is decoded from Base64 and written to a new file, returning 2, or 3 if the file is not
 * written. Any other URL returns 4.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.liulishuo.okdownload.DownloadTask;

import fast.secure.light.browser.downloads.asyncTaskParams.DownloadProperties;
import fast.secure.light.browser.downloads.asyncTaskParams.DownloadTaskContent;
import fast.secure.light.browser.downloads.asyncTaskParams.TaskId;
import fast.secure.light.browser.downloads.backgroundService.DownloadListeners;
import fast.secure.light.browser.downloads.entity.DownloadEntity;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.repository.DownloadRepository;
import fast.secure.light.browser.downloads.uriSerializer.UriDeserializer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Random;

public class InsertDownload extends AsyncTask<DownloadTaskContent, Void, Integer> {

    private DownloadRepository downloadRepository;
    /**
     * Used as the name of the downloaded file in the http branch; the data-image branch picks a
     * random name instead.
     */
    private String fileName;
    /**
     * Held weakly so the task does not keep the caller's Context alive; get() returns null once
     * that Context is collected.
     */
    private WeakReference<Context> contextWeakReference;


    public InsertDownload(DownloadRepository downloadRepository, String fileName, Context context) {
        this.downloadRepository = downloadRepository;
        this.fileName = fileName;
        contextWeakReference = new WeakReference<>(context);
    }


    @Override
    protected Integer doInBackground(DownloadTaskContent... downloadTaskContents) {

        //create downloadTask from parameter downloadTaskContent.

        if (downloadTaskContents[0].getUrl().startsWith("http") || downloadTaskContents[0].getUrl().startsWith("https")) {

            // Uses the same task settings as GetDownloadEntityColoumn, except that the file name
            // is the one given to the constructor rather than a guessed one.
            DownloadTask downloadTask = new DownloadTask.Builder(downloadTaskContents[0].getUrl(), new File(Environment.getExternalStorageDirectory() + File.separator + "IndianBrowserDownloads"))
                    .setFilename(fileName)
                    // the minimal interval millisecond for callback progress
                    .setMinIntervalMillisCallbackProcess(1000)
                    .setPriority(10)
                    .setReadBufferSize(8192)
                    .setFlushBufferSize(32768)
                    // do re-download even if the file[URL+FILE] is already existed
                    .setPassIfAlreadyCompleted(false)
                    .setConnectionCount(3).build();

            Log.e("file name download task", downloadTask.getFilename());

            DownloadProperties downloadProperties;


            // JSON forms of the stored DownloadTasks, compared with the new task by URL below.
            String[] downloadEntityColoumn = downloadRepository.getDownloadEntityDao().getDownloadEntityColoumn();

            Log.e("filename ", fileName);


            if (downloadEntityColoumn.length == 0) {
                Log.e("first download", "first download");
                downloadProperties = new DownloadProperties(downloadTaskContents[0], downloadTask);


            } else {

                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();


                for (int i = 0; i < downloadEntityColoumn.length; i++) {
                    // If any stored task has the same URL, the work ends with null before anything
                    // is inserted or broadcast.
                    if (downloadTask.getUrl().equals(gson.fromJson(downloadEntityColoumn[i], DownloadTask.class).getUrl())) {
                        Log.e("existed download", "existed download");
                        return null;
                    }

                }
                Log.e("not first download", "not existed");
                downloadProperties = new DownloadProperties(downloadTaskContents[0], downloadTask);

            }


            DownloadEntity downloadEntity = new DownloadEntity(downloadProperties.getDownloadTask().getFilename(),
                    downloadProperties.getDownloadTask(),
                    downloadProperties.getDownloadTaskContent().getUrl(),
                    downloadProperties.getDownloadTaskContent().getUserAgent(),
                    downloadProperties.getDownloadTaskContent().getContentDisposition(),
                    downloadProperties.getDownloadTaskContent().getMimetype(),
                    downloadProperties.getDownloadTaskContent().getContentLength());

            // The DAO returns the new row id as a long; the int cast for TaskId wraps for ids
            // above Integer.MAX_VALUE.
            long insertDownloadEntity = downloadRepository.getDownloadEntityDao().insertDownloadEntity(downloadEntity);

            TaskId taskId = new TaskId(downloadEntity.getDownloadTask(), (int) insertDownloadEntity);


            // A new update row for the entity id just inserted; every other field starts as null,
            // 0 or false.
            DownloadUpdateEntity downloadUpdateEntity = new DownloadUpdateEntity(taskId.getId(), null, null, null, null, 0, 0, 0, false, false, false, null, null);

            long insertDownloadUpdateEntity = downloadRepository.getDownloadUpdateDao().insertDownloadUpdateEntity(downloadUpdateEntity);

            // taskId1 keeps the same DownloadTask but carries the update row id; only its task is
            // used next.
            TaskId taskId1 = new TaskId(taskId.getDownloadTask(), (int) insertDownloadUpdateEntity);

            // The listeners receive the entity id, not the update row id, along with the
            // repository.
            DownloadListeners downloadListeners = new DownloadListeners(taskId.getId(), downloadRepository);

            // enqueue starts the download asynchronously and reports to the listeners, so this
            // thread goes straight on to the broadcast.
            taskId1.getDownloadTask().enqueue(downloadListeners);


            Intent local = new Intent("service broadcast");
            local.putExtra("pending_intent", "remote");
            local.putExtra("status", "Downloading");
            // The status extra tells receivers that the download has begun.
            contextWeakReference.get().sendBroadcast(local);

            return 1;
        } else if (downloadTaskContents[0].getUrl().startsWith("data:") && downloadTaskContents[0].getUrl().split("/")[0].split(":")[1].equals("image")) {

            // This branch is taken when the URL starts with data: and the text between the first
            // colon and the first slash is image, as in data:image/png;base64,<payload>.
            String url = downloadTaskContents[0].getUrl();

            // Everything after the first comma is the Base64 payload; for
            // data:image/png;base64,<payload> this is <payload>.
            String base64Url = url.split(",")[1];
            // The extension is the subtype: splitting on ; or , gives data:image/png first, and
            // the part after its slash is png.
            final String extensionOfBase64Image = url.split("[;,]")[0].split("/")[1];


            // Base64.decode throws IllegalArgumentException for malformed input, and the catches
            // below cover only file errors.
            final byte[] bytes = Base64.decode(base64Url, Base64.DEFAULT);


            try {
                // mkdirs creates the downloads folder and any missing parents, and does nothing
                // when the folder already exists.
                File reDirectoryFile = new File(Environment.getExternalStorageDirectory() + File.separator + "IndianBrowserDownloads");
                reDirectoryFile.mkdirs();
                // The name is a random int that may be negative, such as -1234.png; a clash with
                // an existing file makes createNewFile return false, which leads to code 3.
                File imageFile = new File(reDirectoryFile, String.valueOf(new Random().nextInt()) + "." + extensionOfBase64Image);

                if (imageFile.createNewFile()) {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    try {
                        fos.write(bytes);
                        fos.flush();
                    } finally {
                        // close runs even when write throws; that IOException then reaches the
                        // handler below and yields 3.
                        fos.close();
                    }

                    return 2;
                } else {

                    Log.e("New File", "New File to Write Bitmap not Created");

                    return 3;
                }

            } catch (FileNotFoundException e) {
                Log.e("FileNotFoundException",  e.getMessage());
                e.printStackTrace();
                return 3;
            } catch (IOException e) {

                Log.e("IOException", e.getMessage());
                e.printStackTrace();
                return 3;
            }


        } else {
            // This covers any URL that is neither http nor a data: image, for example a blob: or
            // file: address.
            Log.e("Url Problem", "Unknoewn Url");
            return 4;

        }


    }


    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);

    }
}
