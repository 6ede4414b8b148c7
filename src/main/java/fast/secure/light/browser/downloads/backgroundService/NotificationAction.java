/*
 * Builds the notification's broadcast PendingIntents and its channel through a static context. The
 * service sets that context in onCreate, before first use. Each button sends "service broadcast"
 * to this package with a "pending_intent" extra naming its command, which ServiceReceiver switches
 * on.
 */
package fast.secure.light.browser.downloads.backgroundService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fast.secure.light.browser.R;

public class NotificationAction {
	
	static Context context;
	
	public static PendingIntent startAllIntent()
	{
		Intent intent = new Intent("service broadcast");
		intent.setPackage(context.getPackageName());
		intent.putExtra("pending_intent", "startAll");
		// Separate request codes (45, 46, 47) keep the buttons apart. Intents differing only in
		// extras count as one PendingIntent, and FLAG_UPDATE_CURRENT would then overwrite one
		// command with another.
		PendingIntent startPendingIntent = PendingIntent.getBroadcast(context, 45, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return startPendingIntent;
	}
	
	public static PendingIntent stopAllIntent()
	{
		Intent intent = new Intent("service broadcast");
		intent.setPackage(context.getPackageName());
		intent.putExtra("pending_intent", "stopAll");
		PendingIntent stopAllPendingIntent = PendingIntent.getBroadcast(context, 46, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return stopAllPendingIntent;
	}
	
	public static PendingIntent exitIntent()
	{
		Intent intent = new Intent("service broadcast");
		intent.setPackage(context.getPackageName());
		intent.putExtra("pending_intent", "exit");
		PendingIntent exitPendingIntent = PendingIntent.getBroadcast(context, 47, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return exitPendingIntent;
	}
	
	public static void settingNotificationChannel(String channelId)
	{
		// Notification channels exist only from Android 8.0 (API 26); on older versions nothing is
		// created.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			
			CharSequence name = context.getString(R.string.channel_name);
			String description = context.getString(R.string.channel_description);
			
			NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription(description);
			
			// Register the channel with the system;
			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			// Creating a channel whose id already exists is allowed, so this can run on every
			// notification rebuild.
			notificationManager.createNotificationChannel(channel);
		}
	}
}
