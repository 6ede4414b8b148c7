/*
 * Runnable that stores a new file name for one download through DownloadUpdateDao. It is queued by
 * DownloadRepository.updateDownloadName on the shared executor.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncStringInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadName  implements Runnable{

    private DownloadUpdateDao downloadUpdateDao;

    private AsyncStringInt asyncStringInt;

    public UpdateDownloadName(DownloadUpdateDao downloadUpdateDao, AsyncStringInt asyncStringInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncStringInt = asyncStringInt;
    }

    @Override
    public void run() {
        // The string part of AsyncStringInt is the file name and the int part is the download id.
        downloadUpdateDao.updateDownloadName(asyncStringInt.getStringargument(),
                asyncStringInt.getIntegerargument());
    }

}
