/*
 * Keeps a single boolean first-startup flag in the app's default shared preferences. It reaches
 * them through a static context that must be assigned before any method is called.
 */
package fast.secure.light.browser.files.downloads.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SharedPreferencesData {
    public static Context context;
    public static final String first_time_startup = "first_time_startup";

    public static SharedPreferences getStatusSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setFirstTimeStartup(boolean isFirstTimeStartup) {
        if (getStatusSharedPreferences() != null) {
            SharedPreferences.Editor editor = getStatusSharedPreferences().edit();
            editor.putBoolean(first_time_startup, isFirstTimeStartup);
            // apply writes to disk asynchronously, but later reads see the new value at once.
            editor.apply();
        } else {
            Log.e("SharedPreferencesData ", "setFirstTimeStartup null");
        }
    }

    public static boolean getFirstTimeStartup() {
        if (getStatusSharedPreferences() != null) {
            // A flag that was never stored reads as false.
            return getStatusSharedPreferences().getBoolean(first_time_startup, false);
        } else {
            Log.e("SharedPreferencesData ", "getFirstTimeStartup null");
            return false;
        }
    }
}
