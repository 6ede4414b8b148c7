/*
 * Reads and writes one boolean flag, under the key first_time_startup, in the app's default shared
 * preferences, reached through the static context.
 */
package fast.secure.light.browser.files.telegramfiles.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SharedPreferencesData {

    /**
     * Must be assigned before any other member is called, since every preference lookup goes
     * through it.
     */
    public static Context context;

    public static final String first_time_startup = "first_time_startup";


    public static SharedPreferences getStatusSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setFirstTimeStartup(boolean value) {
        if (getStatusSharedPreferences() != null) {
            SharedPreferences.Editor editor = getStatusSharedPreferences().edit();
            editor.putBoolean(first_time_startup, value);
            // apply changes the in-memory value at once and writes it to disk in the background,
            // so a read right after sees the new value.
            editor.apply();
        } else {
            Log.e("SharedPreferencesData ", "setFirstTimeStartup null");
        }
    }

    /**
     * Returns false both when the key has never been written and when no preferences object is
     * available.
     */
    public static boolean getFirstTimeStartup() {
        if (getStatusSharedPreferences() != null) {
            return getStatusSharedPreferences().getBoolean(first_time_startup, false);
        } else {
            Log.e("SharedPreferencesData ", "getFirstTimeStartup null");
        }

        return false;
    }


}
