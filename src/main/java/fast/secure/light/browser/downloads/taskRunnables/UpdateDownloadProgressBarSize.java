/*
 * Runnable that stores the progress bar's size for one download through DownloadUpdateDao, taking
 * both numbers from one AsyncIntInt.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncIntInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadProgressBarSize  implements Runnable{

    private DownloadUpdateDao downloadUpdateDao;

    private AsyncIntInt asyncIntInt;

    public UpdateDownloadProgressBarSize(DownloadUpdateDao downloadUpdateDao,
            AsyncIntInt asyncIntInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncIntInt = asyncIntInt;
    }

    @Override
    public void run() {
        // The first integer is the size to store and the second is the download id; the order must
        // match AsyncIntInt.
        downloadUpdateDao.updateDownloadProgressBarSize(asyncIntInt.getIntegerArgOne(),
                asyncIntInt.getIntegerArgTwo());
    }


}
