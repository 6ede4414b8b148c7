// A small replacement for FirebaseInstanceIdService, which the served firebase-messaging 20.0.1 no
// longer has: a Service whose start runs the subclass's onTokenRefresh(). The token itself is read
// from the served FirebaseInstanceId.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    /** Called when the instance ID token may have changed; the subclass reads the new one. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
