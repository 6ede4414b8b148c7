/*
 * Keeps the session only through a weak reference, so it can be garbage collected once nothing
 * else holds it; getCurrentSession then returns null, as it also does before any set.
 */
package fast.secure.light.browser.model;

import androidx.browser.customtabs.CustomTabsSession;

import java.lang.ref.WeakReference;

/**
 * SessionHelper: Used to cache Custom Tabs sessions for later use.
 */
public class SessionHelper {
    private static WeakReference<CustomTabsSession> sCurrentSession;

    public static CustomTabsSession getCurrentSession() {
        return sCurrentSession == null ? null : sCurrentSession.get();
    }

    public static void setCurrentSession(CustomTabsSession sessionToSet) {
        sCurrentSession = new WeakReference<>(sessionToSet);
    }
}
