/*
 * Local binder that gives same-process clients the owning DownloadNotificationService; onBind
 * returns the one instance created with the service.
 */
package fast.secure.light.browser.downloads.backgroundService;

import android.os.Binder;

public class MyBinder extends Binder {
DownloadNotificationService downloadNotificationServices;
	
	public MyBinder(DownloadNotificationService downloadNotificationServices)
	{
		this.downloadNotificationServices=downloadNotificationServices;
	}

	public DownloadNotificationService getDownloadNotificationServices() {
		return downloadNotificationServices;
	}
}
