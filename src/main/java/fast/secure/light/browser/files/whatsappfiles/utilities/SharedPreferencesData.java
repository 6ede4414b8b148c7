/*
 * Static helpers that store and read one boolean, the first-startup flag, in the app's default
 * shared preferences, built from the static context field, which must be set before any call.
 */
package fast.secure.light.browser.files.whatsappfiles.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SharedPreferencesData {

    /**
     * Shared by every caller; getStatusSharedPreferences builds the preferences from it on each
     * call.
     */
    public static Context context ;
    public static final String first_time_startup ="first_time_startup";

    public static SharedPreferences getStatusSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setFirstTimeStartup(boolean value){
        if(getStatusSharedPreferences() != null) {
            SharedPreferences.Editor editor = getStatusSharedPreferences().edit();
            editor.putBoolean(first_time_startup, value);
            editor.apply();
        }else {
            Log.e("SharedPreferencesData ","setFirstTimeStartup null");
        }
    }

    public static boolean getFirstTimeStartup(){
        if(getStatusSharedPreferences() != null) {
            // An unset flag reads as false, the same value returned when the preferences are null.
            return getStatusSharedPreferences().getBoolean(first_time_startup, false);
        }else{
            Log.e("SharedPreferencesData ","getFirstTimeStartup null");
        }
        return false;
    }

}
