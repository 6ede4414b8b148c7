/*
 * Stores one boolean flag, whether this is the first startup, in a private preferences file opened
 * through a static Context. Callers must assign that Context before any getter or setter runs, and
 * reads default to false.
 */
package fast.secure.light.browser.files.videos.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesData {
    public static final String first_time_startup = "first_time_startup";
    /**
     * Must be assigned before use; while it is null, every method here throws
     * NullPointerException.
     */
    public static Context context;

    public static SharedPreferences getStatusSharedPreferences() {
        return SharedPreferencesData.context.getSharedPreferences(first_time_startup, Context.MODE_PRIVATE);
    }

    public static void setFirstTimeStartup(boolean firstTime) {
        if (SharedPreferencesData.getStatusSharedPreferences() != null)
            SharedPreferencesData.getStatusSharedPreferences().edit().putBoolean(first_time_startup, firstTime).apply();
        else Log.e("SharedPreferencesData ", "setFirstTimeStartup null");
    }

    /**
     * Returns false both when the flag was never written and when the preferences come back null.
     */
    public static boolean getFirstTimeStartup() {
        if (SharedPreferencesData.getStatusSharedPreferences() != null)
            return SharedPreferencesData.getStatusSharedPreferences().getBoolean(first_time_startup, false);
        else Log.e("SharedPreferencesData ", "getFirstTimeStartup null");
        return false;
    }
}
