/*
 * Static helpers for the browser: a connectivity check, cookie and cache clearing, screenshot
 * capture and saving, density-based sizing, and many writers and readers that keep lists in the
 * app's private files using Java serialization. A reader that shares a writer's fixed file name
 * deserializes what that writer stored, so the pair must agree on both the name and the element
 * type. Remote data arrives on two asynchronous paths. loadNewsApi sends one Retrofit call per
 * feed and reports each result through a callback, and makePopupListReq queues a Volley request
 * that fills its returned list later. The only mutable state is the lazily created singleton and
 * its news list field.
 */
package fast.secure.light.browser.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import fast.secure.light.browser.Interface.ApiInterface;
import fast.secure.light.browser.Interface.CallBackListner;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.customfile.ApiClient;
import fast.secure.light.browser.model.AVSResults;
import fast.secure.light.browser.model.DynamicResults;
import fast.secure.light.browser.model.GamesResponseModel;
import fast.secure.light.browser.model.GetNewsCountryLanguageModel;
import fast.secure.light.browser.model.GetTopCatName;
import fast.secure.light.browser.model.HomeFixedModel;
import fast.secure.light.browser.model.HomeMainGridResults;
import fast.secure.light.browser.model.MyListModel;
import fast.secure.light.browser.model.NewsTabDataResponce;
import fast.secure.light.browser.model.PrivateNewsResult;
import fast.secure.light.browser.model.RSSApiDynamicResponce;
import fast.secure.light.browser.model.RSSNewsData;
import fast.secure.light.browser.model.RSSNewsModel;
import fast.secure.light.browser.model.ToolsResults;
import fast.secure.light.browser.model.TopCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member but loadNewsApi is static, so callers need getInstance only to reach the feed
 * loader and its shared news list.
 */
public class Utility {

    /**
     * Preferences file name for other classes to use; makePopupListReq writes to a different
     * preferences file, named after the package.
     */
    public static final String sharedPrefFile = "indianbrowserpreference";
    /**
     * Endpoint expected to return a JSON array whose objects each carry a "popuptext" string, as
     * parsed in makePopupListReq.
     */
    private static final String POPUP_WEB_URL = "https://data-alpha.example/ShowAds/getPopUpBlockerText.php";
    /**
     * Ends with the query parameter name, so callers append the country code directly to this
     * string.
     */
    public static final String COUNTRY_CATEGORY_URL = "https://data-beta.example/WorldShopping/getCountryCategory.php/?country_code=";
    public static final String DEALS_URL = "https://data-gamma.example/online_shopping/getDeal.php";
    public static final String CATEGORY_DEALS_URL = "https://data-gamma.example/online_shopping/getCategoryDeals.php";
    public static final String LIVE_NEWS_URL = "https://data-beta.example/WorldShopping/getVideoNews.php";

    /**
     * Sent as the key argument with every feed request in loadNewsApi.
     */
    private static final String RSS_API_KEY = "YOUR_RSS2JSON_API_KEY";
    public static final String COUNTRY_URL = "http://ip-api.com/json";
    public static final String RUNNING_TEXT_URL = "https://data-alpha.example/browserdata/getRunningText.php";
    /**
     * Mobile and desktop user agents differ only in their platform tokens and the trailing Mobile
     * marker, so switching between them changes how sites classify the device, not the reported
     * engine.
     */
    public static final String MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/41.0.2228.0 Mobile Safari/537.36";
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36";
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String ADMOB_AD_UNIT_ID_Banner = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADRREWORDED_VIDEO_ID = "YOUR_ADMOB_REWARDED_VIDEO_ID";
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static Utility utility;

    /**
     * Overwritten by each feed response in loadNewsApi, so it holds only the most recently
     * received feed, not a merge of all of them.
     */
    private ArrayList<RSSNewsData> rssNewsDataList = new ArrayList<>();

    public static Utility getInstance() {
        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }

    /**
     * Returns true only when there is an active network that is both available and connected;
     * otherwise it also shows a toast, so it must be called from a thread that can show UI.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no default network exists, so the null test must
        // come first or the later calls would throw.
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable() &&
                manager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
            return false;
        }
    }


    /********
     * Clear cookies of cookie manager
     ********/
    public static void clearCookies(Context context) {
        // LOLLIPOP_MR1 is API level 22; devices at that level or newer use the asynchronous
        // CookieManager calls, and older ones fall back to CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("TAG", "Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
            // Passing a null callback means the app is not told when removal finishes; flush then
            // writes the in-memory cookie store out to persistent storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("TAG", "Using clearCookies code for API <" + Build.VERSION_CODES.LOLLIPOP_MR1);
            // On older levels, changes to the cookie store are persisted by the sync manager, so
            // removal is wrapped between startSync and an explicit sync.
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /********
     * Clear the app's cache directory
     *********/
    public static void clearCache(Context context) {
        // Only the internal cache directory returned by getCacheDir is removed, along with
        // everything inside it; a failure partway through is ignored because the result is
        // discarded.
        deleteDir(context.getCacheDir());
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory. It stops and
     * returns false at the first child that cannot be removed, which leaves the remaining entries
     * in place. A null or nonexistent path also returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Only the existence of the package is tested; the GET_ACTIVITIES data is fetched and then
     * discarded, and NameNotFoundException is the sole signal that the package is absent.
     */
    public static boolean appInstalledOrNot(Context mContext, String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Parameters arrive as height then width, but createBitmap takes width first, so they are
     * swapped back here.
     */
    public static Bitmap getScreenShot(Picture picture, int height, int width) {

        // ARGB_8888 uses four bytes per pixel; a 1080 by 1920 capture allocates 1080 × 1920 × 4 =
        // 8,294,400 bytes, roughly 8 MB.
        Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(screenshot));
        return screenshot;
    }

    /**
     * Returns a "Demo" folder under the app-specific external Pictures directory. The folder is
     * returned even when mkdir fails, so callers cannot assume it exists.
     */
    public static File getMainDirectoryName(Context context) {
        File mainDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Demo");
        if (!mainDir.exists()) {
            // mkdir creates only this last level and relies on the Pictures directory above it
            // already being present.
            if (mainDir.mkdir()) {
                Log.e("Create Directory", "Main Directory Created : " + mainDir);
            }
        }

        return mainDir;
    }

    /**
     * The returned file is the target path even if compress or the write failed; in that case the
     * file is deleted, so it will be missing.
     */
    public static File store(Bitmap bm, String fileName, File tempFile) {
        // mkdirs creates any missing parent folders, so a nested target directory is allowed.
        File dir = new File(tempFile.getAbsolutePath());
        if (!dir.exists())
            dir.mkdirs();

        File file = new File(tempFile.getAbsolutePath(), fileName);

        FileOutputStream fOut = null;
        boolean saved = false;
        try {
            fOut = new FileOutputStream(file);
            // JPEG at quality 85; compress returns false without throwing when encoding fails, and
            // that result decides whether the file is kept.
            boolean compressed = bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
            saved = compressed;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close can leave the written data incomplete, so it counts as a
                    // failed save even when compress succeeded.
                    saved = false;
                }
            }
        }
        if (!saved) {
            file.delete();
        }
        return file;
    }

    /**
     * Serializes results into one of three private files chosen by requestCode: 0, 1 or 2. Any
     * other code, or a null list, writes nothing and opens no file. Each write replaces the
     * earlier contents of that file.
     */
    public static void writeFile(Context context, ArrayList<AVSResults> results, int requestCode) throws IOException {
        if (results != null) {

            FileOutputStream fos = null;
            ObjectOutputStream oos = null;

            // Each branch opens its own file, so a new request code needs its own branch, or the
            // write silently does nothing.
            if (requestCode == 0) {
                fos = context.openFileOutput("appDataLists", Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(results);
            } else if (requestCode == 1) {
                fos = context.openFileOutput("videosDataList", Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(results);
            } else if (requestCode == 2) {
                fos = context.openFileOutput("shoppingDataLists", Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(results);
            } else {
                //do no thing
            }

            // The object stream is closed first so its buffered data is flushed into the file
            // stream before that stream closes.
            if (oos != null) {
                oos.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

    }

    /**
     * This and the writers below share one pattern. Opening with MODE_PRIVATE truncates any
     * earlier contents, the whole list is written as a single object, and element types must
     * implement Serializable or writeObject throws NotSerializableException.
     */
    public static void writeMainGridData(Context context, ArrayList<HomeMainGridResults> mainGridResults) throws IOException {
        FileOutputStream fos = context.openFileOutput("mainGridImageList", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(mainGridResults);
        oos.close();
        fos.close();
    }

    public static void writePrivateNews(Context context, ArrayList<PrivateNewsResult> privateNewsResults) throws IOException {
        FileOutputStream fos = context.openFileOutput("privateNewsResults", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(privateNewsResults);
        oos.close();
        fos.close();
    }

    public static void writeToolsData(Context context, ArrayList<ToolsResults> toolsResultsArrayList) throws IOException {
        FileOutputStream fos = context.openFileOutput("toolsDataLists", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(toolsResultsArrayList);
        oos.close();
        fos.close();
    }

    /**
     * Stored under "popularUrlList", the same name readDataFromCache opens.
     */
    public static void saveDataInCache(Context context, ArrayList<String> popularUrlList) throws IOException {
        FileOutputStream fos = context.openFileOutput("popularUrlList", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(popularUrlList);
        oos.close();
        fos.close();
    }


    /**
     * Readers share one pattern. openFileInput throws FileNotFoundException, an IOException, when
     * the file has never been written. The unchecked cast only confirms the top-level list type,
     * so a mismatched element type shows up later when elements are used.
     */
    public static ArrayList<String> readDataFromCache(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("popularUrlList");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<String> urls = (ArrayList<String>) ois.readObject();
            ois.close();
            return urls;
        } finally {
            fis.close();
        }
    }

    /**
     * The file read here is the one writeDynamicSuggetionList writes, and the spelling of
     * "dynamicSuggetion" must match exactly in both places.
     */
    public static ArrayList<DynamicResults> readDynamicSuggestionFromCache(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("dynamicSuggetion");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<DynamicResults> dynamicSuggetions = (ArrayList<DynamicResults>) ois.readObject();
            ois.close();
            return dynamicSuggetions;
        } finally {
            fis.close();
        }
    }

    /**
     * Paired with readTopCategory through the file name "top_category".
     */
    public static void writeTopCategory(Context context, ArrayList<TopCategory> topCategoryArrayList) throws IOException {
        FileOutputStream fos = context.openFileOutput("top_category", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(topCategoryArrayList);
        oos.close();
        fos.close();
    }

    public static ArrayList<TopCategory> readTopCategory(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("top_category");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<TopCategory> topCategoryArrayList = (ArrayList<TopCategory>) ois.readObject();
            ois.close();
            return topCategoryArrayList;
        } finally {
            fis.close();
        }
    }

    /**
     * Paired with readTopCategoryName through "top_category_name", which is separate from the
     * category list file.
     */
    public static void writeTopCategoryName(Context context, ArrayList<GetTopCatName.TopCategoryName> topCategoryNameArrayList) throws IOException {
        FileOutputStream fos = context.openFileOutput("top_category_name", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(topCategoryNameArrayList);
        oos.close();
        fos.close();
    }

    public static ArrayList<GetTopCatName.TopCategoryName> readTopCategoryName(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("top_category_name");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<GetTopCatName.TopCategoryName> topCategoryNameArrayList = (ArrayList<GetTopCatName.TopCategoryName>) ois.readObject();
            ois.close();
            return topCategoryNameArrayList;
        } finally {
            fis.close();
        }
    }

    /**
     * The caller chooses the file name, so one method can hold several news caches, each read back
     * with readRssNewsData under the same name. Only NullPointerException is caught here; I/O
     * errors still propagate to the caller.
     */
    public static void saveNewsDataInCache(Context context, ArrayList<Object> dataArrayList, String cacheFileName) throws IOException {
        try {
            FileOutputStream fos = context.openFileOutput(cacheFileName, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(dataArrayList);
            oos.close();
            fos.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list comes back as plain Objects, so callers must cast each element to whatever type
     * they stored with saveNewsDataInCache.
     */
    public static ArrayList<Object> readRssNewsData(Context context,String cacheFileName) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput(cacheFileName);
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<Object> datas = (ArrayList<Object>) ois.readObject();
            ois.close();
            return datas;
        } finally {
            fis.close();
        }
    }

    /**
     * Only openFileOutput is used from the activity, so any Context writes the same "tabData" file
     * that readTabData opens.
     */
    public static void saveTabDataInCache(MainActivity mainActivity, ArrayList<NewsTabDataResponce.NewsData> newsDataArrayList) throws IOException, NullPointerException {
        FileOutputStream fos = mainActivity.openFileOutput("tabData", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(newsDataArrayList);
        oos.close();
        fos.close();
    }

    public static ArrayList<NewsTabDataResponce.NewsData> readTabData(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("tabData");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<NewsTabDataResponce.NewsData> tabData = (ArrayList<NewsTabDataResponce.NewsData>) ois.readObject();
            ois.close();
            return tabData;
        } finally {
            fis.close();
        }
    }

    /**
     * Unlike the other writers, this one catches every exception and only prints it, so the caller
     * never learns that a write failed and the earlier file may be left truncated.
     */
    public static void writeDynamicSuggetionList(Context context, ArrayList<DynamicResults> dynamicSuggetionList) {
        try {
            FileOutputStream fos = context.openFileOutput("dynamicSuggetion", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(dynamicSuggetionList);
            oos.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paired with readHomeAppsResults through "home_apps_results".
     */
    public static void writeHomeAppsResults(Context context, ArrayList<HomeFixedModel.HomeFixAppResult> homeFixAppResultArrayList) throws IOException {
        FileOutputStream fos = context.openFileOutput("home_apps_results", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(homeFixAppResultArrayList);
        oos.close();
        fos.close();
    }

    public static ArrayList<HomeFixedModel.HomeFixAppResult> readHomeAppsResults(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("home_apps_results");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<HomeFixedModel.HomeFixAppResult> homeAppsResult = (ArrayList<HomeFixedModel.HomeFixAppResult>) ois.readObject();
            ois.close();
            return homeAppsResult;
        } finally {
            fis.close();
        }
    }

    /**
     * Paired with readMyListData through "my_fav_list".
     */
    public static void saveMyListData(Context context, ArrayList<MyListModel> myFavDataList) throws IOException {
        FileOutputStream fos = context.openFileOutput("my_fav_list", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(myFavDataList);
        oos.close();
        fos.close();
    }

    public static ArrayList<MyListModel> readMyListData(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("my_fav_list");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<MyListModel> myFavDataList = (ArrayList<MyListModel>) ois.readObject();
            ois.close();
            return myFavDataList;
        } finally {
            fis.close();
        }
    }

    /**
     * The concrete Set implementation is serialized and restored unchanged, so readAdBlockTag
     * returns that same class behind the Set interface.
     */
    public static void saveAdBlockTag(Context context, Set<String> adBlockTagList) throws IOException {
        FileOutputStream fos = context.openFileOutput("ad_block_list", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(adBlockTagList);
        oos.close();
        fos.close();
    }

    public static Set<String> readAdBlockTag(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("ad_block_list");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            Set<String> adBlockTagSet = (Set<String>) ois.readObject();
            ois.close();
            return adBlockTagSet;
        } finally {
            fis.close();
        }
    }

    /**
     * Paired with readGamesData through "games_data_list".
     */
    public static void storeGamesData(Context context, ArrayList<GamesResponseModel.Games> gamesArrayList) throws IOException {
        FileOutputStream fos = context.openFileOutput("games_data_list", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(gamesArrayList);
        oos.close();
        fos.close();
    }

    public static ArrayList<GamesResponseModel.Games> readGamesData(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("games_data_list");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<GamesResponseModel.Games> games = (ArrayList<GamesResponseModel.Games>) ois.readObject();
            ois.close();
            return games;
        } finally {
            fis.close();
        }
    }

    /**
     * The entries are language records nested under country data, stored as "language_data_list"
     * and read back by readNewsCountryDetails.
     */
    public static void writeNewsCountryDetails(Context context, ArrayList<GetNewsCountryLanguageModel.CountriesData.LanguagesData> countryNameArrayList) throws IOException {
        FileOutputStream fos = context.openFileOutput("language_data_list", Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(countryNameArrayList);
        oos.close();
        fos.close();
    }

    public static ArrayList<GetNewsCountryLanguageModel.CountriesData.LanguagesData> readNewsCountryDetails(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("language_data_list");
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            ArrayList<GetNewsCountryLanguageModel.CountriesData.LanguagesData> countriesDataArrayList = (ArrayList<GetNewsCountryLanguageModel.CountriesData.LanguagesData>) ois.readObject();
            ois.close();
            return countriesDataArrayList;
        } finally {
            fis.close();
        }
    }

    /**
     * Maps a density bucket to an icon size and, when isLayoutSizeSet is true, writes a fixed
     * pixel height and width into the view's existing layout params. For example, DENSITY_HIGH
     * returns 48 and sets the view to 75 high by 100 wide. The view must already have layout
     * params when the flag is set.
     */
    public static int getDeviceMaxSideSizeByDensity(int deviceDensity, boolean isLayoutSizeSet, View view) {
        int iconSize = 0;
        switch (deviceDensity) {
            case DisplayMetrics.DENSITY_XXHIGH:
                iconSize = 96;
                if (isLayoutSizeSet) {
                    view.getLayoutParams().height = 150;
                    view.getLayoutParams().width = 200;
                }
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                iconSize = 72;
                if (isLayoutSizeSet) {
                    view.getLayoutParams().height = 100;
                    view.getLayoutParams().width = 150;
                }
                break;
            case DisplayMetrics.DENSITY_HIGH:
                iconSize = 48;
                if (isLayoutSizeSet) {
                    view.getLayoutParams().height = 75;
                    view.getLayoutParams().width = 100;
                }
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                iconSize = 36;
                if (isLayoutSizeSet) {
                    view.getLayoutParams().height = 50;
                    view.getLayoutParams().width = 75;
                }
                break;
            case DisplayMetrics.DENSITY_LOW:
                iconSize = 32;
                if (isLayoutSizeSet) {
                    view.getLayoutParams().height = 30;
                    view.getLayoutParams().width = 50;
                }
                break;
            // Every density without an exact case, such as DENSITY_XXXHIGH or an intermediate
            // value like 420, falls here and gets the largest values: 108, and 175 by 250.
            default:
                iconSize = 108;
                if (isLayoutSizeSet) {
                    view.getLayoutParams().height = 175;
                    view.getLayoutParams().width = 250;
                }

        }
        return iconSize;
    }

    /**
     * Follows the same density mapping and returns the same icon sizes as
     * getDeviceMaxSideSizeByDensity, but sets smaller container sizes; for example, DENSITY_HIGH
     * gives 65 by 90 instead of 75 by 100. Only the default case matches the other method, at 175
     * by 250.
     */
    public static int getDialogDeviceMaxSizeByDensity(int deviceDensity, boolean isLayoutSizeSet, View viewParent) {
        int iconSize = 0;
        switch (deviceDensity) {
            case DisplayMetrics.DENSITY_XXHIGH:
                iconSize = 96;
                if (isLayoutSizeSet) {
                    viewParent.getLayoutParams().height = 140;
                    viewParent.getLayoutParams().width = 180;
                }
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                iconSize = 72;
                if (isLayoutSizeSet) {
                    viewParent.getLayoutParams().height = 90;
                    viewParent.getLayoutParams().width = 140;
                }
                break;
            case DisplayMetrics.DENSITY_HIGH:
                iconSize = 48;
                if (isLayoutSizeSet) {
                    viewParent.getLayoutParams().height = 65;
                    viewParent.getLayoutParams().width = 90;
                }
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                iconSize = 36;
                if (isLayoutSizeSet) {
                    viewParent.getLayoutParams().height = 40;
                    viewParent.getLayoutParams().width = 65;
                }
                break;
            case DisplayMetrics.DENSITY_LOW:
                iconSize = 32;
                if (isLayoutSizeSet) {
                    viewParent.getLayoutParams().height = 25;
                    viewParent.getLayoutParams().width = 40;
                }
                break;
            default:
                iconSize = 108;
                if (isLayoutSizeSet) {
                    viewParent.getLayoutParams().height = 175;
                    viewParent.getLayoutParams().width = 250;
                }

        }
        return iconSize;
    }

    /**
     * Returns the text after the last dot. For "image.png", lastIndexOf gives 5, so startIndex is
     * 6, and since the length is 9 the result is "png".
     */
    public static String guessFileExtension(final String fileUrl) {
        int startIndex = fileUrl.lastIndexOf('.') + 1;

        // startIndex is 0 when there is no dot at all (−1 + 1), and it equals the length when the
        // dot is the last character, as in "file."; both cases return null.
        if (startIndex > 0 && fileUrl.length() > startIndex) {
            return fileUrl.substring(startIndex);
        } else {
            return null;
        }
    }

    /**
     * Sends one request per feed in rssApiData; each success calls onTaskComplete with the parsed
     * items, the fixed tab position, and that feed's index in the list.
     */
    public void loadNewsApi(ArrayList<RSSApiDynamicResponce.RSSApiData> rssApiData, final int tabitemposition, final CallBackListner apiCallBackListner)

    {
        // A new Retrofit service is built on every call, and all the feed requests in the loop
        // share it.
        ApiInterface apiInterface = ApiClient.getBaseUrl(" https://api.rss2json.com/v1/").create(ApiInterface.class);

        for (int i = 0; i < rssApiData.size(); i++) {
            // Captured per iteration because responses can arrive in any order; the index tells
            // the listener which feed produced each result.
            final int finalI = i;
            apiInterface.getRssNewsURL(rssApiData.get(i).getRssFeed(), RSS_API_KEY).enqueue(new Callback<RSSNewsModel>() {
                @Override
                public void onResponse(Call<RSSNewsModel> call, Response<RSSNewsModel> response) {
                    if (response.isSuccessful()) {
                        // Assigns the shared field before notifying, so with several feeds in
                        // flight the field ends up holding whichever response arrived last.
                        rssNewsDataList = response.body().getRssNewsDataArrayList();
                        apiCallBackListner.onTaskComplete(rssNewsDataList, tabitemposition, finalI);
                    }
                }

                @Override
                public void onFailure(Call<RSSNewsModel> call, Throwable t) {
                    // Failures are only logged and the listener is not called, so a caller
                    // counting completions will never see this feed's index.
                    Log.e("rssNews====>", "failed...");

                }
            });
        }
    }


    /**
     * Returns the list immediately, while it is still empty. Volley delivers the response on the
     * main thread later and adds entries to the same list object, so callers see entries only
     * after that delivery.
     */
    public static ArrayList<String> makePopupListReq(final Activity activity, final RequestQueue requestQueue) {
        final ArrayList<String> popuplist = new ArrayList<>();
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                POPUP_WEB_URL,
                response -> {
                    Log.d("POPUP_WEB_URL :", response);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        int lenth = jsonArray.length();
                        Log.d("POPUP_WEB_URL :", "jsonArray size:" + lenth);
                        // The raw array is saved to the package-named preferences before parsing,
                        // so the stored copy is kept even if parsing an element fails afterwards.
                        activity.getSharedPreferences(activity.getPackageName(),
                                Context.MODE_PRIVATE).edit().putString("POPUP_WEB_URL", jsonArray.toString()).apply();
                        // A missing "popuptext" in any element throws, which stops the loop;
                        // entries added before that element stay in the list.
                        for (int i = 0; i < lenth; i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            popuplist.add(jo.getString("popuptext"));
                        }
                    } catch (Exception e) {
                        Log.d("JSON Exception1", e.toString());
                    }

                    // Both the success and error paths run this check, so the dialog state is
                    // handled whichever way the request ends.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                },
                error -> {
                    Log.d("Res :", "Error: " + error.getMessage());

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
        requestQueue.add(stringRequest);
        return popuplist;
    }

    /**
     * Builds and shows a confirmation dialog using the caller's context; Yes opens the store
     * listing for a fixed package id through the market scheme, and No only cancels the dialog.
     */
    public static void installWhatsAppAlertDialog(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(R.string.string_dialog_message)
                .setPositiveButton("Yes", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"))))
                .setNegativeButton("No", (dialog, which) -> dialog.cancel());
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // The title is set on the built dialog rather than on the builder, which has the same
        // effect here since it happens before show.
        alertDialog.setTitle(R.string.string_alert);
        // show it
        alertDialog.show();

    }
}
