package fast.secure.light.browser.downloads.downloadUpdateThreadFactory;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Threads for the repository's database work. They run at background priority, so the updates
 * never compete with the UI thread.
 */
public class PriorirtyThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        });
    }
}
