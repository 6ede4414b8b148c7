package fast.secure.light.browser.files.images.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

//**************************************************************
//  دیتای دخیره شده در حافظه گوشی را از این کلاس میخواند
//*****************************************************

public class SharedPreferencesData {

    //region vars

    public static Context context;
    /**
     * Preference key for the first-run flag.
     */
    public final static String first_time_startup = "first_time_startup";

    //endregion vars


    public static SharedPreferences getStatusSharedPreferences() {
        //it is recommended to reuse the return value of getDefaultSharedPreferences in an application.
        // This is because getDefaultSharedPreferences must fully load the requested shared preference,
        // which may incur a noticeable performance penalty.
        return PreferenceManager.getDefaultSharedPreferences(context);

    }

    /**
     * apply() writes asynchronously, so a read right after still sees the new value from memory,
     * but the disk write may not have finished.
     */
    public static void setFirstTimeStartup(boolean b) {
        if (getStatusSharedPreferences() != null) {
            SharedPreferences.Editor statusEditor = getStatusSharedPreferences().edit();
            statusEditor.putBoolean(first_time_startup, b);
            statusEditor.apply();
        } else
            Log.e("SharedPreferencesData ", "setFirstTimeStartup null");
    }

    /**
     * It reads false when the flag was never written, so a fresh install counts as not first-run
     * unless setFirstTimeStartup(true) was called.
     */
    public static boolean getFirstTimeStartup() {
        if (getStatusSharedPreferences() != null)
            return getStatusSharedPreferences().getBoolean(first_time_startup, false);
        else {
            Log.e("SharedPreferencesData ", "getFirstTimeStartup null");
            return false;
        }
    }
}
