package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncIntInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.utility.DataUnitConverter;

public class UpdateDownloadTotalSize   implements Runnable{
    private DownloadUpdateDao downloadUpdateDao ;

    private AsyncIntInt asyncIntInt;

    public UpdateDownloadTotalSize(DownloadUpdateDao downloadUpdateDao,
            AsyncIntInt asyncIntInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncIntInt = asyncIntInt;
    }

    @Override
    public void run() {
        DataUnitConverter.convertSize(asyncIntInt.getIntegerArgOne());
        // The DAO stores the DataUnitConverter result rather than the raw int. The second int is
        // the download id.
        downloadUpdateDao.updateDownloadTotalSize(DataUnitConverter
                        .convertSize(asyncIntInt.getIntegerArgOne()),
                asyncIntInt.getIntegerArgTwo());
    }
}
