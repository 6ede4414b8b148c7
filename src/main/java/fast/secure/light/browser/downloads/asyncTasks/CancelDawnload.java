/*
 * Cancels a stored download by id on a background thread, removes its partial file and database
 * row, then broadcasts a cancel status. doInBackground stops the DownloadTask, gets the file name
 * from the DAO, deletes that file from the downloads folder and drops its MediaStore entry through
 * delete. onPostExecute then logs the result and sends the broadcast on the main thread. The
 * result is the outcome of File.delete, or null when no file was found.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;

import java.io.File;
import java.lang.ref.WeakReference;

public class CancelDawnload extends AsyncTask<Integer, Void, Boolean> {

    private DownloadEntityDao downloadEntityDao;
    /**
     * Held weakly so the task does not keep the caller's Context alive; get() returns null once
     * that Context is collected.
     */
    private WeakReference<Context> contextWeakReference;

    public CancelDawnload(DownloadEntityDao downloadEntityDao, Context context) {
        this.downloadEntityDao = downloadEntityDao;
        this.contextWeakReference = new WeakReference<>(context);
    }


    @Override
    protected Boolean doInBackground(Integer... integers) {

        // integers[0] is the download entity id, and the running task is cancelled before its file
        // is removed.
        downloadEntityDao.getDownloadEntity(integers[0]).getDownloadTask().cancel();
        // The returned String is taken as the file name inside the downloads folder when the path
        // is built next.
        String downloadFileName = downloadEntityDao.deleteIncompleteFile(integers[0]);

        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "IndianBrowserDownloads/" + downloadFileName);
        Log.e("downloadFileName", downloadFileName);
        if (file.exists()) {
            boolean delete_file = file.delete();
            // The database row is removed only after the file itself was deleted; if File.delete
            // fails, the row stays and false is returned.
            if (delete_file) {

                // Also clears the MediaStore index entry for the same path; that result is only
                // logged.
                boolean boolean_file_delete = delete(contextWeakReference.get(), file);
                downloadEntityDao.deleteDownloadEntityId(integers[0]);

                Log.e("file.exists()) delete", String.valueOf(boolean_file_delete));

            } else {
                Log.e("file.exists())", String.valueOf(delete_file));
            }
            return delete_file;

        } else {
            // With no file on disk the row is still removed, and null tells onPostExecute that
            // nothing was deleted.
            downloadEntityDao.deleteDownloadEntityId(integers[0]);
            return null;
        }


    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if (aBoolean != null) {
            Log.e("file delete", String.valueOf(aBoolean));
        }
        // The broadcast is sent for every outcome, including a null result.
        Intent local = new Intent("service broadcast");
        local.putExtra("pending_intent", "remote");
        local.putExtra("status", "DOWNLOAD CANCELED");
        contextWeakReference.get().sendBroadcast(local);


    }


    /**
     * Deletes rows in the external MediaStore Files table whose DATA column equals the file's
     * absolute path, tries once more if the file still exists, and returns true only when the file
     * is gone afterwards.
     */
    public static boolean delete(Context context, File file) {
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = new String[]{
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");

        contentResolver.delete(filesUri, where, selectionArgs);

        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
    }

}
