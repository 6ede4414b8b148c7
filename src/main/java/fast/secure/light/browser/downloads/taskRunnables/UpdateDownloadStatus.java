/*
 * Runnable that writes a status string for one download through DownloadUpdateDao.
 * DownloadRepository queues it on its shared executor and returns at once.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncStringInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadStatus implements Runnable{

    private DownloadUpdateDao downloadUpdateDao;

    private AsyncStringInt asyncStringInt;

    public UpdateDownloadStatus(DownloadUpdateDao downloadUpdateDao,
            AsyncStringInt asyncStringInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncStringInt = asyncStringInt;
    }

    @Override
    public void run() {
        // The string part of AsyncStringInt is the status text and the int part picks the download
        // row to change.
        downloadUpdateDao.updateDownloadStatus(asyncStringInt.getStringargument(),
                asyncStringInt.getIntegerargument());
    }

}
