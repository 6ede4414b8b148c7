/*
 * Runnable wrapping one DAO write: when run, it passes the boolean and the integer held in the
 * AsyncBooleanInt to updatePauseResumeStatus, on whatever thread executes it.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncBooleanInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdatePauseResumeStatus implements Runnable{
    private DownloadUpdateDao downloadUpdateDao;
    private AsyncBooleanInt asyncBooleanInt;

    public UpdatePauseResumeStatus(DownloadUpdateDao downloadUpdateDao, AsyncBooleanInt asyncBooleanInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncBooleanInt = asyncBooleanInt;
    }

    @Override
    public void run() {
        // The boolean goes first and the integer second, matching the DAO call.
        downloadUpdateDao.updatePauseResumeStatus(asyncBooleanInt.isBooleanArgument(),asyncBooleanInt.getIntegerArgument());
    }
}
