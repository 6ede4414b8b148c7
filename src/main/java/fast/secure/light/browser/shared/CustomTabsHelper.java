package fast.secure.light.browser.shared;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Helpers for Custom Tabs: which installed browser to bind, and the keep-alive extra.
 */
public class CustomTabsHelper {
    private static final String EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

    /**
     * The browser binds KeepAliveService while the tab is in front, which keeps this app's
     * process alive.
     */
    public static void addKeepAliveExtra(Context context, Intent intent) {
        Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getName());
        intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent);
    }

    /**
     * The package of the preferred browser that supports Custom Tabs, or null when there is none.
     */
    public static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }

    /**
     * Does nothing but be bound.
     */
    public static class KeepAliveService extends Service {
        private static final Binder binder = new Binder();

        @Override
        public IBinder onBind(Intent intent) {
            return binder;
        }
    }
}
