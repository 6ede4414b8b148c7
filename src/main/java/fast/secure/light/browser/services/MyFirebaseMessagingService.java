package fast.secure.light.browser.services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.SplashActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Receives FCM messages and shows each data message as a notification that opens SplashActivity,
 * which opens the link.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG ="FCM Service";
    Bitmap bitmap;

    //It is called when firebase assign token to that device. We can get it.
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }

    //Here we get our notification body.
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());


        //Check if the message contains data
        if(remoteMessage.getData().size() > 0) {
            // Only data payloads are handled. Keys are case-sensitive, and a missing key gives
            // null. The image download finishes before the notification is built, so the
            // notification waits for it.
            sendNotification(remoteMessage.getData().get("Title"),remoteMessage.getData().get("Message"),remoteMessage.getData().get("Link"),bitmap = getBitmapfromUrl(remoteMessage.getData().get("Image_Url")));
        }

    }

    /**
     * The title becomes the content text. Title and link go as extras to SplashActivity, which
     * opens the link. A null image still builds the BigPictureStyle.
     */
    private void sendNotification(String title, String message, String link, Bitmap image) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Title",title);
        intent.putExtra("Message",message);
        intent.putExtra("Link",link);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. After that, tapping it again
        // does nothing. FLAG_UPDATE_CURRENT gives an untapped one the newest message's extras.
        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //Set the notification content
        String channelId = getString(R.string.default_notification_channel_id);
        String channelTitle = getString(R.string.default_notification_channel_name);

        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,channelId);

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(image);

        notificationBuilder.setContentText(title);
        notificationBuilder.setSmallIcon(R.drawable.indianbrowsersmall);
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(notificationSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        //Create notification manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //Android oreo and above required Notification channel(need to pass channel id, name and importance)
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists is allowed, so this runs on every
            // message.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,channelTitle, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        //Notification id is used to differentiate different notifications, it needs to be unique
        //otherwise previous notification will be overwritten
        notificationManager.notify(0,notificationBuilder.build());
    }
    /**
     * Opens the connection and decodes the image on the calling thread, blocking until it is done.
     * Any failure, including a null or malformed URL or undecodable data, returns null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
