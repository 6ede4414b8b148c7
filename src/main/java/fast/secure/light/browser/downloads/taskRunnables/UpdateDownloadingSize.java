package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncStringInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateDownloadingSize  implements Runnable{
    private DownloadUpdateDao downloadUpdateDao;

    private AsyncStringInt asyncStringInt;

    public UpdateDownloadingSize(DownloadUpdateDao downloadUpdateDao,
            AsyncStringInt asyncStringInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncStringInt = asyncStringInt;
    }

    @Override
    public void run() {
        // The string is the size as DataUnitConverter writes it, and the int is the download id.
        downloadUpdateDao.updateDownloadingSize(asyncStringInt.getStringargument(),
                asyncStringInt.getIntegerargument());
    }
}
