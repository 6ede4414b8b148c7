/*
 * Static helpers that store and read a single boolean flag in a private preferences file, using
 * the same string as the file name and the key.
 */
package fast.secure.light.browser.files.music.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesData {
    /**
     * Must be assigned before any method here runs, since every call obtains the preferences
     * through it.
     */
    public static Context context;
    public static final String first_time_startup = "first_time_startup";


    public static SharedPreferences getStatusSharedPreferences() {
        return context.getSharedPreferences(first_time_startup, Context.MODE_PRIVATE);
    }

    public static void setFirstTimeStartup(boolean islistItemAdded) {
        if (getStatusSharedPreferences() != null) {
            // apply() updates the in-memory value at once and writes it to disk in the background.
            getStatusSharedPreferences().edit().putBoolean(first_time_startup, islistItemAdded).apply();
        } else {
            Log.e("SharedPreferencesData ", "setFirstTimeStartup null");
        }
    }

    public static boolean getFirstTimeStartup() {
        if (getStatusSharedPreferences() != null) {
            // Defaults to false when the flag has never been written.
            return getStatusSharedPreferences().getBoolean(first_time_startup, false);
        } else {
            Log.e("SharedPreferencesData ", "getFirstTimeStartup null");
        }
        return false;
    }

}
