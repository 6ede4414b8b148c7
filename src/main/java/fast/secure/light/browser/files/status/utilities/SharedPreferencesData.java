/*
 * Static helper that stores one boolean flag under first_time_startup in the default
 * SharedPreferences of the static context field, which must be assigned before either accessor is
 * called.
 */
package fast.secure.light.browser.files.status.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SharedPreferencesData {

    public static final String first_time_startup = "first_time_startup";
    public static Context context;
    public static SharedPreferences getStatusSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setFirstTimeStartup(boolean isAlreadyGone){
        if(getStatusSharedPreferences() != null) {
            SharedPreferences.Editor editor = getStatusSharedPreferences().edit();
            editor.putBoolean(first_time_startup, isAlreadyGone);
            editor.apply();
        }else {
            Log.e("SharedPreferencesData ", "setFirstTimeStartup null");
        }
    }

    /**
     * Returns false both when the flag was never written and when no preferences object is
     * available.
     */
    public static boolean getFirstTimeStartup(){
        if(getStatusSharedPreferences() != null)
            return getStatusSharedPreferences().getBoolean(first_time_startup, false);
        Log.e("SharedPreferencesData ", "getFirstTimeStartup null");
        return false;
    }


}
