package fast.secure.light.browser.shared;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Picks the browser package that serves Custom Tabs, and asks it to keep this app alive while a
 * tab is in front.
 */
public class CustomTabsHelper {
    private static final String EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

    /**
     * The default browser when it supports Custom Tabs, else the first one that does; null when
     * none does.
     */
    public static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }

    /**
     * The browser binds to KeepAliveService while the tab shows, which keeps this process alive.
     */
    public static void addKeepAliveExtra(Context context, Intent intent) {
        Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getName());
        intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent);
    }

    /**
     * Empty service the browser binds to.
     */
    public static class KeepAliveService extends Service {
        private static final Binder sBinder = new Binder();

        @Override
        public IBinder onBind(Intent intent) {
            return sBinder;
        }
    }
}
