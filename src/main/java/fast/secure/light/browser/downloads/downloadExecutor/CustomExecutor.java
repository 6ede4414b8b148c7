/*
 * Thread pool that keeps a live count of the tasks now running. beforeExecute raises the count as
 * a worker starts a task, and afterExecute lowers it when the task ends, whether it returns or
 * throws. getNoOfTask therefore reports running tasks only, not ones still waiting in the queue.
 */
package fast.secure.light.browser.downloads.downloadExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomExecutor extends ThreadPoolExecutor {

    private AtomicInteger mTaskCount = new AtomicInteger(0);

    public CustomExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        mTaskCount.getAndIncrement();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        mTaskCount.getAndDecrement();
    }

    @Override
    protected void terminated() {
        super.terminated();
        // All tasks are finished
    }

    /**
     * Read without locking, so the count may already differ by the time the caller uses it.
     */
    public int getNoOfTask(){
        return mTaskCount.get();
    }
}
