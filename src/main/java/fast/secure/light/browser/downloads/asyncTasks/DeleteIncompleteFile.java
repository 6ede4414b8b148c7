/*
 * Deletes the on-disk file of a download id on a background thread and logs the outcome.
 * doInBackground takes the file name from the DAO, builds the path in the downloads folder, and
 * returns the result of File.delete, or false when the file is absent. onPostExecute only logs,
 * and the DownloadTask itself is not cancelled here.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;

import java.io.File;

public class DeleteIncompleteFile extends AsyncTask<Integer, Void, Boolean> {

    private DownloadEntityDao downloadEntityDao;


    public DeleteIncompleteFile(DownloadEntityDao downloadEntityDao) {
        this.downloadEntityDao = downloadEntityDao;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Integer... integers) {

        String downloadFileName = downloadEntityDao.deleteIncompleteFile(integers[0]);

        // The path is the external storage root, a separator, the downloads folder and then the
        // name; a null name becomes the literal text "null" in the path.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "IndianBrowserDownloads/" + downloadFileName);
        Log.e("downloadFileName", downloadFileName);
        if (file.exists()) {
            boolean delete_file = file.delete();
            Log.e("file.delete()  ", String.valueOf(delete_file));
            return delete_file;
        } else if (!file.exists()) {
            Log.e("file.delete()  ", "file not exist");
            return false;
        } else {
            return null;
        }


    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (aBoolean != null) {
            Log.e("DeleteIncompleteFile", "File delete result---" + aBoolean);
        } else {
            Log.e("DeleteIncompleteFile", "File may not exist");
        }
    }
}
