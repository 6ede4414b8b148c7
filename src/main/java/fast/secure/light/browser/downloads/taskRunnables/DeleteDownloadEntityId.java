/*
 * Callable that deletes the download entity with a given id through DownloadEntityDao and hands
 * back the DAO's integer result, so a caller can wait on it through a Future.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import android.util.Log;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;

import java.util.concurrent.Callable;

public class DeleteDownloadEntityId implements Callable<Integer> {
    private DownloadEntityDao downloadEntityDao;
    private int tid;

    public DeleteDownloadEntityId(DownloadEntityDao downloadEntityDao, int tid) {
        this.downloadEntityDao = downloadEntityDao;
        this.tid = tid;
    }

    @Override
    public Integer call() throws Exception {
        // The result is logged at error level before it is returned to
        // DownloadRepository.deleteDownloadEntityId.
        int integer = downloadEntityDao.deleteDownloadEntityId(tid);
        Log.e("callable ", String.valueOf(integer));
        return integer;
    }
}
