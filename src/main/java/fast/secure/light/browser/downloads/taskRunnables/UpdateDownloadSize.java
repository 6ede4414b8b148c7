/*
 * Runnable that stores a download's size string for one id through DownloadUpdateDao.
 * DownloadRepository.updateDownloadSize queues it without waiting for the write.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncStringInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadSize  implements Runnable{

    private DownloadUpdateDao downloadUpdateDao;

    private AsyncStringInt asyncStringInt;

    public UpdateDownloadSize(DownloadUpdateDao downloadUpdateDao, AsyncStringInt asyncStringInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncStringInt = asyncStringInt;
    }

    @Override
    public void run() {
        // The string part of AsyncStringInt is the size text and the int part is the download id.
        downloadUpdateDao.updateDownloadSize(asyncStringInt.getStringargument(),
                asyncStringInt.getIntegerargument());
    }


}
