/*
 * Counts, on a background thread, the downloads whose finished-status flag is false. It reads the
 * whole boolean column from the update DAO, logs the tally and returns it; an empty column yields
 * 0.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import fast.secure.light.browser.downloads.repository.DownloadRepository;

public class GetIncompleteNumberDownloads extends AsyncTask<Void, Void, Integer> {

    DownloadRepository downloadRepository;

    public GetIncompleteNumberDownloads(DownloadRepository downloadRepository) {
        this.downloadRepository = downloadRepository;
    }

    @Override
    protected Integer doInBackground(Void... voids) {

        int incomplete_downloads = 0;

        boolean[] downloadFinishedStatusColoumn = downloadRepository.getDownloadUpdateDao().getDownloadFinishedStatusColoumn();

        for (int i = 0; i < downloadFinishedStatusColoumn.length; i++) {
            // For example, a column of {true, false, false} gives a count of 2.
            if (!downloadFinishedStatusColoumn[i]){

                incomplete_downloads = incomplete_downloads + 1;
            }
        }

        Log.e("finishedstatus   ", String.valueOf(incomplete_downloads));

        return incomplete_downloads;
    }
}
