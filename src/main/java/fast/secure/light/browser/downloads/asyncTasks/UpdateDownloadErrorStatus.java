/*
 * Sets the error flag on one download-update row off the main thread. Only the first
 * AsyncBooleanInt is read: its boolean is the new flag value, and its integer selects the row
 * passed to the DAO.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncBooleanInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public  class UpdateDownloadErrorStatus extends AsyncTask <AsyncBooleanInt, Void, Void> {
	
	private DownloadUpdateDao downloadUpdateDao;
	public UpdateDownloadErrorStatus(DownloadUpdateDao downloadUpdateDao) {
		this.downloadUpdateDao=downloadUpdateDao;
	}
	
	@Override
	protected Void doInBackground(AsyncBooleanInt... asyncBooleanInts) {
		
		downloadUpdateDao.updateDownloadErrorStatus(asyncBooleanInts[0].isBooleanArgument(),asyncBooleanInts[0].getIntegerArgument());
		return null;
	}
}
