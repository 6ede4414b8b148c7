/*
 * Callable that looks up one DownloadEntity by id through DownloadEntityDao. DownloadRepository
 * runs the query on its executor and blocks on the Future.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;
import fast.secure.light.browser.downloads.entity.DownloadEntity;

import java.util.concurrent.Callable;

public class GetDownloadEntity implements Callable<DownloadEntity> {

    private DownloadEntityDao downloadEntityDao;
    private int tid;

    public GetDownloadEntity(DownloadEntityDao downloadEntityDao, int tid) {
        this.downloadEntityDao = downloadEntityDao;
        this.tid = tid;
    }

    @Override
    public DownloadEntity call() throws Exception {
        // Whatever the DAO returns, null included, goes to the caller unchanged.
        return downloadEntityDao.getDownloadEntity(tid);
    }
}
