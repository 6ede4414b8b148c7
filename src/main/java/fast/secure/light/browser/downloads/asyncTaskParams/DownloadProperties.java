/*
 * Couples the request details of a download with the DownloadTask built from them, so one value
 * can carry both out of a background step. GetDownloadEntityColoumn and InsertDownload build it
 * and read both halves through the getters to fill a DownloadEntity.
 */
package fast.secure.light.browser.downloads.asyncTaskParams;

import com.liulishuo.okdownload.DownloadTask;

public class DownloadProperties {
    private DownloadTaskContent downloadTaskContent;
    private DownloadTask downloadTask;

    public DownloadTaskContent getDownloadTaskContent() {
        return downloadTaskContent;
    }

    public void setDownloadTaskContent(DownloadTaskContent downloadTaskContent) {
        this.downloadTaskContent = downloadTaskContent;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public DownloadProperties(DownloadTaskContent downloadTaskContent, DownloadTask downloadTask) {
        this.downloadTaskContent = downloadTaskContent;
        this.downloadTask = downloadTask;
    }
}
