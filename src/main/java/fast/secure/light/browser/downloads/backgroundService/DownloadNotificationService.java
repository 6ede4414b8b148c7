/*
 * Foreground service that owns the download notification and starts new downloads. onCreate
 * prepares NotificationAction's context and the repository, posts the notification, and registers
 * a ServiceReceiver for the app-local "service broadcast" action that the notification buttons
 * send. A start intent with action "download information" has its extras packed into a
 * DownloadTaskContent and handed to InsertDownload.
 */
package fast.secure.light.browser.downloads.backgroundService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.DownloadInfo;
import fast.secure.light.browser.downloads.asyncTaskParams.DownloadTaskContent;
import fast.secure.light.browser.downloads.asyncTasks.InsertDownload;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

public class DownloadNotificationService extends Service {
	
	ServiceReceiver serviceReceiver;
	RemoteViews remoteViews;
	
	DownloadRepository downloadRepository;
	
	NotificationManager notificationManager;
	NotificationCompat.Builder mBuilder;
	private static final int NOTIFICATION_ID = 95;
	String TAG="DownloadNotificationService";
	MyBinder myBinder =new MyBinder(this);

	@Override
	public void onCreate() {
		
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Must be set before showNotification, because building the notification creates the
		// channel and action PendingIntents through this static context.
		NotificationAction.context = getApplicationContext();
		
		// Created before showNotification, because building the notification queries the
		// repository.
		downloadRepository = new DownloadRepository(getApplication());
		showNotification("Indian Browser");
		// Built after showNotification so the receiver gets the RemoteViews that building
		// assigned. Later rebuilds replace the field but not the receiver's copy.
		serviceReceiver = new ServiceReceiver(this, remoteViews);
		IntentFilter filter = new IntentFilter();
		filter.addAction("service broadcast");
		// Not exported, so only this app's broadcasts arrive; NotificationAction addresses its
		// intents to this package to match.
		registerReceiver(serviceReceiver, filter, RECEIVER_NOT_EXPORTED);
		
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Log.e(TAG,"onCreate");
		
	}
	
	@Override
	public int onStartCommand(@Nullable Intent intent, int flags, int startId)
	{
		Log.e(TAG,"onStartCommand(Intent intent, int flags, int startId)");
		if(intent.getAction()!=null && intent.getAction().equals("download information")) {
			
			String url = intent.getStringExtra("download url");
			String fileName = intent.getStringExtra("download filename");
			String userAgent = intent.getStringExtra("download userAgent");
			String contentDispo = intent.getStringExtra("download contentDispo");
			String mimetype = intent.getStringExtra("download mimetype");
			long contentLength = intent.getLongExtra("download contentLength", 0);
			
			Log.e(TAG,"url "+url);
			Log.e(TAG,"fileName "+fileName);
			Log.e(TAG,"userAgent "+userAgent);
			Log.e(TAG,"contentDispo "+contentDispo);
			Log.e(TAG,"mimetype "+mimetype);
			Log.e(TAG,"contentLength "+contentLength);

			
			new InsertDownload(downloadRepository,fileName,this.getApplicationContext()).execute(new DownloadTaskContent(url,userAgent,contentDispo,mimetype,contentLength));
		}

		// If the process is killed, Android restarts the service and redelivers the last start
		// intent.
		return START_REDELIVER_INTENT;
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		Log.e(TAG,"onBind(Intent intent)");
		return myBinder;
	}
	
	@Override
	public boolean onUnbind(Intent intent)
	{
		Log.e(TAG,"onUnbind(Intent intent)");
		return super.onUnbind(intent);
	}
	
	@Override
	public void onRebind(Intent intent) {
		Log.e(TAG,"onRebind(Intent intent)");
		super.onRebind(intent);
	}

    @Override
    public void onDestroy()
    {
        Log.e(TAG,"onDestroy()");
        super.onDestroy();
        // Removes the notification under the id it was posted with, then releases the receiver
        // registered in onCreate.
        notificationManager.cancel(NOTIFICATION_ID);
        unregisterReceiver(serviceReceiver);
    }

    /**
     * Builds a new notification on each call. It recreates the channel and inflates a new
     * RemoteViews showing status. It adds a tap intent to DownloadInfo and start-all, stop-all and
     * exit buttons that broadcast back to ServiceReceiver. The incomplete count is only logged.
     */
    public Notification getStartingNotificationBuilder (String channelId,String status)
    {
	    NotificationAction.settingNotificationChannel(channelId);
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
		int as=downloadRepository.getIncompeleteNumberDownloads();
		Log.e(TAG,"as--------"+as);
        remoteViews.setTextViewText(R.id.queue_length,status);
	
		//Intent for sending notification click results to DownloadInfo Activity
		Intent notifyIntent = new Intent(this, DownloadInfo.class);
		notifyIntent.putExtra("COME_FROM", true);

		// Immutable, as recent Android versions require every PendingIntent to state its
		// mutability.
		PendingIntent notifyPendingIntent =
				PendingIntent.getActivity(
						this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setShowWhen(false)
	            .addAction(R.mipmap.play_button_onclick, "StartAll", NotificationAction.startAllIntent())
	            .addAction(R.mipmap.pause_button_onclick,"StopAll", NotificationAction.stopAllIntent())
	            .addAction(R.mipmap.settings,"Exit",NotificationAction.exitIntent())
	            .setContentIntent(notifyPendingIntent)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentTitle("DownloadFragment")
                .setContentText("Service");
        return mBuilder.build();
    }

    public void showNotification(String channelId)
    {
    	Notification notification=getStartingNotificationBuilder(channelId,"Downloading");
	    // Promotes the service to the foreground under NOTIFICATION_ID, the id that
	    // updateNotification reposts and onDestroy cancels.
	    startForeground(NOTIFICATION_ID,notification);
    }


	public DownloadRepository getDownloadRepository() {
		return downloadRepository;
	}
	
	public  void updateNotification(String status)
    {
	    NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(getApplicationContext());
	    // Reposting under NOTIFICATION_ID replaces the foreground notification in place instead of
	    // adding a second one.
	    notificationManagerCompat.notify(NOTIFICATION_ID,getStartingNotificationBuilder("Indian Browser",status));
    }
}
