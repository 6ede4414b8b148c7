/*
 * Forwards bind events to a BinderObject. On connect, the IBinder is cast to MyBinder, which holds
 * only for a same-process service whose onBind returns one. The service is then passed on with
 * true.
 */
package fast.secure.light.browser.downloads.backgroundService;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class CustomServiceConnection implements ServiceConnection {
BinderObject binderObject;

	public CustomServiceConnection(BinderObject binderObject) {
		this.binderObject = binderObject;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		MyBinder binder=(MyBinder)service;
		binderObject.getBinderObject(true,binder.getDownloadNotificationServices());
		Log.e("onServiceConnected  ","onServiceConnected");
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// Android calls this only when the connection is lost unexpectedly, not on unbindService.
		// The callback gets false and null.
		binderObject.getBinderObject(false,null);
		Log.e("onServiceConnected  ","onServiceDisconnected");
	}
}
