/*
 * Callable that counts downloads as the length of the array from getIdColoumnLength, so an empty
 * array gives 0.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;

import java.util.concurrent.Callable;

public class GetNuberOfDownloads implements Callable<Integer> {


    DownloadEntityDao downloadEntityDao;

    public GetNuberOfDownloads(DownloadEntityDao downloadEntityDao) {
        this.downloadEntityDao = downloadEntityDao;
    }

    @Override
    public Integer call() throws Exception {

        // Only the array's length is kept; its contents are discarded.
        return downloadEntityDao.getIdColoumnLength().length;
    }
}
