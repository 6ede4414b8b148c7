/*
 * Stores and reads one boolean flag in the app's default shared preferences through static
 * methods. Every method gets the preferences from the static context field, so that field must be
 * set before any call. Until the flag is first written, getFirstTimeStartup returns false.
 */
package fast.secure.light.browser.files.documents.utilities;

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


    public static void setFirstTimeStartup(boolean b) {
        if (getStatusSharedPreferences() != null) {
            SharedPreferences.Editor editor = getStatusSharedPreferences().edit();
            editor.putBoolean(first_time_startup, b);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        } else {
            Log.e("SharedPreferencesData ", "setFirstTimeStartup null");
        }
    }


    public static boolean getFirstTimeStartup() {
        if (getStatusSharedPreferences() != null) {
            return getStatusSharedPreferences().getBoolean(first_time_startup, false);
        } else {
            Log.e("SharedPreferencesData ", "getFirstTimeStartup null");
            return false;
        }
    }


}
