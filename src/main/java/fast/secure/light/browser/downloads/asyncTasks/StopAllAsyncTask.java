/*
 * Pauses running downloads by cancelling their DownloadTask objects from a background thread. A
 * row qualifies when it is neither finished nor flagged paused. No flag is written here: when the
 * task's listener is DownloadListeners, its CANCELED end cause sets the pause flag, and that flag
 * is what StartAllAsyncTask later resumes by.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;

import fast.secure.light.browser.downloads.repository.DownloadRepository;

public class StopAllAsyncTask extends AsyncTask<Void,Void,Void> {
	DownloadRepository downloadRepository;
	
	public StopAllAsyncTask(DownloadRepository downloadRepository) {
		this.downloadRepository = downloadRepository;
	}
	
	@Override
	protected Void doInBackground(Void... voids) {
		boolean[] pauseResumeStatus=downloadRepository.getDownloadUpdateDao().getPauseResumeStatusColoumn();
		boolean[] downloadFinishedStatus=downloadRepository.getDownloadUpdateDao().getDownloadFinishedStatusColoumn();
		int[] id=downloadRepository.getDownloadUpdateDao().getIdColoumn();
		if(pauseResumeStatus.length==downloadFinishedStatus.length) {
			for (int i = 0; i < pauseResumeStatus.length; i++) {
				// Cancel every unfinished download that is currently running
				if(downloadFinishedStatus[i]==false && pauseResumeStatus[i]==false)
				{
					downloadRepository.getDownloadEntity(id[i]).getDownloadTask().cancel();
				}
			}
		}
		
		return null;
	}
}
