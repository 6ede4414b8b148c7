/*
 * Runnable wrapping one DAO write: when run, it passes the two integers held in the AsyncIntInt to
 * updateNoOfBlocks, on whatever thread executes it.
 */
package fast.secure.light.browser.downloads.taskRunnables;

import fast.secure.light.browser.downloads.asyncTaskParams.AsyncIntInt;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;

public class UpdateNoOfBlocks implements Runnable{
    private DownloadUpdateDao downloadUpdateDao;
    private AsyncIntInt asyncIntInt;


    public UpdateNoOfBlocks(DownloadUpdateDao downloadUpdateDao, AsyncIntInt asyncIntInt) {
        this.downloadUpdateDao = downloadUpdateDao;
        this.asyncIntInt = asyncIntInt;
    }

    @Override
    public void run() {
       // Argument order follows the pair: the first integer, then the second.
       downloadUpdateDao.updateNoOfBlocks(asyncIntInt.getIntegerArgOne(),asyncIntInt.getIntegerArgTwo());
    }
}
