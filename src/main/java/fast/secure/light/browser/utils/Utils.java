/*
 * Static helpers for a browser's activities: network and installed-package checks, a blocking
 * no-connection dialog, display formatting of a file's name, size and date, file deletion that
 * also drops the MediaStore row, and a promotional dialog that asks the user to join a messaging
 * channel. The methods are independent of each other. The only shared state is preferencesAsk,
 * which is assigned each time showTelegramDialog runs.
 */
package fast.secure.light.browser.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import fast.secure.light.browser.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

public class Utils {

    public static final String AUTHORITY = "fast.secure.light.browser.fileprovider";


    //colors
    public static final String app_TOOLBAR_COLOR = "#FFFFFF";
    /**
     * Hex toolbar colors for individual branded sites; they are only declared here.
     */
    public static final String tOOLBARCOLORAMAZON = "#232F3E";
    public static final String tOOLBARCOLORSNAPDEAL = "#E40046";
    public static final String tOOLBARCOLORDOMINOS = "#195ca3";
    public static final String tOOLBARCOLORUBER = "#000000";
    public static final String tOOLBARCOLORGUD = "#DA2234";
    public static final String tOOLBARCOLORMYNTRA = "#ffffff";
    public static final String tOOLBARCOLORHOPSCOTCH = "#ed54a4";
    public static final String tOOLBARCOLORTATACLICQ = "#212121";
    public static final String tOOLBARCOLORBLACK = "#000000";
    public static final String tOOLBARCOLOROYO = "#d92042";
    public static final String tOOLBARCOLORFLIPKART = "#2874F0";
    public static final String tOOLBARCOLORBOOKMYSHOW = "#333545";
    public static final String tOOLBARCOLORVOONIK = "#57008f";
    /**
     * Set by showTelegramDialog before its buttons can run, so it is null until that method has
     * been called once.
     */
    public static SharedPreferences preferencesAsk;


    /**
     * Returns true only when an active network exists and reports connected. getActiveNetworkInfo
     * returns null when there is no default network, which gives false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            if (mNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The uri argument is a package name. The result is true unless the lookup throws
     * NameNotFoundException.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = true;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it, and both finish the calling
     * activity. The settings button opens system settings before finishing.
     */
    public static void showNoConnectionDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.internet_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.reconnect_internet_connection);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        Button ConnectSettings = (Button) view
                .findViewById(R.id.submitDialog);
        ConnectSettings.setOnClickListener(v -> {
            Intent i = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivityForResult(i, 0);
            dialog.cancel();
            activity.finish();
        });
        Button ConnectCancel = (Button) view
                .findViewById(R.id.cancelDialog);
        ConnectCancel.setOnClickListener(v -> {
            activity.finish();
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Because indexOf must be greater than 0, a leading-dot name such as ".nomedia" is returned
     * whole. "a.b.txt" becomes "a.b", since the cut is at the last dot.
     */
    public static String getFileName(File file) {
        String name = file.getName();
        // File name without its extension.
        return name.indexOf(".") > 0
                ? name.substring(0, name.lastIndexOf(".")) : name;
    }

    public static String getFileSize(Path file) {

        // If Files.size throws, length stays 0 and the result is "0.00 KB".
        double length = 0;
        try {
            length = Files.size(file);
            Log.d("Size: ", "" + Files.size(file));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // For example, 1572864 bytes gives 1536 KB, which is at least 1024, so it returns "1.50
        // MB". String.format uses the default locale, so the decimal separator can be a comma.
        double inKb = length / 1024;
        if (inKb >= 1024) {

            double inMb = inKb / 1024;

            return String.format("%.2f", inMb).concat(" MB");
        } else {

            return String.format("%.2f", inKb).concat(" KB");
        }
    }

    public static String getFileLength(File file) {
        // File.length returns 0 for a missing file, giving "0.00 KB". For example, 512 bytes gives
        // "0.50 KB".
        double length = file.length();
        double inKb = length / 1024;
        if (inKb >= 1024) {

            double inMb = inKb / 1024;

            return String.format("%.2f", inMb).concat(" MB");
        } else {

            return String.format("%.2f", inKb).concat(" KB");
        }
    }

    public static String getLastDate(File file) {

        String DATE_FORMAT = "dd/MM/yyyy";
        // Formatting uses the default time zone. A missing file has lastModified 0, so it shows
        // the epoch date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        return dateFormat.format(file.lastModified());
    }

    /**
     * Returns true whenever the file is absent afterwards, including when it did not exist before
     * the call.
     */
    public static boolean deleteRequestedFile(Context context, File fileForDelete) {
        boolean deleted = false;

        ContentResolver contentResolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");

        // Matches MediaStore rows whose stored DATA path equals the file's absolute path.
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = new String[]{fileForDelete.getAbsolutePath()};
        contentResolver.delete(filesUri, selection, selectionArgs);
        // A file the MediaStore delete left on disk (one it does not index) is deleted itself.
        if (fileForDelete.exists()) {
            fileForDelete.delete();
        }
        if (!fileForDelete.exists()) {
            deleted = true;
        }
        return deleted;
    }

    public static void showTelegramDialog(Activity activity) {

        // The dialog itself never reads this preference; callers can read TELEGRAM_ASK to stop
        // showing it.
        preferencesAsk = activity.getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(activity);
        alertDialog.setTitle("Get best Deals & Offers");
        alertDialog.setMessage("Join our Telegram group to grab best deals and offers at the right time");
        alertDialog.setPositiveButton("Ok", (dialog, which) -> {
            dialog.dismiss();
            // Only the Ok button records the flag. "Later" leaves it unset.
            preferencesAsk.edit().putBoolean("TELEGRAM_ASK", true).apply();
            //Creating an intent object and passing the action ACTION_VIEW
            Intent intent = new Intent(Intent.ACTION_VIEW);

            //now passing the url of the website to intent
            intent.setData(Uri.parse("https://telegram.me/ExampleChannel"));
            // Restricting the intent to this package makes startActivity throw
            // ActivityNotFoundException when that app is not installed.
            intent.setPackage("org.telegram.messenger");
            activity.startActivity(intent);
        });

        alertDialog.setNegativeButton("Later", (dialog, which) -> dialog.dismiss());

        alertDialog.create().show();
    }
}
