/*
 * Callable that reads every download entity id through DownloadEntityDao as a Long array, for
 * DownloadRepository to wait on.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;

import java.util.concurrent.Callable;

public class GetDownloadEntityIdColoumn implements Callable<Long[]> {

    private DownloadEntityDao downloadEntityDao;

    public GetDownloadEntityIdColoumn(DownloadEntityDao downloadEntityDao) {
        this.downloadEntityDao = downloadEntityDao;
    }

    @Override
    public Long[] call() throws Exception {
        // The array is returned unchanged; any DAO exception surfaces from Future.get.
        return downloadEntityDao.getDownloadEntityIdColoumn();
    }
}
