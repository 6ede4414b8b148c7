/*
 * Runnable that stores a download's average-speed string for one id through DownloadUpdateDao.
 * DownloadRepository queues it on its executor without waiting for it.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncStringInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadAvgSpeed  implements Runnable{
    private  DownloadUpdateDao downloadUpdateDao;

    private AsyncStringInt asyncStringInt;

    public UpdateDownloadAvgSpeed(DownloadUpdateDao downloadUpdateDao,
            AsyncStringInt asyncStringInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncStringInt = asyncStringInt;
    }

    @Override
    public void run() {
        // The string part of AsyncStringInt is the speed text, and the int part is the download
        // id.
        downloadUpdateDao.updateDownloadAvgSpeed(asyncStringInt.getStringargument(),
                asyncStringInt.getIntegerargument());
    }

}
