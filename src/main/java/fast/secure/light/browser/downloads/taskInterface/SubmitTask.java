/*
 * Callback type whose one method takes a DownloadProperties value.
 */
package fast.secure.light.browser.downloads.taskInterface;

import fast.secure.light.browser.downloads.asyncTaskParams.DownloadProperties;

public interface SubmitTask {
    void submitTaskStatus(DownloadProperties taskProperties);


}
