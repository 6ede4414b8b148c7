/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback, which
 * is held weakly. The callback receives the bound CustomTabsClient when the service connects, and
 * a notice when the service is lost.
 */
package fast.secure.light.browser.shared;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {
    // Weak reference to the connection callback
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    // Constructor
    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        // Held weakly so this connection does not keep the callback's owner alive; the owner must
        // keep its own strong reference to the callback.
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    // On connected with Custom Tabs Service
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Null once the callback has been collected; the event is then silently dropped.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceConnected(client);
    }

    @Override
    // On disconnected with Custom Tabs Service
    public void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceDisconnected();
    }
}
