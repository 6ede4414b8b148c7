/*
 * Carries out commands broadcast to the download service. "remote" reposts the notification with
 * the intent's "status" extra. "startAll" and "stopAll" call the repository's start-all and
 * stop-all methods, and "exit" stops downloads and shuts the service down. Any other command only
 * shows a toast.
 */
package fast.secure.light.browser.downloads.backgroundService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

public class ServiceReceiver extends BroadcastReceiver {
	DownloadNotificationService downloadNotificationService;
	RemoteViews downloadRemoteViews;
	
	public ServiceReceiver(DownloadNotificationService downloadNotificationService, RemoteViews downloadRemoteViews) {
		this.downloadNotificationService=downloadNotificationService;
		this.downloadRemoteViews=downloadRemoteViews;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.e("ServiceReceiver","intent received");
		
		switch (intent.getStringExtra("pending_intent"))
		{
			case "remote":
			{
				Log.e("intent  ",intent.getStringExtra("pending_intent"));
				downloadNotificationService.updateNotification( intent.getStringExtra("status"));
				break;
			}
			
			case "startAll":
				Log.e("intent  ",intent.getStringExtra("pending_intent"));
				 downloadNotificationService.getDownloadRepository().startAllDownload();
				 Toast.makeText(context, "Start All", Toast.LENGTH_SHORT).show();

				break;
			
			case "stopAll":
				downloadNotificationService.getDownloadRepository().stopAllDownload();
				Toast.makeText(context, "Stop All", Toast.LENGTH_SHORT).show();
				break;
			
			case "exit":
				Log.e("intent  ",intent.getStringExtra("pending_intent"));
				// Downloads are stopped before the service goes away. stopForeground(true) removes
				// the notification, and stopSelf leads to onDestroy, which unregisters this
				// receiver.
				downloadNotificationService.getDownloadRepository().stopAllDownloadSynchronously();
				downloadNotificationService.stopForeground(true);
				downloadNotificationService.stopSelf();
				break;
			
			default:
				Toast.makeText(context,"wrong pending intent",Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
