/*
 * Runnable that writes a download's error flag through DownloadUpdateDao, taking the flag and the
 * id from one AsyncBooleanInt.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncBooleanInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadErrorStatus implements Runnable{

    private DownloadUpdateDao downloadUpdateDao;

    private AsyncBooleanInt asyncBooleanInt;

    public UpdateDownloadErrorStatus(DownloadUpdateDao downloadUpdateDao,
            AsyncBooleanInt asyncBooleanInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncBooleanInt = asyncBooleanInt;
    }

    @Override
    public void run() {
        // The boolean is the error state to store, and the integer picks the download row; nothing
        // is returned.
        downloadUpdateDao.updateDownloadErrorStatus(asyncBooleanInt.isBooleanArgument(),
                asyncBooleanInt.getIntegerArgument());
    }

}
