/*
 * Runnable that records whether a download has finished, passing the boolean and the id from
 * AsyncBooleanInt to DownloadUpdateDao. DownloadRepository queues it without waiting.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncBooleanInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadFinishedStatus  implements Runnable{

    private DownloadUpdateDao downloadUpdateDao;

    private AsyncBooleanInt asyncBooleanInt;

    public UpdateDownloadFinishedStatus(DownloadUpdateDao downloadUpdateDao,
            AsyncBooleanInt asyncBooleanInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncBooleanInt = asyncBooleanInt;
    }

    @Override
    public void run() {
        // The boolean is the finished flag and the integer is the download id; the DAO call's
        // outcome is not reported back.
        downloadUpdateDao.updateDownloadFinishedStatus(asyncBooleanInt.isBooleanArgument(),
                asyncBooleanInt.getIntegerArgument());
    }


}
