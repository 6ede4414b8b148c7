/*
 * Runs the same cancel pass as StopAllAsyncTask but reports a Boolean result. The result is true
 * whenever doInBackground returns. It is true even if nothing was cancelled or the length check
 * skipped the loop, so it tells a caller only that the pass ran.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;

import fast.secure.light.browser.downloads.repository.DownloadRepository;

public class StopDownloadsSynchronously extends AsyncTask<Void,Void,Boolean> {

    DownloadRepository downloadRepository;

    public StopDownloadsSynchronously(DownloadRepository downloadRepository)
    {
        this.downloadRepository=downloadRepository;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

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

        return true;
    }
}
