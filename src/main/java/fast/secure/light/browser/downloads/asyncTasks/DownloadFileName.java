/*
 * Returns, from a background thread, the String that DownloadEntityDao.deleteIncompleteFile gives
 * for the id passed as the first argument; onPostExecute is not overridden here.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;

public class DownloadFileName extends AsyncTask<Integer, Void, String> {

    private DownloadEntityDao downloadEntityDao;


    public DownloadFileName(DownloadEntityDao downloadEntityDao) {
        this.downloadEntityDao = downloadEntityDao;
    }

    @Override
    protected String doInBackground(Integer... integers) {

        return downloadEntityDao.deleteIncompleteFile(integers[0]);
    }

}
