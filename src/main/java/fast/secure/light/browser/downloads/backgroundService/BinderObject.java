/*
 * Callback that receives the connection state and the bound download service.
 */
package fast.secure.light.browser.downloads.backgroundService;

public interface BinderObject {
	void getBinderObject(boolean value, DownloadNotificationService downloadNotificationService);
}
