/*
 * Resumes paused downloads in one background pass. It reads the pause flag, finished flag and id
 * columns, looks up the stored DownloadTask for each qualifying row, and enqueues that task again
 * with a new DownloadListeners bound to the row id.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import fast.secure.light.browser.downloads.backgroundService.DownloadListeners;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

public class StartAllAsyncTask extends AsyncTask<Void,Void,Void> {
DownloadRepository downloadRepository;

	public StartAllAsyncTask(DownloadRepository downloadRepository) {
		this.downloadRepository = downloadRepository;
	}


	@Override
	protected Void doInBackground(Void... voids)
	{
		boolean[] pauseResumeStatus=downloadRepository.getDownloadUpdateDao().getPauseResumeStatusColoumn();
		boolean[] downloadFinishedStatus=downloadRepository.getDownloadUpdateDao().getDownloadFinishedStatusColoumn();
		int[] id=downloadRepository.getDownloadUpdateDao().getIdColoumn();
		int counter=0;
		// The three columns are matched by index, so they must come back in the same row order. If
		// the two flag columns differ in length, nothing is resumed.
		if(pauseResumeStatus.length==downloadFinishedStatus.length) {
			for (int i = 0; i < pauseResumeStatus.length; i++) {
				// Resume every unfinished download that is currently paused
				if(downloadFinishedStatus[i]==false && pauseResumeStatus[i]==true)
					{
						counter++;
						downloadRepository.getDownloadEntity(id[i]).getDownloadTask().enqueue(new DownloadListeners(id[i],downloadRepository));
					}
				}
			}
		Log.e("StartAllAsyncT counter",String.valueOf(counter));
		return null;
		}
}
