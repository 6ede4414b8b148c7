/*
 * Pairs a DownloadTask with an int id; InsertDownload and InsertDownloadEntity fill the id with a
 * row id from a database insert, cast down from long.
 */
package fast.secure.light.browser.downloads.asyncTaskParams;

import com.liulishuo.okdownload.DownloadTask;

public class TaskId {
    DownloadTask downloadTask;
    int id;


    public DownloadTask getDownloadTask() {
        return downloadTask;
    }


    public int getId() {
        return id;
    }

    public TaskId(DownloadTask downloadTask, int id) {
        this.downloadTask = downloadTask;
        this.id = id;
    }
}
