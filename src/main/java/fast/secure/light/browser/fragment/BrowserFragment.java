/*
 * Runs one browser tab, which has two screens. The home screen holds a search box, a grid of
 * sites, a rotating banner and optional news tabs. The browser screen wraps a custom WebView, and
 * the code switches between the two by toggling homeFragLayout and browserFragLayout. Typed or
 * picked input goes through onFilterUrl, urlFilter and checkInternetConnection to onWebViewLoad or
 * checkAndLoadUrl, where checkUrl hands special schemes to other apps and containPopupBlockList
 * can hold a load behind a Snackbar. MyWebViewClient and the chrome client built in
 * setChromeClient report page events back, and these update the toolbar, MainActivity's back and
 * forward buttons, the TAB and HISTORY tables and the download button. Much state is shared with
 * MainActivity through its public fields, and onCreateView builds nothing unless a MainActivity
 * was passed to the constructor.
 */
package fast.secure.light.browser.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.anthonycr.progress.AnimatedProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import fast.secure.light.browser.Interface.ApiInterface;
import fast.secure.light.browser.Interface.CallBackListner;
import fast.secure.light.browser.Interface.MyCustomWebviewScrollCallback;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.DownloadInfo;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.activity.MySitesActivity;
import fast.secure.light.browser.activity.QRScannerActivity;
import fast.secure.light.browser.activity.SettingActivity;
import fast.secure.light.browser.adapter.CustomSearchAdapter;
import fast.secure.light.browser.adapter.HistoryAdapter;
import fast.secure.light.browser.adapter.TopCatAdapter;
import fast.secure.light.browser.adapter.ViewPagerAdapter;
import fast.secure.light.browser.adsblock.AdBlock;
import fast.secure.light.browser.customfile.ApiClient;
import fast.secure.light.browser.customfile.FocusEditText;
import fast.secure.light.browser.customfile.MyCustomWebview;
import fast.secure.light.browser.customfile.ScrollState;
import fast.secure.light.browser.customfile.VideoContentSearch;
import fast.secure.light.browser.customfile.VideoEnabledWebChromeClient;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.downloads.backgroundService.DownloadNotificationService;
import fast.secure.light.browser.instantapp.activity.InstantAppActivity;
import fast.secure.light.browser.model.BookMarkModel;
import fast.secure.light.browser.model.CookiesResponceModel;
import fast.secure.light.browser.model.DownloadDataModel;
import fast.secure.light.browser.model.DynamicResults;
import fast.secure.light.browser.model.DynamicSuggetions;
import fast.secure.light.browser.model.GetNewsCountryLanguageModel;
import fast.secure.light.browser.model.GetTopCatName;
import fast.secure.light.browser.model.HistoryModel;
import fast.secure.light.browser.model.HomeMainGridModels;
import fast.secure.light.browser.model.HomeMainGridResults;
import fast.secure.light.browser.model.MyListModel;
import fast.secure.light.browser.model.MySearchPojo;
import fast.secure.light.browser.model.NewsTabDataResponce;
import fast.secure.light.browser.model.SearchResultModel;
import fast.secure.light.browser.utils.StaticArrays;
import fast.secure.light.browser.utils.Utility;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowserFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult and requestPermissions. onActivityResult and
     * onRequestPermissionsResult route their results by these values, so the three must stay
     * distinct from each other.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 111;
    private static final int REQ_CODE_SPEECH_INPUT = 222;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_RECORD_AUDIO = 333;

    public static String TAG = "BrowserFragment";
    /**
     * Static, so every tab shares one instance. Each onCreateView replaces it with a new
     * RecordsDatabase, which means the most recently created tab's instance is the one all tabs
     * write history, bookmarks and TAB rows through.
     */
    public static RecordsDatabase recordsDatabase;
    /**
     * Title and url of the last finished page, set in onWebViewLoadFinished. Sharing, shortcuts,
     * my-sites entries, the ad report and edit cancellation read them, and they stay null until a
     * first page has finished.
     */
    public String webviewTitle, webviewUrl;
    private ArrayList<SearchResultModel> searchResultModels;
    public ArrayList<DownloadDataModel> managerModels;
    public List<GetNewsCountryLanguageModel.CountriesData.LanguagesData> languagesDataArrayList;
    /**
     * arrayList holds the keys of the latest search suggestions, refilled by getSearchSuggetion
     * and read by position in both suggestion list click handlers.
     */
    public ArrayList<String> arrayList, backForwardList;
    public int counter = 0;
    /**
     * Target of the home banner. A click on adsLayout loads this pair, and getDynamicAdsImages
     * rewrites both fields on every rotation step, so the click follows whatever image is
     * currently shown.
     */
    public String adImageUrl = "https://www.google.com/";
    public String adImageTitle = "Google";
    /**
     * brow_Title and brow_Url describe the page being loaded in the browser screen. onPageStarted
     * and update call equals on brow_Title, so it must be set before the first page event arrives.
     */
    public String brow_Title, brow_Url, myTitle;
    public ArrayList<BookMarkModel> bookMarkLists;
    public ArrayList<HomeMainGridResults> mainResult, shoppingResult;
    public ArrayList<String> popularUrlList;
    public LinearLayout brow_dynamicSearchLayout, instant_apps_layout, dynamic_apps_layout, search_via_icon_layout, brow_search_via_icon_layout, dynamicSearchLayout, browserFragLayout, recentSearchLayout, searchListLayout, homeFragLayout, netConnectionLayout, browserRecentSearchLayout;
    public SharedPreferences pref, sharedPrefer;
    public SharedPreferences.Editor sharedPrefEditor;
    /**
     * isHistoryShow tells the suggestion click handlers which adapter is bound. A false value
     * means getHistoryData bound the history list; a true value means getSearchSuggetion bound
     * search suggestions.
     */
    public boolean isDynamicDataLoad, isHistoryShow, isCacheRefresh, isHomeAvailable, isNewsDisplay, isRated, isShareHide, isTopBannerHide;
    /**
     * Scroll offset at which the download button was first seen, or -1 when unset. The scroll
     * callback hides the button once the page moves more than 500 pixels away from it in either
     * direction.
     */
    public int download_btn_pos = -1;
    public ArrayList<String> tabTitle;
    /**
     * Parameters of the pending download, filled from the download dialog or from DownloadAsynk.
     * d_Url also holds the video link found by onLoadResource for the download button, and it
     * starts empty so that equals and isEmpty can be called on it before any video is found.
     */
    public String defaultTitle, defaultUrl, d_Url = "", d_UserAgent, d_Con_Dis, d_MimeType;
    public long d_Cont_Length;
    public TextView titleTextView, rate_us_txt, hideRateLayout, dynamicText, cancelSuggetionListBtn, runningText;
    private TextView dynamicSearchText, recentSearchText, browserRecentSearchText, brow_dynamicSearchText;
    public TextView homeText1, homeText2, homeText3, homeText4, homeText5, homeText6, homeText7, homeText8, homeText9, homeText10, homeText11;
    public EditText searchViewText, textSearchEditText;
    public FocusEditText mFocusEditText;
    public ImageView reloadImg, browserPopUpImg, browser_search_icon, clearTextImage,
            upTextSearchImg, downTextSearchImg, searchLayoutCloseImg, showLayoutImg, dynamicImg,
            homeImg1, homeImg2, homeImg3, homeImg4, homeImg5, homeImg6, homeImg7, homeImg8, homeImg9, homeImg10, homeImg11,
            browser_internet_icon;
    private ImageView qrScannerHome, whatsappshareImg, download_img_btn,
            home_search_icon, google_search, yahoo_search, bing_search, wikipedia_search, youtube_search, torrent_search,
            amazon_search, flipkart_search, ebay_search, playstore_search,
            brow_google_search, brow_yahoo_search, brow_bing_search, brow_wikipedia_search, brow_youtube_search,
            brow_torrent_search, brow_amazon_search, brow_flipkart_search, brow_ebay_search, brow_playstore_search,
            facebookshareImg, miketospeech;
    public MyCustomWebview mWebView;
    public LinearLayout frameLayout, share_LLayout, rateus_LLayout, adsLayout, searchBarLayout, homeRootLayout, browserSuggetionLayout, homeLLayout, searchTextLayout, searchbar, home_news_ll;
    public LinearLayout homeDaynamicLayout1, homeDaynamicLayout2, homeDaynamicLayout3, homeDaynamicLayout4, homeDaynamicLayout5, homeDaynamicLayout6, homeDaynamicLayout7, homeDaynamicLayout8, homeDaynamicLayout9, homeDaynamicLayout10, homeDaynamicLayout11;
    public TabLayout home_tabLayout;
    public ViewPager home_view_pager;
    public AppBarLayout app_bar_layout;
    public InputMethodManager imm;
    public ListView suggestionListView, browserSuggetionList;
    public AnimatedProgressBar progressBar;
    /**
     * One callback per news tab in the same order as fragmentList and the tab strip.
     * setTabWithDynamicFragment clears and refills all three together, so their indexes line up.
     */
    public ArrayList<CallBackListner> callBackList;
    private ArrayList<DynamicResults> dynamicSuggestionList;
    private ArrayList<MyListModel> listModels;
    public View fragment_view;
    public RelativeLayout upperLayout, wvLayout, serachEditText, videoLayout;
    private RecyclerView activity_recycler_view;
    public Bitmap siteIcon;
    public MainActivity mainActivity;
    public int newsTabPos;
    /**
     * Gate for the about:blank handling in onPageFinished. The first blank finish only sets it to
     * true; later blank finishes switch the tab back to the home screen.
     */
    public boolean toHide;
    public PopupWindow popupWindow;
    private VideoEnabledWebChromeClient webChromeClient;
    /**
     * While toDb is true, addUrlToDatabase skips history writes; each finished page resets it to
     * false. white is true when update found the current url on the ad blocker's allow list, and
     * in that case shouldInterceptRequest lets every request through.
     */
    private boolean toDb, white;
    private AdBlock adBlock;
    private Animation animation;
    private List<Fragment> fragmentList;
    private ViewPagerAdapter pageradapter;
    private ArrayList<HomeMainGridResults> homeMainGridResults;
    private ArrayList<HomeMainGridResults> homeAdsResults;
    private MyWebViewClient myWebViewClient;
    /**
     * search_position indexes StaticArrays.search_source_icon and search_source_url and mirrors
     * the searchViaIconPosition preference. appImagePosition is the index of the next banner ad to
     * show.
     */
    private int search_position, appImagePosition;
    /**
     * count limits the home-reset block in onPageFinished to a single run per fragment.
     * screenDensity is the display dpi used to size Glide requests for the grid and the banner.
     */
    private int count, screenDensity;
    private ArrayList<HistoryModel> historyLists;
    /**
     * dTitle and dUrl hold the dynamic suggestion last matched in getSearchSuggetion, which the
     * dynamic search rows load. intentString is the url this tab was opened with from outside.
     * appPackageName builds the store links in share texts.
     */
    private String dTitle, dUrl, intentString, appPackageName;
    /**
     * True while the user edits the address bar. While it is set, onWebViewLoadFinished leaves the
     * edit field showing instead of returning to the title view.
     */
    private boolean isTextChange;
    private CardView cardView;
    /**
     * Weak link to the host activity. callDownloadServices reads it to start the download service
     * from a background thread without keeping the activity alive.
     */
    private WeakReference<Context> weakReference;
    private ArrayList<NewsTabDataResponce.NewsData> tabResponse;
    /**
     * Pending file chooser answers. uploadMessage comes from the single-Uri openFileChooser forms,
     * and mFilePathCallback comes from onShowFileChooser. Each is answered once in
     * onActivityResult and then cleared, so the WebView can open the next chooser.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * A temporary tab is closed through MainActivity at tempTabPosition when back is pressed,
     * instead of navigating back in its WebView.
     */
    private boolean isTemporaryTab;
    private int tempTabPosition;
    /** Id of this tab's row in the TAB table, which its page loads update. */
    public int tabRowId;

    /**
     * Long-press handler for the page. It reads the WebView hit test and opens the long-press menu
     * for plain images, for images inside links and for any other target that has an extra value.
     * It returns false so the WebView's own long-press handling still runs.
     */
    View.OnLongClickListener webViewLongClickListener = new View.OnLongClickListener() {
        WebView.HitTestResult result;
        // Kept across presses. For plain images it is passed on unchanged, so it then holds the
        // link from an earlier press, or null, while the image actions read their url from the hit
        // result itself.
        String mUrl;

        @Override
        public boolean onLongClick(View v) {
            result = mWebView.getHitTestResult();

            Log.d(TAG + " result", "result.getType :" + result.getType());
            Log.d(TAG + " result", "result.getExtra :" + result.getExtra());

            // A plain image has no link target, so the popup only shows the image actions, and
            // those read result.getExtra directly.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                if (result.getExtra() != null) {
                    showOpenLongClickPopup(result, mUrl);
                }
            } else if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                WebView webView = (WebView) v;
                final WebView.HitTestResult anchorResult = result;
                // The handler runs on the main looper when the WebView answers. The answer's
                // bundle carries the anchor's target under the key url, and no popup is shown when
                // that key is missing.
                Handler hrefHandler = new Handler(Looper.getMainLooper(), message -> {
                    String href = message.getData().getString("url");
                    if (href != null)
                        showOpenLongClickPopup(anchorResult, href);
                    return true;
                });
                // ask the page for the anchor's target url; it is delivered to the handler above
                webView.requestFocusNodeHref(hrefHandler.obtainMessage());

            } else {

                // Links, phone numbers, emails and other hit types carry their target text in the
                // extra, which becomes the link the popup actions use.
                if (result.getExtra() != null) {
                    mUrl = result.getExtra();
                    showOpenLongClickPopup(result, mUrl);
                }
            }
            // Returning false leaves the event unconsumed, so the WebView's default long-press
            // behaviour, such as text selection, can still run.
            return false;
        }
    };

    /**
     * Page-level callbacks for this tab's WebView, installed by onWebViewLoad. They keep the
     * toolbar, full screen layout, ad blocking, history, TAB row and error reports in step with
     * navigation.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // While a page loads, the site icon replaces the search engine icon in the toolbar.
            browser_search_icon.setVisibility(GONE);
            browser_internet_icon.setVisibility(VISIBLE);
            titleTextView.setText("");
            // about:blank is the home marker, so it is not shown as a title. Any other brow_Title
            // switches the toolbar from edit mode back to title mode.
            if (!brow_Title.equals("about:blank")) {
                titleTextView.setText(brow_Title);
                searchViewText.setVisibility(GONE);
                clearTextImage.setVisibility(GONE);
            }

            // Leaves suggestion mode if it was open, putting the menu button back in place of the
            // cancel button.
            if (cancelSuggetionListBtn.getVisibility() == VISIBLE) {
                cancelSuggetionListBtn.setVisibility(GONE);
                browserPopUpImg.setVisibility(VISIBLE);
            }
            setBottomRowImage();
            // In full screen mode each page start hides the bottom bar and the search bar and
            // removes the bottom margin. A start caused by back or forward keeps the current
            // layout, because onBackPressed sets isBackForwordClicked and onPageFinished clears
            // it.
            if (sharedPrefer.getBoolean("isFullScreen", false)) {
                if (!mainActivity.isBackForwordClicked) {
                    mainActivity.lowerLayout.setVisibility(View.GONE);
                    searchBarLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // A zero bottom margin lets the page take the space the bottom bar used.
                        // showLayoutImg later restores a margin equal to the bar's height.
                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mParams.setMargins(0, 0, 0, 0);
                        browserFragLayout.setLayoutParams(mParams);
                    }
                }
            } else {
                visibleHiddenLayout();
            }

            // Settings are applied again on every page start because the user agent depends on the
            // url and on the desktop mode preference.
            getAllSettingWebView(view, url);
            // The address field and page area are refreshed only for real pages; a blank home page
            // leaves the toolbar as the home handling sets it.
            if (!url.equals("about:blank")) {
                searchViewText.setText(url);
                titleTextView.setVisibility(VISIBLE);
                reloadImg.setVisibility(VISIBLE);
                wvLayout.setVisibility(VISIBLE);
                browserSuggetionLayout.setVisibility(GONE);
            }
            progressBar.setVisibility(VISIBLE);
            // The progress bar starts at 3 percent so it is visible before onProgressChanged
            // reports real progress.
            progressBar.setProgress(3);

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

        }

        /**
         * Each sub-resource is inspected by VideoContentSearch, which is started as its own task.
         * A found video link shows the download button for it, except links containing youtube or
         * googlevideo, which hide the button.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            String strURL = view.getUrl();
            String strTitle = view.getTitle();

            new VideoContentSearch(getContext(), url, strURL, strTitle) {
                @Override
                public void onStartInspectingURL() {
                }

                @Override
                public void onVideoFound(String size, String type, String link, String name, String page, boolean chunked, String website) {

                    if (link != null) {

                        // The search is started with start(), so its callbacks may arrive off the
                        // UI thread. View changes are therefore posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> {

                            if (link.contains("youtube") || link.contains("googlevideo")) {
                                BrowserFragment.this.download_img_btn.setVisibility(GONE);

                            } else {
                                BrowserFragment.this.download_img_btn.setVisibility(VISIBLE);
                                // d_Url is replaced only when the link differs, so the download
                                // button targets the most recent distinct video found on the page.
                                if (!BrowserFragment.this.d_Url.equals(link)) {
                                    BrowserFragment.this.d_Url = link;
                                }
                            }
                        });
                    }

                }

                @Override
                public void onFinishedInspectingURL(boolean finished) {
                    HttpsURLConnection.setDefaultSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
                }
            }.start();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (url.equals("about:blank")) {
                if (toHide) {
                    isTextChange = false;
                    browserFragLayout.setVisibility(GONE);
                    homeFragLayout.setVisibility(VISIBLE);
                    if (!sharedPrefer.getBoolean("isFullScreen", false)) {
                        searchBarLayout.setVisibility(VISIBLE);
                    }

                    mainActivity.lowerLayout.setVisibility(View.VISIBLE);
                    // An empty title and url mark this tab's TAB row as showing the home screen.
                    recordsDatabase.updateTable("", "", tabRowId);

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    setBottomRowImage();

                    // count is 0 only before the first run, so the tab reset and news refresh
                    // below happen once per fragment.
                    if (count == 0) {
                        // When MainActivity's stored tab position equals its current tab position,
                        // the tab is removed, its WebView paused and a fresh home tab added.
                        // Otherwise only the news is reloaded.
                        if (mainActivity.prefrenceTabPosition == MainActivity.tabPosition) {

                            mainActivity.removeTabFromList(mainActivity.tabPos);
                            mWebView.onPause();
                            mainActivity.onAddTab("", false);
                            checkNewsPreference();
                            count += 1;
                        } else {
                            checkNewsPreference();
                            count += 1;
                        }
                    }

                } else {
                    toHide = true;
                }
            }


            view.loadUrl("javascript:(function() { " + "var element = document.getElementsByTagName('iframe')[0].src;" + "})()");

            // History, title and toolbar state are updated for every finished page, blank or not;
            // onWebViewLoadFinished and addUrlToDatabase skip blank titles and urls themselves.
            onWebViewLoadFinished(view.getTitle(), url);
            // Clears the flag set by onBackPressed, so the next onPageStarted applies full screen
            // hiding again.
            mainActivity.isBackForwordClicked = false;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            Log.d(TAG + " onReceivedError:  " + errorCode, description + " : " + failingUrl);
        }


        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();
            Log.d(TAG + " MyWebViewClient", "shouldOverrideUrlLoading :" + url);

            getAllSettingWebView(view, url);
            checkAndLoadUrl(url, view);

            update(url);

            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onFormResubmission(final WebView view, final Message dontResend, final Message resend) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mainActivity);
            alert.setCancelable(false);
            alert.setTitle(R.string.dialog_title_resubmission);
            alert.setMessage(R.string.dialog_content_resubmission);
            alert.setPositiveButton(R.string.dialog_button_positive, (dialog, which) -> resend.sendToTarget());
            alert.setNegativeButton(R.string.dialog_button_negative, (dialog, which) -> dontResend.sendToTarget());
            alert.create().show();
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
            if (mainActivity.sharedPreferences.getBoolean("isAdsBlocked", false)) {
                if (!white && adBlock.isAd(url)) {
                    return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mainActivity.sharedPreferences.getBoolean("isAdsBlocked", false)) {

                    if (!white && adBlock.isAd(request.getUrl().toString())) {

                        return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            final String errorUrl = view.getUrl();

            error.getPrimaryError();


            Snackbar snackbar = Snackbar.make(fragment_view, "This site's security certificate is not trusted", Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.dialog_button_positive, v -> {
                handler.proceed();
            });
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar bar, int event) {
                    // DISMISS_EVENT_ACTION means the action was tapped and proceed already ran, so
                    // only the other dismiss events cancel.
                    if (event != DISMISS_EVENT_ACTION) {
                        handler.cancel();
                    }
                }
            });
            snackbar.show();


            if (errorUrl != null && !errorUrl.equals("") && !errorUrl.equals("about:blank")) {

                sendCookies(errorUrl, error.toString());
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mainActivity);
            alert.setCancelable(false);
            alert.setTitle(R.string.dialog_title_sign_in);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sign_in_dialog, null, false);
            EditText name = (EditText) linearLayout.findViewById(R.id.dialog_sign_in_username);
            EditText pass = (EditText) linearLayout.findViewById(R.id.dialog_sign_in_password);
            pass.setTypeface(Typeface.DEFAULT);
            pass.setTransformationMethod(new PasswordTransformationMethod());
            alert.setView(linearLayout);
            alert.setPositiveButton(R.string.dialog_button_positive, (dialog, which) -> {
                String username = name.getText().toString().trim();
                String password = pass.getText().toString();
                handler.proceed(username, password);
            });
            alert.setNegativeButton(R.string.dialog_button_negative, (dialog, which) -> handler.cancel());
            alert.create().show();
        }


        @TargetApi(11)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final String errorUrl = view.getUrl();
                if (errorUrl != null && !errorUrl.equals("") && !errorUrl.equals("about:blank")) {
                    sendCookies(errorUrl, error.toString());
                }
            }
        }


    }

    /**
     * Background task for links found on the page, which are images from the long-press menu and
     * videos from the download button. It opens a connection to read the content length, fills the
     * d_ fields with a guessed mime type and a fixed user agent, and then calls startDownloading
     * from the background thread.
     */
    public class DownloadAsynk extends AsyncTask<String, Void, Void> {

        URLConnection urlConnection;
        URL mUrl;
        String downloadType;

        /**
         * downloadType is typeImage or typeVideo. It only matters when the url has no file
         * extension, as it picks the fallback one.
         */
        private DownloadAsynk(URL mUrl, String downloadType) {
            this.mUrl = mUrl;
            this.downloadType = downloadType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... strings) {

            downloadCustom();
            return null;
        }


        private void downloadCustom() {
            try {
                // The connection is opened here only so its content length can be read below; the
                // transfer itself is left to the download service.
                urlConnection = mUrl.openConnection();
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (mUrl != null) {

                // The extension comes from the url path. When the path has none, the type decides:
                // for example .../photo with typeImage becomes jpg, and .../clip with typeVideo
                // becomes mp4. Any other type leaves it empty.
                String extension = MimeTypeMap.getFileExtensionFromUrl(String.valueOf(mUrl));
                if (extension == null || extension.equals("")) {
                    if (downloadType.equals("typeImage")) {
                        extension = "jpg";
                    } else if (downloadType.equals("typeVideo")) {
                        extension = "mp4";
                    }
                }

                // For an empty or unknown extension this lookup gives null, and null is then
                // passed on as the mime type.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                // Creates the download folder on external storage if it is missing. mkdir creates
                // only the last path level.
                File fileDir = new File(Environment.getExternalStorageDirectory() + File.separator + "IndianBrowserDownloads");
                if (!fileDir.exists())
                    fileDir.mkdir();
                // The user agent matches the one setDesktopMode gives the WebView, so the download
                // asks for the same variant of the resource as the page did.
                if (sharedPrefer.getBoolean("isDesktopMode", false)) {
                    d_UserAgent = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36";
                } else {
                    d_UserAgent = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/41.0.2228.0 Mobile Safari/537.36";
                }

                d_Url = String.valueOf(mUrl);
                d_Con_Dis = "";
                d_MimeType = mimeType;
                // getContentLength returns -1 when the server sends no length header.
                d_Cont_Length = urlConnection.getContentLength();
                // The connection is closed after the headers are read; only its length is kept.
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }

                // Content disposition is empty here, so getFileName has to name the file from the
                // url and mime type, or from the server's headers for .bin names.
                startDownloading(d_Url,
                        d_UserAgent,
                        d_Con_Dis,
                        d_MimeType,
                        d_Cont_Length);
            }

        }


    }

    /**
     * Needed by the fragment framework to recreate the fragment. An instance built this way has no
     * mainActivity, so onCreateView inflates nothing and returns null.
     */
    public BrowserFragment() {
    }

    /**
     * Tab opened for a url from outside the app. onCreateView loads intentString once the views
     * are wired.
     */
    public BrowserFragment(String intentString, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.intentString = intentString;
    }

    /**
     * Tab restored with a known title and url. onCreateView loads defaultUrl unless it is blank or
     * about:blank.
     */
    public BrowserFragment(String title, String url, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.defaultTitle = title;
        this.defaultUrl = url;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Every view and listener below depends on mainActivity; without it fragment_view stays
        // null and that null is returned.
        if (mainActivity != null) {
            fragment_view = inflater.inflate(R.layout.browserfragment,
                    container, false);

            // Entry animation replayed on the banner image each time getDynamicAdsImages changes
            // it.
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.puch_in_top);
            appPackageName = requireActivity().getPackageName();
            homeRootLayout = (LinearLayout) fragment_view.findViewById(R.id.homeRootLayout);
            search_via_icon_layout = (LinearLayout) fragment_view.findViewById(R.id.search_via_icon_layout);
            brow_search_via_icon_layout = (LinearLayout) fragment_view.findViewById(R.id.brow_search_via_icon_layout);
            browserRecentSearchLayout = (LinearLayout) fragment_view.findViewById(R.id.browserRecentSearchLayout);
            recentSearchLayout = (LinearLayout) fragment_view.findViewById(R.id.recentSearchLayout);
            brow_dynamicSearchLayout = (LinearLayout) fragment_view.findViewById(R.id.brow_dynamicSearchLayout);
            dynamicSearchLayout = (LinearLayout) fragment_view.findViewById(R.id.dynamicSearchLayout);
            instant_apps_layout = (LinearLayout) fragment_view.findViewById(R.id.instant_app_layout);
            dynamic_apps_layout = (LinearLayout) fragment_view.findViewById(R.id.dynamic_app_layout);
            home_news_ll = (LinearLayout) fragment_view.findViewById(R.id.home_news_ll);
            searchListLayout = (LinearLayout) fragment_view.findViewById(R.id.searchListLayout);
            homeLLayout = (LinearLayout) fragment_view.findViewById(R.id.homeLLayout);
            homeFragLayout = (LinearLayout) fragment_view.findViewById(R.id.homeFragLayout);
            browserFragLayout = (LinearLayout) fragment_view.findViewById(R.id.browserFragLayot);
            rateus_LLayout = (LinearLayout) fragment_view.findViewById(R.id.rateus_LLayout);
            share_LLayout = (LinearLayout) fragment_view.findViewById(R.id.share_LLayout);
            frameLayout = (LinearLayout) fragment_view.findViewById(R.id.logoFramelayout);
            searchBarLayout = (LinearLayout) fragment_view.findViewById(R.id.searchBarLayout);
            searchbar = (LinearLayout) fragment_view.findViewById(R.id.searchbar);
            browserSuggetionLayout = (LinearLayout) fragment_view.findViewById(R.id.browserSuggetionLayout);
            netConnectionLayout = (LinearLayout) fragment_view.findViewById(R.id.netConnectoinLayout);
            searchTextLayout = (LinearLayout) fragment_view.findViewById(R.id.searchTextLayout);
            adsLayout = (LinearLayout) fragment_view.findViewById(R.id.adsLayout);
            homeDaynamicLayout1 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout1);
            homeDaynamicLayout2 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout2);
            homeDaynamicLayout3 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout3);
            homeDaynamicLayout4 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout4);
            homeDaynamicLayout5 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout5);
            homeDaynamicLayout6 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout6);
            homeDaynamicLayout7 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout7);
            homeDaynamicLayout8 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout8);
            homeDaynamicLayout9 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout9);
            homeDaynamicLayout10 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout10);
            homeDaynamicLayout11 = (LinearLayout) fragment_view.findViewById(R.id.homeDaynamicLayout11);
            upperLayout = (RelativeLayout) fragment_view.findViewById(R.id.upperFrameLayout);
            wvLayout = (RelativeLayout) fragment_view.findViewById(R.id.wvLayout);
            videoLayout = fragment_view.findViewById(R.id.videoLayout);
            serachEditText = (RelativeLayout) fragment_view.findViewById(R.id.serachEditText);
            activity_recycler_view = (RecyclerView) fragment_view.findViewById(R.id.activity_recycler_view);
            mFocusEditText = fragment_view.findViewById(R.id.mFocusEditText);
            searchViewText = (EditText) fragment_view.findViewById(R.id.searchViewText);
            textSearchEditText = fragment_view.findViewById(R.id.textSearchEditText);
            clearTextImage = (ImageView) fragment_view.findViewById(R.id.clearTextImage);
            browser_search_icon = (ImageView) fragment_view.findViewById(R.id.browser_search_icon);
            browser_internet_icon = (ImageView) fragment_view.findViewById(R.id.browser_internet_icon);
            whatsappshareImg = (ImageView) fragment_view.findViewById(R.id.watsappshareImg);
            facebookshareImg = (ImageView) fragment_view.findViewById(R.id.facebookshareImg);
            reloadImg = (ImageView) fragment_view.findViewById(R.id.reloadImg);
            qrScannerHome = (ImageView) fragment_view.findViewById(R.id.qrScannerHome);
            miketospeech = (ImageView) fragment_view.findViewById(R.id.miketospeech);
            downTextSearchImg = fragment_view.findViewById(R.id.downTextSearchImg);
            upTextSearchImg = fragment_view.findViewById(R.id.upTextSearchImg);
            searchLayoutCloseImg = fragment_view.findViewById(R.id.searchLayoutCloseImg);
            dynamicImg = fragment_view.findViewById(R.id.dynamicImg);
            download_img_btn = fragment_view.findViewById(R.id.download_img_btn);
            homeImg1 = (ImageView) fragment_view.findViewById(R.id.homeImg1);
            homeImg2 = (ImageView) fragment_view.findViewById(R.id.homeImg2);
            homeImg3 = (ImageView) fragment_view.findViewById(R.id.homeImg3);
            homeImg4 = (ImageView) fragment_view.findViewById(R.id.homeImg4);
            homeImg5 = (ImageView) fragment_view.findViewById(R.id.homeImg5);
            homeImg6 = (ImageView) fragment_view.findViewById(R.id.homeImg6);
            homeImg7 = (ImageView) fragment_view.findViewById(R.id.homeImg7);
            homeImg8 = (ImageView) fragment_view.findViewById(R.id.homeImg8);
            homeImg9 = (ImageView) fragment_view.findViewById(R.id.homeImg9);
            homeImg10 = (ImageView) fragment_view.findViewById(R.id.homeImg10);
            homeImg11 = (ImageView) fragment_view.findViewById(R.id.homeImg11);
            google_search = (ImageView) fragment_view.findViewById(R.id.google_search);
            yahoo_search = (ImageView) fragment_view.findViewById(R.id.yahoo_search);
            bing_search = (ImageView) fragment_view.findViewById(R.id.bing_search);
            wikipedia_search = (ImageView) fragment_view.findViewById(R.id.wikipedia_search);
            youtube_search = (ImageView) fragment_view.findViewById(R.id.youtube_search);
            torrent_search = (ImageView) fragment_view.findViewById(R.id.torrent_search);
            amazon_search = (ImageView) fragment_view.findViewById(R.id.amazon_search);
            flipkart_search = (ImageView) fragment_view.findViewById(R.id.flipkart_search);
            ebay_search = (ImageView) fragment_view.findViewById(R.id.ebay_search);
            playstore_search = (ImageView) fragment_view.findViewById(R.id.playstore_search);
            brow_google_search = (ImageView) fragment_view.findViewById(R.id.brow_google_search);
            brow_yahoo_search = (ImageView) fragment_view.findViewById(R.id.brow_yahoo_search);
            brow_bing_search = (ImageView) fragment_view.findViewById(R.id.brow_bing_search);
            brow_wikipedia_search = (ImageView) fragment_view.findViewById(R.id.brow_wikipedia_search);
            brow_youtube_search = (ImageView) fragment_view.findViewById(R.id.brow_youtube_search);
            brow_torrent_search = (ImageView) fragment_view.findViewById(R.id.brow_torrent_search);
            brow_amazon_search = (ImageView) fragment_view.findViewById(R.id.brow_amazon_search);
            brow_flipkart_search = (ImageView) fragment_view.findViewById(R.id.brow_flipkart_search);
            brow_ebay_search = (ImageView) fragment_view.findViewById(R.id.brow_ebay_search);
            brow_playstore_search = (ImageView) fragment_view.findViewById(R.id.brow_playstore_search);
            showLayoutImg = (ImageView) fragment_view.findViewById(R.id.showLayoutImg);
            cardView = (CardView) fragment_view.findViewById(R.id.cardView);
            suggestionListView = (ListView) fragment_view.findViewById(R.id.suggetionList);
            browserSuggetionList = (ListView) fragment_view.findViewById(R.id.browserSuggetionList);
            progressBar = (AnimatedProgressBar) fragment_view.findViewById(R.id.activity_main_progress_bar);
            TextView tv = (TextView) fragment_view.findViewById(R.id.textHide);
            recentSearchText = fragment_view.findViewById(R.id.recentSearchText);
            browserRecentSearchText = fragment_view.findViewById(R.id.browserRecentSearchText);
            brow_dynamicSearchText = fragment_view.findViewById(R.id.brow_dynamicSearchText);
            rate_us_txt = fragment_view.findViewById(R.id.rate_us_txt);
            hideRateLayout = fragment_view.findViewById(R.id.hideRateLayout);
            titleTextView = fragment_view.findViewById(R.id.titleTextView);
            dynamicSearchText = fragment_view.findViewById(R.id.dynamicSearchText);
            cancelSuggetionListBtn = fragment_view.findViewById(R.id.cancelSuggetionListBtn);
            dynamicText = fragment_view.findViewById(R.id.dynamicText);
            runningText = fragment_view.findViewById(R.id.runningText);
            homeText1 = (TextView) fragment_view.findViewById(R.id.homeText1);
            homeText2 = (TextView) fragment_view.findViewById(R.id.homeText2);
            homeText3 = (TextView) fragment_view.findViewById(R.id.homeText3);
            homeText4 = (TextView) fragment_view.findViewById(R.id.homeText4);
            homeText5 = (TextView) fragment_view.findViewById(R.id.homeText5);
            homeText6 = (TextView) fragment_view.findViewById(R.id.homeText6);
            homeText7 = (TextView) fragment_view.findViewById(R.id.homeText7);
            homeText8 = (TextView) fragment_view.findViewById(R.id.homeText8);
            homeText9 = (TextView) fragment_view.findViewById(R.id.homeText9);
            homeText10 = (TextView) fragment_view.findViewById(R.id.homeText10);
            homeText11 = (TextView) fragment_view.findViewById(R.id.homeText11);
            app_bar_layout = (AppBarLayout) fragment_view.findViewById(R.id.app_bar_layout);
            home_view_pager = fragment_view.findViewById(R.id.home_view_pager);
            home_tabLayout = fragment_view.findViewById(R.id.home_tabLayout);
            home_tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            browserPopUpImg = fragment_view.findViewById(R.id.browserPopUpImg);
            home_search_icon = (ImageView) fragment_view.findViewById(R.id.home_search_icon);

            // The lists are created fresh for each created view, so cached data is loaded into
            // them again below.
            callBackList = new ArrayList<CallBackListner>();
            tabResponse = new ArrayList<NewsTabDataResponce.NewsData>();
            languagesDataArrayList = new ArrayList<GetNewsCountryLanguageModel.CountriesData.LanguagesData>();
            dynamicSuggestionList = new ArrayList<DynamicResults>();
            bookMarkLists = new ArrayList<BookMarkModel>();
            historyLists = new ArrayList<HistoryModel>();
            managerModels = new ArrayList<DownloadDataModel>();
            arrayList = new ArrayList<String>();
            backForwardList = new ArrayList<String>();
            mainResult = new ArrayList<HomeMainGridResults>();
            shoppingResult = new ArrayList<HomeMainGridResults>();
            // Starts with the built-in popular urls. The cached list read below replaces it when
            // the cache can be read.
            popularUrlList = new ArrayList<String>(Arrays.asList(StaticArrays.popular_url));
            tabTitle = new ArrayList<String>();
            fragmentList = new ArrayList<Fragment>();
            listModels = new ArrayList<MyListModel>();

            adBlock = new AdBlock(mainActivity);

            // pref and sharedPrefer open the same preferences file, one through the host activity
            // and one through mainActivity. Both are read in different places.
            pref = requireActivity().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);

            sharedPrefer = mainActivity.getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
            sharedPrefEditor = sharedPrefer.edit();

            // The marquee line shows MainActivity's running text when it has one and is hidden
            // otherwise.
            if (mainActivity.runningText != null) {
                runningText.setText(mainActivity.runningText);
            } else {
                runningText.setVisibility(GONE);
            }

            // A TextView scrolls its marquee only while selected, so selecting it starts the
            // scroll.
            runningText.setSelected(true);
            runningText.setOnClickListener(this);
            // The adapter holds fragmentList itself, so after setTabWithDynamicFragment rebuilds
            // that list, notifyDataSetChanged refreshes the pages.
            pageradapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
            home_view_pager.setAdapter(pageradapter);

            mWebView = (MyCustomWebview) fragment_view.findViewById(R.id.webView);
            // webviewUrl is still null for a new fragment, so this call skips the user agent step,
            // which setDesktopMode performs on later page starts.
            getAllSettingWebView(mWebView, webviewUrl);
            // Builds the news tabs now when the news preference is on. This needs pref, which is
            // set above.
            checkNewsPreference();

            weakReference = new WeakReference<Context>(getActivity());

            // Restores the chosen search engine. The stored index is used directly into
            // StaticArrays.search_source_icon, so it must stay within that array's length.
            search_position = sharedPrefer.getInt("searchViaIconPosition", 0);
            home_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);

            try {
                popularUrlList = Utility.readDataFromCache(mainActivity);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Fills the horizontal category list from the cached names. On a read failure the
                // list is left without an adapter.
                setTopCategoryNameInAdapter(Utility.readTopCategoryName(mainActivity));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            if (Utility.checkInternetConnection(requireActivity())) {
                // isDynamicDataLoad is set by getDynamicResults after its first successful fetch,
                // so later starts skip the fetch and only read the cached suggestions.
                isDynamicDataLoad = sharedPrefer.getBoolean("isDynamicDataLoad", false);
                if (!isDynamicDataLoad)
                    getDynamicResults();
                try {
                    // The cache is read immediately, before the asynchronous fetch above finishes.
                    // When the fetch succeeds, its callback sets dynamicSuggestionList itself.
                    dynamicSuggestionList = Utility.readDynamicSuggestionFromCache(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With a network and the grid not yet loaded by MainActivity, the cached grid is shown
            // first, then refreshed online for the user's country, and the rotating banner is
            // fetched. Otherwise only the cache is shown and isCacheRefresh is stored as true.
            if (!mainActivity.isGridload && Utility.checkInternetConnection(mainActivity)) {
                try {
                    getMainGridDataFromCache();
                } catch (Exception e) {
                    Log.e(TAG + " Error====>", e.toString());
                }
                getCountryName();
                try {
                    getAdsData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    sharedPrefEditor.putBoolean("isCacheRefresh", true).apply();
                    getMainGridDataFromCache();
                } catch (Exception e) {
                    Log.e(TAG + " Error====>", e.toString());
                }

            }

            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Each created view replaces the static recordsDatabase shared by all tabs.
            recordsDatabase = new RecordsDatabase(getActivity());

            if (sharedPrefer.getBoolean("isFullScreen", false)) {
                showLayoutImg.setVisibility(View.VISIBLE);
            }

            isShareHide = sharedPrefer.getBoolean("isShareHide", false);
            isTopBannerHide = sharedPrefer.getBoolean("isTopBannerHide", false);

            // When sharing is hidden, both the share row and the rate row are hidden. Otherwise
            // isRatedLayout shows one of them.
            if (isShareHide) {
                share_LLayout.setVisibility(GONE);
                rateus_LLayout.setVisibility(GONE);
            } else {
                isRatedLayout();
            }

            if (mainActivity != null) {
                setBottomRowImage();
            }

            // Any editor action, such as enter or search, sends the home box text through
            // onFilterUrl as both title and url. Returning false lets the keyboard apply its
            // default action too.
            mFocusEditText.setOnEditorActionListener((v, actionId, event) -> {

                myTitle = mFocusEditText.getText().toString();
                onFilterUrl(myTitle, myTitle);
                return false;
            });

            // Submitting the address bar ends edit mode first, so onWebViewLoadFinished switches
            // the toolbar back to the title view.
            searchViewText.setOnEditorActionListener((v, actionId, event) -> {

                isTextChange = false;
                String url_via_search = searchViewText.getText().toString();

                onFilterUrl(url_via_search, url_via_search);
                if (getView() != null) {
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }

                return false;
            });

            // Focusing the address bar enters edit mode and fills the suggestion area with
            // history.
            searchViewText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    isTextChange = true;
                    getSuggetion();
                }

            });

            // Each change in the find field starts a new asynchronous find in the page. The up and
            // down buttons then step through the matches.
            textSearchEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    mWebView.findAllAsync(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {


                }
            });

            searchViewText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    // The first edit hides the engine picker if it is open, otherwise the page
                    // itself, and shows the suggestion area in their place.
                    if (brow_search_via_icon_layout.getVisibility() == VISIBLE) {
                        brow_search_via_icon_layout.setVisibility(GONE);
                    } else {
                        wvLayout.setVisibility(GONE);
                    }
                    browserSuggetionLayout.setVisibility(VISIBLE);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // listType 1 sends the results to the browser screen's list; 0 would send them
                    // to the home screen's list.
                    getSearchSuggetion(charSequence + "", 1);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // An empty field hides the recent and dynamic suggestion rows. The list of
                    // suggestions is left as it was.
                    if (searchViewText.getText().toString().isEmpty()) {
                        browserRecentSearchLayout.setVisibility(View.GONE);
                        brow_dynamicSearchLayout.setVisibility(GONE);
                    }
                }
            });

            mFocusEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Any edit in the home box shows the suggestion list, even if the engine
                    // picker had replaced it.
                    searchListLayout.setVisibility(VISIBLE);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    if (search_via_icon_layout.getVisibility() == VISIBLE) {
                        search_via_icon_layout.setVisibility(GONE);
                    }
                    getSearchSuggetion(charSequence + "", 0);
                }


                @Override
                public void afterTextChanged(Editable editable) {

                    if (mFocusEditText.getText().toString().isEmpty()) {
                        recentSearchLayout.setVisibility(View.GONE);
                        dynamicSearchLayout.setVisibility(GONE);
                    }
                }
            });

            // Focusing the home search box hides the logo, grid and news and drops the card's side
            // margins to give history the full width. Losing focus restores them, with 15 pixel
            // side margins.
            mFocusEditText.setOnFocusChangeListener((v, hasFocus) -> {
                isNewsDisplay = sharedPrefer.getBoolean("isNewsDisplay", false);
                if (hasFocus) {
                    if (isNewsDisplay) {
                        home_news_ll.setVisibility(View.GONE);
                        home_tabLayout.setVisibility(View.GONE);
                    }
                    home_search_icon.setVisibility(View.VISIBLE);
                    searchListLayout.setVisibility(VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                    upperLayout.setVisibility(View.GONE);
                    homeLLayout.setVisibility(View.GONE);
                    recentSearchLayout.setVisibility(View.GONE);
                    dynamicSearchLayout.setVisibility(GONE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    cardView.requestLayout();
                    getHistoryData(0);
                } else {
                    if (isNewsDisplay) {
                        home_news_ll.setVisibility(View.VISIBLE);
                        home_tabLayout.setVisibility(View.VISIBLE);
                    }
                    frameLayout.setVisibility(View.VISIBLE);
                    upperLayout.setVisibility(View.VISIBLE);
                    homeLLayout.setVisibility(View.VISIBLE);
                    home_search_icon.setVisibility(View.GONE);
                    searchListLayout.setVisibility(View.GONE);
                    recentSearchLayout.setVisibility(View.GONE);
                    dynamicSearchLayout.setVisibility(GONE);
                    search_via_icon_layout.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                    layoutParams.setMargins(15, 0, 15, 0);
                    cardView.requestLayout();

                }


            });

            mWebView.setScrollViewCallbacks(new MyCustomWebviewScrollCallback() {

                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    // For example, if the button appears while scrollY is 1200, it stays until
                    // scrollY goes above 1700 or below 700. Then the anchor resets to -1 for the
                    // next video.
                    if (download_img_btn.getVisibility() == VISIBLE) {

                        if (download_btn_pos == -1) {
                            download_btn_pos = scrollY;
                        }
                        if (scrollY > download_btn_pos + 500 || scrollY < download_btn_pos - 500) {
                            download_img_btn.setVisibility(GONE);
                            download_btn_pos = -1;
                        }

                    }


                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState scrollState) {

                    // Releasing a touch on the page closes MainActivity's bottom menu and the
                    // dimmed tab list background if either is open.
                    if (mainActivity.dimRelativeLayout.getVisibility() == VISIBLE) {
                        mainActivity.hideBottomMenuBar();
                    }

                    if (mainActivity.dimTabListBackground.getVisibility() == VISIBLE) {
                        mainActivity.dimTabListBackground.setVisibility(View.GONE);
                    }

                    // Scrolling up hides the search bar in both modes. Scrolling down brings it
                    // back only when full screen is off; in full screen both directions keep the
                    // bars hidden and offer showLayoutImg to bring them back.
                    if (scrollState == ScrollState.UP) {

                        if (sharedPrefer.getBoolean("isFullScreen", false)) {
                            showLayoutImg.setVisibility(View.VISIBLE);
                            mainActivity.lowerLayout.setVisibility(View.GONE);
                            searchBarLayout.setVisibility(View.GONE);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                mParams.setMargins(0, 0, 0, 0);
                                browserFragLayout.setLayoutParams(mParams);
                            }
                        } else {
                            searchBarLayout.setVisibility(View.GONE);
                        }

                    } else if (scrollState == ScrollState.DOWN) {
                        if (sharedPrefer.getBoolean("isFullScreen", false)) {
                            showLayoutImg.setVisibility(View.VISIBLE);
                            mainActivity.lowerLayout.setVisibility(View.GONE);
                            searchBarLayout.setVisibility(View.GONE);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                mParams.setMargins(0, 0, 0, 0);
                                browserFragLayout.setLayoutParams(mParams);
                            }
                        } else {
                            searchBarLayout.setVisibility(View.VISIBLE);
                        }
                    }


                }
            });

            mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {

                // Only the confirmation dialog is shown here. Nothing is downloaded until the user
                // accepts, and the logging below runs right away.
                dialogForDownloading(url, userAgent, contentDisposition, mimetype, contentLength);


                Log.e(TAG + " url==>", url);
                Log.e(TAG + " userAgent==>", userAgent);
                Log.e(TAG + " contentDisposition==>", contentDisposition);
                Log.e(TAG + " mimeType==>", mimetype);
                Log.e(TAG + " contentLength==>", String.valueOf(contentLength));

            });

            mWebView.setOnLongClickListener(webViewLongClickListener);

            // Any touch closes the toolbar popup. Returning false passes the touch on to the
            // WebView.
            mWebView.setOnTouchListener((v, event) -> {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                return false;
            });
            // The same list shows either history or search suggestions, and isHistoryShow decides
            // how position is read. A history entry opens its saved url with its title. A
            // suggestion is set into the field and filtered as typed text, so it becomes a search
            // unless it looks like a domain.
            browserSuggetionList.setOnItemClickListener((parent, view, position, id) -> {

                titleTextView.setText("");

                if (!isHistoryShow) {

                    if (historyLists.size() > 0) {

                        isTextChange = false;

                        onFilterUrl(historyLists.get(position).getTitle(),
                                historyLists.get(position).getUrl());
                        searchViewText.clearFocus();

                    }
                } else {
                    if (arrayList != null && arrayList.size() > 0) {
                        isTextChange = false;
                        searchViewText.setText(arrayList.get(position));
                        String url_in_search = arrayList.get(position);
                        searchViewText.clearFocus();

                        onFilterUrl(url_in_search, url_in_search);

                    }
                }

                browserSuggetionList.setVisibility(GONE);


            });

            // The home list works the same way. A picked suggestion is copied into the home box
            // before it is filtered.
            suggestionListView.setOnItemClickListener((parent, view, position, id) -> {

                titleTextView.setText("");

                if (!isHistoryShow) {

                    if (historyLists.size() > 0) {

                        isTextChange = false;

                        onFilterUrl(historyLists.get(position).getTitle(),
                                historyLists.get(position).getUrl());
                        searchViewText.clearFocus();

                    }
                } else {
                    if (arrayList != null && arrayList.size() > 0) {
                        mFocusEditText.setText(arrayList.get(position));
                        String url_in_search = arrayList.get(position);
                        onFilterUrl(url_in_search, url_in_search);

                        searchViewText.clearFocus();
                    }
                }


                suggestionListView.setVisibility(GONE);

            });

            browser_internet_icon.setOnClickListener(this);
            browser_search_icon.setOnClickListener(this);
            home_search_icon.setOnClickListener(this);
            upTextSearchImg.setOnClickListener(this);
            downTextSearchImg.setOnClickListener(this);
            searchLayoutCloseImg.setOnClickListener(this);
            clearTextImage.setOnClickListener(this);
            rate_us_txt.setOnClickListener(this);
            hideRateLayout.setOnClickListener(this);
            titleTextView.setOnClickListener(this);
            browserPopUpImg.setOnClickListener(this);
            brow_dynamicSearchText.setOnClickListener(this);
            dynamicSearchText.setOnClickListener(this);
            cancelSuggetionListBtn.setOnClickListener(this);
            recentSearchText.setOnClickListener(this);
            browserRecentSearchText.setOnClickListener(this);
            tv.setOnClickListener(this);
            facebookshareImg.setOnClickListener(this);
            whatsappshareImg.setOnClickListener(this);
            qrScannerHome.setOnClickListener(this);
            miketospeech.setOnClickListener(this);
            reloadImg.setOnClickListener(this);
            adsLayout.setOnClickListener(this);
            download_img_btn.setOnClickListener(this);
            homeDaynamicLayout1.setOnClickListener(this);
            homeDaynamicLayout2.setOnClickListener(this);
            homeDaynamicLayout3.setOnClickListener(this);
            homeDaynamicLayout4.setOnClickListener(this);
            homeDaynamicLayout5.setOnClickListener(this);
            homeDaynamicLayout6.setOnClickListener(this);
            homeDaynamicLayout7.setOnClickListener(this);
            homeDaynamicLayout8.setOnClickListener(this);
            homeDaynamicLayout9.setOnClickListener(this);
            homeDaynamicLayout10.setOnClickListener(this);
            homeDaynamicLayout11.setOnClickListener(this);
            showLayoutImg.setOnClickListener(this);
            google_search.setOnClickListener(this);
            yahoo_search.setOnClickListener(this);
            bing_search.setOnClickListener(this);
            wikipedia_search.setOnClickListener(this);
            youtube_search.setOnClickListener(this);
            torrent_search.setOnClickListener(this);
            amazon_search.setOnClickListener(this);
            flipkart_search.setOnClickListener(this);
            ebay_search.setOnClickListener(this);
            playstore_search.setOnClickListener(this);
            brow_google_search.setOnClickListener(this);
            brow_yahoo_search.setOnClickListener(this);
            brow_bing_search.setOnClickListener(this);
            brow_wikipedia_search.setOnClickListener(this);
            brow_youtube_search.setOnClickListener(this);
            brow_torrent_search.setOnClickListener(this);
            brow_amazon_search.setOnClickListener(this);
            brow_flipkart_search.setOnClickListener(this);
            brow_ebay_search.setOnClickListener(this);
            brow_playstore_search.setOnClickListener(this);

        }


        // Runs after the views are wired. It creates the page client and the chrome client, then
        // loads a restored tab's defaultUrl and an external intentString, when present.
        if (mainActivity != null) {
            myWebViewClient = new MyWebViewClient();

            setChromeClient();

            // A restored tab with a blank, empty or about:blank url, or with a null or about:blank
            // title, stays on the home screen.
            if (defaultUrl != null && !defaultUrl.equals("about:blank") && !defaultUrl.equals("")) {
                if (defaultTitle != null && !defaultTitle.equals("about:blank")) {
                    onWebViewLoad(defaultTitle, defaultUrl);
                }

            }
            // An external url is loaded only with a network connection. From the home screen,
            // onWebViewLoad does the full switch; otherwise the browser screen loads it in place.
            if (intentString != null && !intentString.equals("")) {
                if (Utility.checkInternetConnection(mainActivity)) {
                    if (homeFragLayout.getVisibility() == VISIBLE) {
                        onWebViewLoad("indian browser", intentString);
                    } else {
                        brow_Title = "indian browser";
                        brow_Url = intentString;
                        checkAndLoadUrl(brow_Url, mWebView);
                        homeFragLayout.setVisibility(GONE);
                        browserFragLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

        return fragment_view;
    }

    /**
     * Turns forced dark rendering on or off from isReaderMode when the WebView supports
     * FORCE_DARK; other WebViews are left as they are. If this runs before sharedPrefer is set, it
     * reads the MyPrefrance file instead of the one onCreateView opens.
     */
    private void setNightMode(final WebSettings settings) {
        if (sharedPrefer == null) {
            sharedPrefer = mainActivity.getSharedPreferences("MyPrefrance", Activity.MODE_PRIVATE);

        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (sharedPrefer.getBoolean("isReaderMode", false)) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
            } else {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Picks the grid source from the stored country. The value India uses the general grid
     * endpoint; any other value, including the empty default, uses the per-country endpoint.
     */
    public void getCountryName() {
        String value = sharedPrefer.getString("USER_COUNTRY_NAME", "");

        if (value != null && value.equals("India")) {
            getMainGridDynamicData();
        } else {

            getCountryViseMainData(value);
        }

    }

    /**
     * Shows the guessed file name. On confirm it creates the download folder if missing, records
     * the download in the d_ fields and passes it to startDownloading. The negative button does
     * nothing, and the dialog cannot be dismissed without a choice.
     */
    private void dialogForDownloading(final String url, String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {

        AlertDialog.Builder alert = new AlertDialog.Builder(mainActivity);
        alert.setCancelable(false);
        alert.setTitle(R.string.dialog_title_download);
        alert.setMessage(URLUtil.guessFileName(url, contentDisposition, mimeType));
        alert.setPositiveButton(R.string.dialog_button_positive, (dialog12, which) -> {

            File fileDir = new File(Environment.getExternalStorageDirectory() + File.separator + "IndianBrowserDownloads");
            if (!fileDir.exists())
                fileDir.mkdir();

            d_Url = url;
            d_UserAgent = userAgent;
            d_Con_Dis = contentDisposition;
            d_MimeType = mimeType;
            d_Cont_Length = contentLength;

            startDownloading(url,
                    userAgent,
                    contentDisposition,
                    mimeType,
                    contentLength);

        });
        alert.setNegativeButton(R.string.dialog_button_negative, null);
        alert.create().show();
    }

    /**
     * Shows the cached category names in a horizontal list. A new adapter and layout manager are
     * set on every call.
     */
    public void setTopCategoryNameInAdapter(ArrayList<GetTopCatName.TopCategoryName> categoryArrayList) {

        TopCatAdapter topCatAdapter = new TopCatAdapter(getActivity(), categoryArrayList);
        activity_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        activity_recycler_view.setAdapter(topCatAdapter);
    }

    /**
     * On platform level 23 and above, the download goes ahead only when storage access is already
     * granted. Otherwise MainActivity is asked to request it, and this download is not queued, so
     * it must be started again after access is granted.
     */
    public void startDownloading(String url, String userAgent, String contentDisposition, String mimeType, Long contentLength) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mainActivity.isReadWriteStorageAllowed()) {
                callDownloadServices(url, userAgent, contentDisposition, mimeType, contentLength);
            } else {
                mainActivity.requestPermission(true, false);
            }

        } else {
            callDownloadServices(url, userAgent, contentDisposition, mimeType, contentLength);
        }


    }

    /**
     * Starts the download service if it is not running. The file name is then resolved on a new
     * thread, because getFileName may open a network connection. Back on the main looper, a
     * Snackbar is shown and the download details are sent to the service.
     */
    private void callDownloadServices(String url, String userAgent, String contentDisposition, String mimeType, Long contentLength) {

        Intent downloadService = new Intent(getActivity(), DownloadNotificationService.class);
        if (isMyServiceRunning()) {
            Log.e(TAG + " service  ", "running");
        } else {
            Log.e(TAG + " service ", "not running");
            mainActivity.startService(downloadService);
        }

        // The context is read before the thread starts; the posted block starts the service
        // through weakReference again, so it needs the activity to still exist by then.
        Context context = weakReference.get();

        new Thread(() -> {
            String filename = getFileName(url, contentDisposition, mimeType);
            new Handler(Looper.getMainLooper()).post(() -> {
                showSnackBar(filename);

                Intent mIntent = new Intent(context, DownloadNotificationService.class);
                // The action string and extra names make up the intent that
                // DownloadNotificationService receives for the download.
                mIntent.setAction("download information");
                mIntent.putExtra("download url", url);
                mIntent.putExtra("download filename", filename);
                mIntent.putExtra("download userAgent", userAgent);
                mIntent.putExtra("download contentDispo", contentDisposition);
                mIntent.putExtra("download mimetype", mimeType);
                mIntent.putExtra("download contentLength", contentLength);
                weakReference.get().startService(mIntent);
            });
        }).start();
    }

    /**
     * Starts from URLUtil.guessFileName and forces the url's own extension onto it. With url
     * extension mp3, a guess of song.mp3 stays, song.mp3.bin is cut to song.mp3, and song.bin
     * becomes song.bin.mp3. split takes a regular expression, so the leading dot there matches any
     * character.
     */
    public String getFileName(String url, String contentDisposition, String mimeType) {
        String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);

        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null && !filename.endsWith("." + extension)) {
            if (extension.length() > 0) {
                if (filename.contains("." + extension)) {
                    filename = filename.split("." + extension)[0] + "." + extension;
                } else {
                    filename = filename + "." + extension;
                }
            }
        }
        Log.e("file_name==>", filename);
        // A name still ending in .bin means no real type was found, so a GET request is made and
        // the response headers decide. With no usable header, file.bin and Content-Type image/png
        // become file plus a random int plus .png, such as file-42.png, since nextInt can be
        // negative.
        if (filename != null && filename.endsWith(".bin")) {

            HttpURLConnection urlConnection = null;
            try {
                URL url1 = new URL(url);
                urlConnection = (HttpURLConnection) url1.openConnection();

                // Gives up after 15 seconds connecting or 10 seconds waiting for data; the name
                // then stays as it was.
                urlConnection.setReadTimeout(10000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);

                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();

                final int response = urlConnection.getResponseCode();
                Log.e("response code  ", String.valueOf(response));
                // Only a 200 response reads headers. Any other code is thrown as an IOException,
                // caught below, and the name found so far is kept.
                if (response == HttpsURLConnection.HTTP_OK) {
                    String field = urlConnection.getHeaderField("Content-Disposition");
                    String contentTypeHeader = urlConnection.getHeaderField("Content-Type");

                    if (field != null && field.contains("filename")) {
                        // contentDisposition contains filename, grab the filename from that
                        if (field.indexOf("\"") < field.lastIndexOf("\"")) {
                            // A quoted name is taken between the first and the last quote, so
                            // attachment; filename="report.pdf" gives report.pdf.
                            filename = field.substring(field.indexOf("\"") + 1, field.lastIndexOf("\""));
                        } else {
                            String value = field.substring(field.indexOf("=", field.indexOf("filename")) + 1);
                            // An unquoted name runs from the equals sign after filename up to a
                            // semicolon or the end, so filename=report.pdf; size=10 gives
                            // report.pdf.
                            filename = (value.contains(";") ? value.substring(0, value.indexOf(";")) : value).trim();
                        }
                    } else {
                        String extension2 = contentTypeHeader != null ? contentTypeHeader.substring(contentTypeHeader.lastIndexOf("/") + 1) : "bin";
                        filename = filename.substring(0, filename.lastIndexOf("."));
                        filename = filename + new Random().nextInt() + "." + extension2;
                    }

                } else {
                    throw new IOException("Got response code " + response);
                }

            } catch (MalformedURLException e) {
                Log.e("MalformedURLException ", e.getMessage());
                e.printStackTrace();
            } catch (ProtocolException e) {
                Log.e("ProtocolException ", e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                Log.e("IOException ", e.getMessage());
                e.printStackTrace();
            } finally {
                // The finally block closes the connection on every path, including failures.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return filename;
    }

    /**
     * Searches the services that ActivityManager reports for DownloadNotificationService by class
     * name. On newer platform levels the list holds only the caller's own services, which is the
     * only one looked for here.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadNotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the cached news tabs at once, then fetches tabs for the saved newsLang. When a
     * non-empty list arrives, it is cached and the tabs are rebuilt from it. It also links the
     * pager and the tab strip in both directions.
     */
    public void addNewsViewPagerOnHome() {
        try {

            tabResponse = Utility.readTabData(requireActivity());
            setTabWithDynamicFragment(tabResponse);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // An empty language code is sent when no news language has been saved.
        String prefCode = pref.getString("newsLang", "");

        ApiInterface apiInterface = ApiClient.getBaseUrl("http://api.example/News_Data/").create(ApiInterface.class);
        Call<NewsTabDataResponce> call = apiInterface.getNewsTabDataModel(prefCode);
        call.enqueue(new Callback<NewsTabDataResponce>() {
            @Override
            public void onResponse(Call<NewsTabDataResponce> call, Response<NewsTabDataResponce> response) {
                if (response.isSuccessful()) {
                    // Only a non-empty list replaces the shown tabs, so a server answer with no
                    // tabs keeps the cached ones.
                    if (response.body().getNewsData().size() > 0) {
                        tabResponse = response.body().getNewsData();
                        try {
                            Utility.saveTabDataInCache(mainActivity, tabResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        setTabWithDynamicFragment(tabResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsTabDataResponce> call, Throwable t) {
            }
        });

        // The pager listener moves the tab indicator on swipe, and the tab listener moves the
        // pager on tap. The selected index is kept in newsTabPos.
        home_view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(home_tabLayout));
        home_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                newsTabPos = tab.getPosition();
                home_view_pager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab p0) {

            }


            @Override
            public void onTabReselected(TabLayout.Tab p0) {

            }
        });


    }

    /**
     * Rebuilds the tab strip, fragment list and callback list together so their indexes match.
     * With n data entries (n of at least 2) it makes n+1 tabs: three entries give entry 0, Live
     * News, entry 1, entry 2. A single entry makes one tab, and an empty list leaves the current
     * tabs in place.
     */
    private void setTabWithDynamicFragment(ArrayList<NewsTabDataResponce.NewsData> data) {
        if (data.size() > 0) {

            home_tabLayout.removeAllTabs();
            fragmentList.clear();
            callBackList.clear();

            for (int pos = 0; pos < data.size(); pos++) {
                if (pos == 1) {
                    // the live news tab is inserted before the second news tab
                    LiveNewsFragment liveNewsFragment = new LiveNewsFragment();
                    home_tabLayout.addTab(home_tabLayout.newTab().setText("Live News"));
                    callBackList.add(liveNewsFragment.getInstance());
                    fragmentList.add(liveNewsFragment);
                    home_tabLayout.addTab(home_tabLayout.newTab().setText(Html.fromHtml(data.get(pos).getTabName())));
                    // Each news fragment gets its index in data, not its tab index, so from the
                    // second entry onward the two differ by one.
                    CustomNewsFragment newsFragment = new CustomNewsFragment(BrowserFragment.this, mainActivity, data.get(pos).getTabCode(), pos);
                    callBackList.add(newsFragment.getInstance());
                    fragmentList.add(newsFragment);
                } else {
                    home_tabLayout.addTab(home_tabLayout.newTab().setText(Html.fromHtml(data.get(pos).getTabName())));
                    CustomNewsFragment newsFragment = new CustomNewsFragment(BrowserFragment.this, mainActivity, data.get(pos).getTabCode(), pos);
                    callBackList.add(newsFragment.getInstance());
                    fragmentList.add(newsFragment);
                }

            }
            pageradapter.notifyDataSetChanged();
        }
    }

    /**
     * Click dispatcher for every view registered in onCreateView, chosen by view id. A registered
     * view without a case here does nothing when clicked.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.upTextSearchImg:
                // Both arrows need text in the find field. false steps to the previous match, true
                // to the next, and the keyboard is closed first.
                if (textSearchEditText.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "empty field", Toast.LENGTH_SHORT).show();
                } else {
                    hideSoftInput(textSearchEditText);
                    if (mWebView != null)
                        mWebView.findNext(false);
                }

                break;
            case R.id.downTextSearchImg:
                if (textSearchEditText.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "empty field", Toast.LENGTH_SHORT).show();
                } else {
                    hideSoftInput(textSearchEditText);
                    if (mWebView != null)
                        mWebView.findNext(true);
                }

                break;
            case R.id.searchLayoutCloseImg:
                textSearchEditText.setText("");
                searchbar.setVisibility(View.VISIBLE);
                searchTextLayout.setVisibility(View.GONE);
                if (getView() != null) {
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                break;

            // Toggles the engine picker over the page. Opening it hides both the page and the
            // suggestion area.
            case R.id.browser_search_icon:
                if (brow_search_via_icon_layout.getVisibility() == VISIBLE) {
                    wvLayout.setVisibility(VISIBLE);
                    browserSuggetionLayout.setVisibility(GONE);
                    brow_search_via_icon_layout.setVisibility(GONE);
                } else {
                    wvLayout.setVisibility(GONE);
                    browserSuggetionLayout.setVisibility(View.GONE);
                    brow_search_via_icon_layout.setVisibility(VISIBLE);
                }
                break;

            case R.id.home_search_icon:
                // Toggles the engine picker on the home screen. Opening it hides the logo, grid
                // and suggestion rows.
                if (search_via_icon_layout.getVisibility() == VISIBLE) {
                    search_via_icon_layout.setVisibility(GONE);
                    searchListLayout.setVisibility(VISIBLE);
                } else {
                    frameLayout.setVisibility(View.GONE);
                    upperLayout.setVisibility(View.GONE);
                    homeLLayout.setVisibility(View.GONE);
                    recentSearchLayout.setVisibility(View.GONE);
                    dynamicSearchLayout.setVisibility(GONE);
                    searchListLayout.setVisibility(GONE);
                    home_search_icon.setVisibility(View.VISIBLE);
                    search_via_icon_layout.setVisibility(VISIBLE);
                }
                break;
            case R.id.google_search:
                // Indexes 0 to 9 follow the order of the picker icons and index
                // StaticArrays.search_source_icon and search_source_url. true marks the home
                // picker and false the browser picker.
                setSearchViaPreference(0, true);
                break;
            case R.id.yahoo_search:
                setSearchViaPreference(1, true);
                break;
            case R.id.bing_search:
                setSearchViaPreference(2, true);
                break;
            case R.id.wikipedia_search:
                setSearchViaPreference(3, true);
                break;
            case R.id.youtube_search:
                setSearchViaPreference(4, true);
                break;
            case R.id.torrent_search:
                setSearchViaPreference(5, true);
                break;
            case R.id.amazon_search:
                setSearchViaPreference(6, true);
                break;
            case R.id.flipkart_search:
                setSearchViaPreference(7, true);
                break;
            case R.id.ebay_search:
                setSearchViaPreference(8, true);
                break;
            case R.id.playstore_search:
                setSearchViaPreference(9, true);
                break;
            case R.id.brow_google_search:
                setSearchViaPreference(0, false);
                break;
            case R.id.brow_yahoo_search:
                setSearchViaPreference(1, false);
                break;
            case R.id.brow_bing_search:
                setSearchViaPreference(2, false);
                break;
            case R.id.brow_wikipedia_search:
                setSearchViaPreference(3, false);
                break;
            case R.id.brow_youtube_search:
                setSearchViaPreference(4, false);
                break;
            case R.id.brow_torrent_search:
                setSearchViaPreference(5, false);
                break;
            case R.id.brow_amazon_search:
                setSearchViaPreference(6, false);
                break;
            case R.id.brow_flipkart_search:
                setSearchViaPreference(7, false);
                break;
            case R.id.brow_ebay_search:
                setSearchViaPreference(8, false);
                break;
            case R.id.brow_playstore_search:
                setSearchViaPreference(9, false);
                break;
            case R.id.facebookshareImg:

                // Shares the store link through that app's package when it is installed. Otherwise
                // it opens that app's store page and shows a toast.
                if (Utility.appInstalledOrNot(mainActivity, "com.facebook.katana")) {
                    String shareBody1 = requireActivity().getResources().getString(R.string.string_install_share) +
                            "\n\n" + requireActivity().getResources().getString(R.string.string_with_share)
                            + "\n\n" + "https://play.google.com/store/apps/details?id=" + appPackageName;
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Indian Browser");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody1);
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    // open the store page of the Facebook app
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(getActivity(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.watsappshareImg:
                // Shares the store link through that app's package when it is installed, otherwise
                // shows the install prompt. The toast at the end is shown in both cases.
                if (Utility.appInstalledOrNot(mainActivity, "com.whatsapp")) {
                    String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName +
                            "\n\n" + requireActivity().getResources().getString(R.string.string_install_share) +
                            "\n\n" + requireActivity().getResources().getString(R.string.string_with_share);

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Browser");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(shareIntent);
                } else {
                    Utility.installWhatsAppAlertDialog(getActivity());
                }
                Toast.makeText(getActivity(), "Please share in all groups.", Toast.LENGTH_LONG).show();
                break;

            case R.id.browserPopUpImg:

                // popupWindow holds one popup at a time, so an open one is closed before a new one
                // replaces the field.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                showBrowserPopup();

                break;

            case R.id.rate_us_txt:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=fast.secure.light.browser")));
                Toast.makeText(getActivity(), "Scroll Down, Rate us 5 Star.", Toast.LENGTH_LONG).show();
                // Once the store is opened, the rate row is marked done, and isRatedLayout then
                // shows the share row in its place.
                sharedPrefEditor.putBoolean("isRated", true).apply();
                isRatedLayout();
                break;

            case R.id.hideRateLayout:
                rateus_LLayout.setVisibility(GONE);
                sharedPrefEditor.putBoolean("isRated", true).apply();
                isRatedLayout();
                break;

            case R.id.textHide:
                // Hides the share row for good through the isShareHide preference, which
                // onCreateView reads.
                sharedPrefEditor.putBoolean("isShareHide", true).apply();
                share_LLayout.setVisibility(View.GONE);
                break;

            case R.id.brow_dynamicSearchText:
            case R.id.dynamicSearchText:
                isTextChange = false;
                titleTextView.setText("");
                // Loads the dynamic suggestion last matched in getSearchSuggetion. dTitle and dUrl
                // stay null until a match has been shown.
                onFilterUrl(dTitle, dUrl);
                searchViewText.clearFocus();

                break;

            case R.id.cancelSuggetionListBtn:
                // Leaves edit mode. The field is reset to webviewUrl, so the next edit starts from
                // the current page address.
                cancelSuggetionListBtn.setVisibility(GONE);
                searchViewText.setVisibility(GONE);
                clearTextImage.setVisibility(GONE);
                browser_search_icon.setVisibility(GONE);
                browserSuggetionLayout.setVisibility(GONE);
                searchViewText.setText(webviewUrl);
                browser_internet_icon.setVisibility(VISIBLE);
                browserPopUpImg.setVisibility(VISIBLE);
                wvLayout.setVisibility(VISIBLE);
                reloadImg.setVisibility(VISIBLE);
                titleTextView.setVisibility(VISIBLE);
                if (getView() != null) {
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                break;

            case R.id.clearTextImage:
                searchViewText.setText("");
                // Clearing the text sets isHistoryShow to false, so a list click reads the history
                // list until new suggestions arrive.
                isHistoryShow = false;

                break;


            case R.id.recentSearchText:
                isTextChange = false;
                titleTextView.setText("");
                // Runs the shown recent entry again and, outside incognito, appends it to
                // popularUrlList. The whole list is written back to the cache even when nothing
                // was added.
                String titleInSearch = recentSearchText.getText().toString();
                onFilterUrl(titleInSearch, titleInSearch);
                searchViewText.clearFocus();
                if (!sharedPrefer.getBoolean("isIncognito", false)) {
                    popularUrlList.add(titleInSearch);
                }

                try {
                    Utility.saveDataInCache(mainActivity, popularUrlList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.browserRecentSearchText:
                isTextChange = false;
                titleTextView.setText("");
                // Same as the home screen's recent row, for the browser screen's copy.
                String title = browserRecentSearchText.getText().toString();
                onFilterUrl(title, title);
                searchViewText.clearFocus();

                if (!sharedPrefer.getBoolean("isIncognito", false)) {
                    popularUrlList.add(title);
                }

                try {
                    Utility.saveDataInCache(mainActivity, popularUrlList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case R.id.titleTextView:
                getSuggetion();
                break;
            case R.id.reloadImg:
                mWebView.reload();
                break;
            case R.id.browser_internet_icon:
                // Builds the site menu with the ad block switch and the report option. The switch
                // reflects the isAdsBlocked preference when the menu opens.
                LayoutInflater inflater = null;
                inflater = (LayoutInflater) mainActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    View viewPopup = inflater.inflate(R.layout.popup_menu, null);

                    Switch ad_block_switch = (Switch) viewPopup.findViewById(R.id.ad_block_switch);
                    TextView report_ads_popup = (TextView) viewPopup.findViewById(R.id.report_ads_popup);

                    popupWindow = new PopupWindow();
                    popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setContentView(viewPopup);
                    popupWindow.showAtLocation(viewPopup, Gravity.TOP | Gravity.LEFT, 0, 0);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(requireContext().getResources()));
                    popupWindow.setOutsideTouchable(true);

                    if (sharedPrefer.getBoolean("isAdsBlocked", false)) {
                        ad_block_switch.setChecked(true);
                    }

                    ad_block_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {

                        // Ad blocking can only be toggled when premieumFeature is at least 1.
                        // Below that the premium layout is shown and the preference is left
                        // unchanged.
                        if (sharedPrefer.getInt("premieumFeature", 0) < 1) {
                            mainActivity.premieum_feature_layout.setVisibility(View.VISIBLE);
                            mainActivity.hideBottomMenuBar();
                        } else {
                            mainActivity.onAdsBlockClicked();
                        }
                        popupWindow.dismiss();
                    });

                    report_ads_popup.setOnClickListener(view1 -> {
                        callReportAds();
                        popupWindow.dismiss();
                    });

                    popupWindow.showAsDropDown(browserPopUpImg);
                }
                break;

            case R.id.qrScannerHome:
                startActivity(new Intent(getActivity(), QRScannerActivity.class));
                break;

            case R.id.miketospeech:
                // Speech input needs a network connection. On platform level 23 and above the
                // audio permission is asked for first when not yet granted.
                if (Utility.checkInternetConnection(mainActivity)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (isAudioPermission()) {
                            askSpeechInput();
                        } else {
                            requestAudioPermission();
                        }
                    } else {
                        askSpeechInput();
                    }
                } else {
                    Toast.makeText(getActivity(), "please check internet connection", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.homeDaynamicLayout1:
                // The first four grid tiles open mainResult entries 0 to 3, and the fifth opens
                // the saved sites screen. The remaining tiles open InstantAppActivity with a
                // CALL_POS value.
                onMainGridItemClick(0);
                break;
            case R.id.homeDaynamicLayout2:
                onMainGridItemClick(1);
                break;
            case R.id.homeDaynamicLayout3:
                onMainGridItemClick(2);
                break;
            case R.id.homeDaynamicLayout4:
                onMainGridItemClick(3);
                break;
            case R.id.homeDaynamicLayout5:
                startActivity(new Intent(getActivity(), MySitesActivity.class));
                break;

            case R.id.adsLayout:
                onWebViewLoad(adImageTitle, adImageUrl);
                break;
            case R.id.runningText:
                if (!mainActivity.runningText.isEmpty()) {

                    onWebViewLoad(mainActivity.runningText, mainActivity.runningLink);
                } else {
                    Toast.makeText(mainActivity, "Link is not available...!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.homeDaynamicLayout10:
                // The CALL_POS values passed by the tiles are 0, 1, 2, 4, 6 and 8, one per tile.
                Intent gameIntent = new Intent(getActivity(), InstantAppActivity.class);
                gameIntent.putExtra("CALL_POS", 4);
                startActivity(gameIntent);
                break;
            case R.id.homeDaynamicLayout9:
                Intent jobsIntent = new Intent(getActivity(), InstantAppActivity.class);
                jobsIntent.putExtra("CALL_POS", 2);
                startActivity(jobsIntent);
                break;
            case R.id.homeDaynamicLayout6:
                Intent bookingIntent = new Intent(getActivity(), InstantAppActivity.class);
                bookingIntent.putExtra("CALL_POS", 0);
                startActivity(bookingIntent);
                break;
            case R.id.homeDaynamicLayout7:
                Intent walletIntent = new Intent(getActivity(), InstantAppActivity.class);
                walletIntent.putExtra("CALL_POS", 1);
                startActivity(walletIntent);
                break;
            case R.id.homeDaynamicLayout11:
                Intent otherIntent = new Intent(getActivity(), InstantAppActivity.class);
                otherIntent.putExtra("CALL_POS", 8);
                startActivity(otherIntent);
                break;
            case R.id.homeDaynamicLayout8:
                Intent factCheck = new Intent(getActivity(), InstantAppActivity.class);
                factCheck.putExtra("CALL_POS", 6);
                startActivity(factCheck);
                break;
            case R.id.showLayoutImg:
                // Brings the bars back and gives the browser layout a bottom margin equal to the
                // bottom bar's height, so the page does not run under it.
                searchBarLayout.setVisibility(View.VISIBLE);
                mainActivity.lowerLayout.setVisibility(View.VISIBLE);
                showLayoutImg.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mParams.setMargins(0, 0, 0, mainActivity.lowerLayout.getHeight());
                    browserFragLayout.setLayoutParams(mParams);
                }
                break;
            case R.id.download_img_btn:
                // Downloads the video link found by onLoadResource. typeVideo matters only when
                // the link has no extension, which then becomes mp4; a malformed link is only
                // logged.
                if (d_Url != null && !d_Url.isEmpty()) {
                    try {

                        URL url = new URL(d_Url);
                        DownloadAsynk downloadAsync = new DownloadAsynk(url, "typeVideo");
                        downloadAsync.execute();

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                }
                break;

        }

    }

    /**
     * Ignores indexes past the end of mainResult, so a tile does nothing until the grid data has
     * loaded.
     */
    private void onMainGridItemClick(int index) {
        if (index < mainResult.size()) {
            onWebViewLoad(mainResult.get(index).getName(), mainResult.get(index).getLink());
        }
    }

    /**
     * Builds the page menu anchored under the menu button. Each action closes the popup after it
     * runs, except share, which leaves it open.
     */
    private void showBrowserPopup() {

        LayoutInflater inflater = null;
        inflater = (LayoutInflater) mainActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            View viewPopup = inflater.inflate(R.layout.popup_layout, null);

            TextView addToListTxtView = (TextView) viewPopup.findViewById(R.id.addToListTxtView);
            TextView findInPageTxtView = (TextView) viewPopup.findViewById(R.id.findInPageTxtView);
            TextView addToBookmarkTxtView = (TextView) viewPopup.findViewById(R.id.addToBookmarkTxtView);
            TextView shortcutTxtView = (TextView) viewPopup.findViewById(R.id.shortcutTxtView);
            TextView zoomViewTxtView = (TextView) viewPopup.findViewById(R.id.zoomViewTxtView);
            TextView screenShotTxtView = (TextView) viewPopup.findViewById(R.id.screenShotTxtView);
            TextView shareLinkTxtView = (TextView) viewPopup.findViewById(R.id.shareLinkTxtView);
            TextView chatUsTxtView = (TextView) viewPopup.findViewById(R.id.chatUsTxtView);

            popupWindow = new PopupWindow(viewPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            addToListTxtView.setOnClickListener(view -> {

                // Nothing is saved before a first page has finished, because webviewUrl is null
                // until then. A url already in the list stops with a toast; otherwise the page is
                // appended and the list written back.
                if (webviewUrl != null && !webviewUrl.isEmpty()) {

                    try {
                        listModels = Utility.readMyListData(requireActivity());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    for (int poss = 0; poss < listModels.size(); poss++) {
                        if (webviewUrl.equals(listModels.get(poss).getUrl())) {
                            Toast.makeText(getActivity(), "You already saved this sites.", Toast.LENGTH_SHORT).show();
                            popupWindow.dismiss();
                            return;
                        }
                    }

                    MyListModel myListModel = new MyListModel();
                    myListModel.setTitle(webviewTitle);
                    myListModel.setUrl(webviewUrl);
                    if (listModels != null) {
                        listModels.add(myListModel);
                        Toast.makeText(getActivity(), "Add to my sites successfully.", Toast.LENGTH_SHORT).show();
                    }

                    try {
                        Utility.saveMyListData(requireActivity(), listModels);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                popupWindow.dismiss();
            });

            chatUsTxtView.setOnClickListener(view -> {
                // Opens a chat link in the messaging app when it is installed, otherwise shows the
                // install prompt.
                if (Utility.appInstalledOrNot(requireActivity(), "com.whatsapp")) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                        shareIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=15550100123"));
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    Utility.installWhatsAppAlertDialog(getActivity());
                }
                popupWindow.dismiss();
            });

            findInPageTxtView.setOnClickListener(view -> {
                mainActivity.findTextInWebView();
                popupWindow.dismiss();
            });

            addToBookmarkTxtView.setOnClickListener(view -> {
                mainActivity.onAddToBookmarkClicked();
                popupWindow.dismiss();
            });

            shortcutTxtView.setOnClickListener(view -> {
                addShortCut();
                popupWindow.dismiss();
            });

            zoomViewTxtView.setOnClickListener(view -> {
                // The change lasts only until the next page starts, because getAllSettingWebView
                // turns built-in zoom back on each time.
                if (mWebView.getSettings().getBuiltInZoomControls()) {
                    mWebView.getSettings().setBuiltInZoomControls(false);
                    Toast.makeText(getActivity(), "pinch zoom disable", Toast.LENGTH_SHORT).show();
                } else {
                    mWebView.getSettings().setBuiltInZoomControls(true);
                    Toast.makeText(getActivity(), "pinch zoom enable", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            });

            screenShotTxtView.setOnClickListener(view -> {
                // Captures the page as a picture sized to the display's pixel size. Sharing first
                // stores the bitmap as screenshot.jpg in the app's main directory and then shares
                // that file.
                DisplayMetrics dm = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int pageHeight = dm.heightPixels;
                int pageWidth = dm.widthPixels;

                Bitmap cs = null;

                if (mWebView != null) {
                    cs = Utility.getScreenShot(mWebView.capturePicture(), pageHeight, pageWidth);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                LayoutInflater inflater1 = (LayoutInflater) requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                if (inflater1 != null) {
                    View viewLayout = inflater1.inflate(R.layout.screen_short_dialog, null);
                    ImageView screenShotImage = (ImageView) viewLayout.findViewById(R.id.screenShotImage);
                    TextView screenShotShareText = (TextView) viewLayout.findViewById(R.id.screenShotShareText);
                    builder.setView(viewLayout);
                    AlertDialog show = builder.create();

                    if (cs != null) {
                        screenShotImage.setImageBitmap(cs);
                    }

                    Bitmap finalCs = cs;
                    screenShotShareText.setOnClickListener(view12 -> {
                        if (finalCs != null) {
                            shareImage(Utility.store(finalCs, "screenshot.jpg", Utility.getMainDirectoryName(requireActivity())));
                        }
                    });

                    show.show();
                }
                popupWindow.dismiss();
            });

            shareLinkTxtView.setOnClickListener(view -> onShareClicked());

            // The launcher broadcast used by addShortCut is only offered below platform level 22.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                shortcutTxtView.setVisibility(GONE);
            }

            popupWindow.showAsDropDown(browserPopUpImg);
        }
    }

    /**
     * From the home screen it shares the app's store link; from a page it shares the page's title
     * and url on two lines.
     */
    public void onShareClicked() {
        if (homeFragLayout.getVisibility() == VISIBLE) {
            String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Indian Browser");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else {
            String shareBody = webviewTitle + "\n" + webviewUrl;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggest Link");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Speech results come ranked, and only the first phrase is used, both as the home box text
        // and as the input to filter.
        if ((requestCode == REQ_CODE_SPEECH_INPUT) && (resultCode == Activity.RESULT_OK) && (data != null)) {

            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            mFocusEditText.setText(result.get(0));
            onFilterUrl(result.get(0), result.get(0));
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            // No pending chooser callback means there is nothing to answer.
            if (null == uploadMessage && null == mFilePathCallback) {
                return;
            }
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            // The onShowFileChooser callback is answered first. The single-Uri callback gets
            // data.getData, or null when nothing was picked, and is then cleared.
            if (mFilePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }


        }
    }

    /**
     * Asks for free-form speech in the device's default language. With no recognizer installed,
     * the exception is swallowed and nothing happens.
     */
    private void askSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi speak something");

        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }
    }

    private void requestAudioPermission() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                REQUEST_CODE_ASK_PERMISSIONS_RECORD_AUDIO);
    }

    private boolean isAudioPermission() {
        return ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * For the audio request code, speech input starts whatever grantResults holds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_RECORD_AUDIO:
                askSpeechInput();
                break;
        }
    }

    /**
     * Shows the long-press menu. A plain image gets only the image actions, an image inside a link
     * gets both sections, and any other target gets only the link actions.
     */
    public void showOpenLongClickPopup(WebView.HitTestResult result, final String mUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(R.layout.longclick_popup, null);
            LinearLayout linkLayout = view.findViewById(R.id.linkLayout);
            LinearLayout imageLayout = view.findViewById(R.id.imageLayout);

            TextView openinNewTab = view.findViewById(R.id.openinNewTab);
            TextView newtab = view.findViewById(R.id.newTab);
            TextView addUrltoBookMark = view.findViewById(R.id.addUrltoBookMark);
            TextView sharelink = view.findViewById(R.id.share_link);
            TextView openIn_BackGround = view.findViewById(R.id.openLinkInBackground);
            TextView report_ads_text = view.findViewById(R.id.report_ads);
            View divider = view.findViewById(R.id.divider);
            TextView saveImage = view.findViewById(R.id.saveImage);
            TextView openImageInNewTab = view.findViewById(R.id.imageInNewTab);
            TextView addImageToBookMark = view.findViewById(R.id.addImageToBookmark);
            TextView openinBackGround = view.findViewById(R.id.openinBackground);
            TextView share = view.findViewById(R.id.share);

            builder.setView(view);

            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                imageLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                linkLayout.setVisibility(View.GONE);
            } else if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                imageLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                linkLayout.setVisibility(View.VISIBLE);
            } else {
                imageLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                linkLayout.setVisibility(View.VISIBLE);
            }
            AlertDialog shoAlert = builder.create();

            // The link opens in a temporary tab, which onBackPressed closes instead of navigating
            // back.
            openinNewTab.setOnClickListener(view1 -> {
                mainActivity.onAddTempTab(mUrl, true, true);
                shoAlert.dismiss();

            });
            // Opens an empty home tab; the pressed link is not used.
            newtab.setOnClickListener(view1 -> {
                mainActivity.onAddTab("", true);
                shoAlert.dismiss();
            });
            addUrltoBookMark.setOnClickListener(view1 -> {
                onAddBookmarks(mUrl, mUrl);
                Toast.makeText(getActivity(), mUrl + "added on Home Page", Toast.LENGTH_SHORT).show();
                shoAlert.dismiss();

            });

            // isInBackGround is true only while onAddTab runs, so only this tab creation sees it.
            openIn_BackGround.setOnClickListener(view1 -> {
                mainActivity.isInBackGround = true;
                mainActivity.onAddTab(mUrl, true);
                mainActivity.isInBackGround = false;
                shoAlert.dismiss();
            });

            sharelink.setOnClickListener(view1 -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Link");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mUrl);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                shoAlert.dismiss();
            });

            report_ads_text.setOnClickListener(view1 -> {
                callReportAds();
                shoAlert.dismiss();
            });

            saveImage.setOnClickListener(view1 -> {
                try {

                    if (URLUtil.isDataUrl(result.getExtra())) {
                        // a data: image has no connection to open; the download service saves it
                        startDownloading(result.getExtra(), null, null, null, 0L);
                    } else {
                    // Other image urls go through DownloadAsynk with typeImage, so a url without
                    // an extension is saved as jpg. A malformed url is only logged, and the dialog
                    // closes either way.
                    URL url = new URL(result.getExtra());
                    DownloadAsynk downloadAsync = new DownloadAsynk(url, "typeImage");
                    downloadAsync.execute();
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                shoAlert.dismiss();

            });
            openImageInNewTab.setOnClickListener(view1 -> {

                mainActivity.onAddTempTab(result.getExtra(), true, true);
                shoAlert.dismiss();
            });
            addImageToBookMark.setOnClickListener(view1 -> {
                onAddBookmarks(result.getExtra(), result.getExtra());
                Toast.makeText(getActivity(), result.getExtra() + "added on Home Page", Toast.LENGTH_SHORT).show();
                shoAlert.dismiss();
            });

            share.setOnClickListener(view1 -> {
                String sharetxt = result.getExtra();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Web Browser");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharetxt);
                startActivity(Intent.createChooser(sendIntent, "Share via"));

                shoAlert.dismiss();
            });

            openinBackGround.setOnClickListener(view1 -> {
                mainActivity.isInBackGround = true;
                mainActivity.onAddTab(result.getExtra(), true);
                shoAlert.dismiss();
                mainActivity.isInBackGround = false;
            });

            shoAlert.show();
        }


    }

    /**
     * Arguments follow insertData's title, url, table order, as used for history; the long-press
     * menu passes the url as both. Nothing is stored in incognito.
     */
    public void onAddBookmarks(String s, String b) {


        if (!sharedPrefer.getBoolean("isIncognito", false)) {
            recordsDatabase.insertData(s, b, "BOOKMARK");
        }
    }

    /**
     * Multiple picks come through ClipData, one uri per item. A single pick's data string then
     * replaces that array, so when both are present only the single uri is sent. A cancel or
     * missing data sends null, which the WebView needs before it can open another chooser.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mFilePathCallback == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    /**
     * The chooser offers images only, whatever accept types the page asked for.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void callReportAds() {
        // Opens a messaging link made from a string resource followed by the current page url,
        // when the app is installed; otherwise it shows the install prompt.
        if (Utility.appInstalledOrNot(mainActivity, "com.whatsapp")) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                shareIntent.setData(Uri.parse(requireActivity().getResources().getString(R.string.string_watsapp_url) + "" + webviewUrl));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Send Reports");
                shareIntent.setPackage("com.whatsapp");
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Utility.installWhatsAppAlertDialog(getActivity());
        }
    }

    /**
     * Shows and rebuilds the news tabs when the isNewsDisplay preference is on, then clears
     * SettingActivity.isLanguageChanges. Otherwise it hides the news area.
     */
    public void checkNewsPreference() {
        if (pref.getBoolean("isNewsDisplay", false)) {
            home_tabLayout.setVisibility(VISIBLE);
            home_news_ll.setVisibility(VISIBLE);
            addNewsViewPagerOnHome();
            SettingActivity.isLanguageChanges = false;
        } else {
            home_tabLayout.setVisibility(GONE);
            home_news_ll.setVisibility(GONE);
        }
    }

    /**
     * Reschedules itself while the fragment is attached to an activity. With three ads the banner
     * shows ads 0, 1 and 2, then the built-in entry, then ad 0 again: a four-step cycle of 24
     * seconds.
     */
    private void getDynamicAdsImages() {


        // rotates the home banner through the ads every 6 seconds
        new Handler().postDelayed(() -> {
                    if (getActivity() != null) {
                        // Past the last ad the built-in entry is shown and the index wraps to 0.
                        if (appImagePosition == homeAdsResults.size()) {
                            appImagePosition = 0;
                            adImageUrl = "https://www.youtube.com";
                            adImageTitle = "Youtube";
                            dynamicImg.setImageResource(R.drawable.youtubes);
                            dynamicText.setText(getActivity().getResources().getString(R.string.string_youtube));
                            dynamicImg.startAnimation(animation);
                        } else {
                            screenDensity = getActivity().getResources().getDisplayMetrics().densityDpi;
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                            // Both sides are requested at the same size, derived from the display
                            // density.
                            requestOptions.override(Utility.getDeviceMaxSideSizeByDensity(screenDensity, false, homeImg1), Utility.getDeviceMaxSideSizeByDensity(screenDensity, false, homeImg1));
                            Glide.with(getActivity())
                                    .load(homeAdsResults.get(appImagePosition).getImage())
                                    .apply(requestOptions).into(dynamicImg);
                            dynamicImg.startAnimation(animation);
                            adImageTitle = homeAdsResults.get(appImagePosition).getName();
                            adImageUrl = homeAdsResults.get(appImagePosition).getLink();
                            dynamicText.setText(adImageTitle);
                            appImagePosition++;
                        }
                        getDynamicAdsImages();
                    }
                }
                , 6000);

    }

    /**
     * Reads the grid list serialized in the private file mainGridImageList and shows it. A missing
     * file throws IOException and a changed class throws ClassNotFoundException, and callers catch
     * both.
     */
    private void getMainGridDataFromCache() throws IOException, ClassNotFoundException {
        try (FileInputStream fileInputStream = mainActivity.openFileInput("mainGridImageList");
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            if (homeMainGridResults != null && homeMainGridResults.size() > 0) {
                homeMainGridResults.clear();
            }
            homeMainGridResults = (ArrayList<HomeMainGridResults>) objectInputStream.readObject();
            setDataOnHomeGrid(homeMainGridResults);
        }
    }


    /**
     * Puts the toolbar into edit mode: the title and reload button give way to the address field,
     * the cancel button and the suggestion area, and history is listed.
     */
    private void getSuggetion() {
        cancelSuggetionListBtn.setVisibility(View.VISIBLE);
        browserPopUpImg.setVisibility(GONE);
        brow_dynamicSearchLayout.setVisibility(GONE);
        browserRecentSearchLayout.setVisibility(View.GONE);
        titleTextView.setVisibility(GONE);
        reloadImg.setVisibility(GONE);
        searchViewText.setVisibility(VISIBLE);
        clearTextImage.setVisibility(View.VISIBLE);
        browserSuggetionLayout.setVisibility(VISIBLE);
        wvLayout.setVisibility(GONE);
        getHistoryData(1);
        // Select-all on focus lets the first keystroke replace the current address.
        searchViewText.setSelectAllOnFocus(true);
        searchViewText.setFocusable(true);
        searchViewText.setFocusableInTouchMode(true);
        searchViewText.requestFocus();
        imm.showSoftInput(searchViewText, InputMethodManager.SHOW_IMPLICIT);
        browser_search_icon.setVisibility(View.VISIBLE);
        browser_internet_icon.setVisibility(GONE);
    }

    private void visibleHiddenLayout() {
        if (searchBarLayout.getVisibility() == View.GONE) {
            searchBarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the rate row until isRated is stored, then the share row in its place.
     */
    private void isRatedLayout() {
        isRated = sharedPrefer.getBoolean("isRated", false);
        if (isRated) {
            share_LLayout.setVisibility(View.VISIBLE);
            rateus_LLayout.setVisibility(GONE);
        } else {
            share_LLayout.setVisibility(GONE);
            rateus_LLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queries the suggestion service for the typed text and binds the keys to one of the two
     * lists, with listType 0 for home and 1 for the browser screen. isHistoryShow is set at once,
     * even when the text is empty and nothing is requested.
     */
    public void getSearchSuggetion(final String text, int listType) {
        isHistoryShow = true;

        String url = "https://sugg.search.yahoo.net/";
        ApiInterface apiInterface = ApiClient.getBaseUrl(url).create(ApiInterface.class);

        if (text != null && text.length() != 0) {

            Call<MySearchPojo> call = apiInterface.getSearchResult("json", 5, text);
            call.enqueue(new Callback<MySearchPojo>() {
                @Override
                public void onResponse(Call<MySearchPojo> call, Response<MySearchPojo> response) {
                    if (response.isSuccessful()) {

                        searchResultModels = response.body().getGossip().getResults();
                        if (searchResultModels != null && searchResultModels.size() > 0) {

                            // The keys are stored in arrayList, the same list the click handlers
                            // read by position.
                            if (arrayList != null && arrayList.size() > 0) {
                                arrayList.clear();
                            }
                            for (int i = 0; i < searchResultModels.size(); i++) {

                                arrayList.add(searchResultModels.get(i).getKey());
                            }

                            CustomSearchAdapter customSearchAdapter = new CustomSearchAdapter(getActivity(), BrowserFragment.this, arrayList);

                            if (listType == 0) {
                                try {
                                    // Scans from the end and shows the last entry whose key
                                    // contains the typed text. With keys news and cricket and text
                                    // cr, index 1 matches at once. With text xy both miss and the
                                    // row ends hidden; a miss hides the row only as the scan
                                    // passes it.
                                    if (dynamicSuggestionList.size() > 0) {
                                        for (int i = dynamicSuggestionList.size() - 1; i >= 0; i--) {
                                            if (dynamicSuggestionList.get(i).getKey().contains(text)) {

                                                dynamicSearchText.setText(dynamicSuggestionList.get(i).getKey());
                                                dTitle = dynamicSuggestionList.get(i).getKey();
                                                dUrl = dynamicSuggestionList.get(i).getUrl();
                                                dynamicSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                dynamicSearchLayout.setVisibility(GONE);
                                            }
                                        }
                                    }

                                    // Same backward scan over the popular urls, showing the most
                                    // recently added match in the recent row.
                                    if (popularUrlList.size() > 0) {
                                        for (int i = popularUrlList.size() - 1; i >= 0; i--) {
                                            if (popularUrlList.get(i).contains(text)) {

                                                recentSearchText.setText(popularUrlList.get(i));
                                                recentSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                recentSearchLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                suggestionListView.setAdapter(customSearchAdapter);

                            } else {
                                try {
                                    // Browser screen copy of the same scans, filling the brow_
                                    // rows.
                                    if (dynamicSuggestionList.size() > 0) {
                                        for (int i = dynamicSuggestionList.size() - 1; i >= 0; i--) {
                                            if (dynamicSuggestionList.get(i).getKey().contains(text)) {

                                                brow_dynamicSearchText.setText(dynamicSuggestionList.get(i).getKey());
                                                dTitle = dynamicSuggestionList.get(i).getKey();
                                                dUrl = dynamicSuggestionList.get(i).getUrl();
                                                brow_dynamicSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                brow_dynamicSearchLayout.setVisibility(GONE);
                                            }
                                        }
                                    }

                                    if (popularUrlList.size() > 0) {
                                        for (int i = popularUrlList.size() - 1; i >= 0; i--) {
                                            if (popularUrlList.get(i).contains(text)) {

                                                browserRecentSearchText.setText(popularUrlList.get(i));
                                                browserRecentSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                browserRecentSearchLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                browserSuggetionList.setAdapter(customSearchAdapter);
                            }

                            customSearchAdapter.notifyDataSetChanged();
                        }
                    }
                }


                @Override
                public void onFailure(Call<MySearchPojo> call, Throwable t) {

                }
            });
        }
    }


    /**
     * Fetches the dynamic suggestions. After a non-empty result the isDynamicDataLoad flag is
     * written with commit, which writes synchronously, and the list is cached for later starts.
     */
    public void getDynamicResults() {

        String url = "https://api.example/search/";
        ApiInterface apiInterface = ApiClient.getBaseUrl(url).create(ApiInterface.class);

        Call<DynamicSuggetions> call = apiInterface.getDynaminResults();
        call.enqueue(new Callback<DynamicSuggetions>() {
            @Override
            public void onResponse(Call<DynamicSuggetions> call, Response<DynamicSuggetions> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        dynamicSuggestionList = response.body().getResult();
                    }

                    if (dynamicSuggestionList != null && dynamicSuggestionList.size() > 0) {

                        sharedPrefEditor.putBoolean("isDynamicDataLoad", true);
                        sharedPrefEditor.commit();
                        Utility.writeDynamicSuggetionList(getActivity(), dynamicSuggestionList);
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicSuggetions> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the general grid. A non-empty result is cached and then shown; a failure or empty
     * result keeps the current grid.
     */
    public void getMainGridDynamicData() {

        String url = "https://api.example/search/";
        ApiInterface apiInterface = ApiClient.getBaseUrl(url).create(ApiInterface.class);

        Call<HomeMainGridModels> call = apiInterface.getMainGridData();
        call.enqueue(new Callback<HomeMainGridModels>() {
            @Override
            public void onResponse(Call<HomeMainGridModels> call, Response<HomeMainGridModels> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        homeMainGridResults = response.body().getResult();
                    }

                    if (homeMainGridResults != null && homeMainGridResults.size() > 0) {

                        try {
                            Utility.writeMainGridData(mainActivity, homeMainGridResults);
                            setDataOnHomeGrid(homeMainGridResults);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeMainGridModels> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the grid for the given country name and caches and shows it like
     * getMainGridDynamicData.
     */
    public void getCountryViseMainData(String countryName) {

        String url = "https://api.example/search/";
        ApiInterface apiInterface = ApiClient.getBaseUrl(url).create(ApiInterface.class);

        Call<HomeMainGridModels> call = apiInterface.getCountryViseData(countryName);
        call.enqueue(new Callback<HomeMainGridModels>() {
            @Override
            public void onResponse(Call<HomeMainGridModels> call, Response<HomeMainGridModels> response) {
                if (response.isSuccessful()) {
                    homeMainGridResults = response.body().getResult();
                    if (homeMainGridResults != null && homeMainGridResults.size() > 0) {
                        try {
                            Utility.writeMainGridData(mainActivity, homeMainGridResults);
                            setDataOnHomeGrid(homeMainGridResults);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeMainGridModels> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the banner ads and starts the rotation once a non-empty list arrives.
     */
    public void getAdsData() {

        String url = "https://api.example/search/";
        ApiInterface apiInterface = ApiClient.getBaseUrl(url).create(ApiInterface.class);

        Call<HomeMainGridModels> call = apiInterface.getHomeAdsData();
        call.enqueue(new Callback<HomeMainGridModels>() {
            @Override
            public void onResponse(Call<HomeMainGridModels> call, Response<HomeMainGridModels> response) {
                if (response.isSuccessful()) {

                    homeAdsResults = response.body().getResult();

                    if (homeAdsResults != null && homeAdsResults.size() > 0) {
                        getDynamicAdsImages();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeMainGridModels> call, Throwable t) {

            }
        });

    }

    /**
     * Splits the results into Main and other entries, then fills the eleven tiles from mainResult
     * indexes 0 to 10. It needs at least eleven Main entries, since every index is read directly.
     */
    private void setDataOnHomeGrid(ArrayList<HomeMainGridResults> homeResults) {

        // mainResult is emptied before refilling so repeated calls do not stack entries.
        if (mainResult != null && mainResult.size() > 0) {
            mainResult.clear();
        }

        for (int i = 0; i < homeResults.size(); i++) {
            if (homeResults.get(i).getType().equals("Main")) {
                mainResult.add(homeResults.get(i));
            } else {
                shoppingResult.add(homeResults.get(i));
            }

        }
        screenDensity = requireActivity().getResources().getDisplayMetrics().densityDpi;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        requestOptions.override(Utility.getDeviceMaxSideSizeByDensity(screenDensity, false, homeImg1), Utility.getDeviceMaxSideSizeByDensity(screenDensity, false, homeImg1));
        Glide.with(requireActivity())
                .load(mainResult.get(0).getImage())
                .apply(requestOptions).into(homeImg1);
        homeText1.setText(mainResult.get(0).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(1).getImage())
                .apply(requestOptions).into(homeImg2);
        homeText2.setText(mainResult.get(1).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(2).getImage())
                .apply(requestOptions).into(homeImg3);
        homeText3.setText(mainResult.get(2).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(3).getImage())
                .apply(requestOptions).into(homeImg4);
        homeText4.setText(mainResult.get(3).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(4).getImage())
                .apply(requestOptions).into(homeImg5);
        homeText5.setText(mainResult.get(4).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(5).getImage())
                .apply(requestOptions).into(homeImg6);
        homeText6.setText(mainResult.get(5).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(6).getImage())
                .apply(requestOptions).into(homeImg7);
        homeText7.setText(mainResult.get(6).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(7).getImage())
                .apply(requestOptions).into(homeImg8);
        homeText8.setText(mainResult.get(7).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(8).getImage())
                .apply(requestOptions).into(homeImg9);
        homeText9.setText(mainResult.get(8).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(9).getImage())
                .apply(requestOptions).into(homeImg10);
        homeText10.setText(mainResult.get(9).getName());

        Glide.with(requireActivity())
                .load(mainResult.get(10).getImage())
                .apply(requestOptions).into(homeImg11);
        homeText11.setText(mainResult.get(10).getName());

    }

    /**
     * On the home screen both arrows show as disabled. After one second the home and files buttons
     * are set from the visibility at that moment, so a switch within that second is respected. In
     * the browser screen the home button shows at once and the arrows follow the WebView history.
     */
    public void setBottomRowImage() {

        if (homeFragLayout.getVisibility() == View.VISIBLE) {

            mainActivity.goBackOff.setVisibility(View.VISIBLE);
            mainActivity.goBackOn.setVisibility(View.GONE);
            mainActivity.goForwardOff.setVisibility(View.VISIBLE);
            mainActivity.goForwardOn.setVisibility(View.GONE);
            new CountDownTimer(1000, 100) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (homeFragLayout.getVisibility() == View.VISIBLE) {
                        mainActivity.homeOn.setVisibility(View.GONE);
                        mainActivity.homeFiles.setVisibility(View.VISIBLE);
                    } else {
                        mainActivity.homeFiles.setVisibility(View.GONE);
                        mainActivity.homeOn.setVisibility(View.VISIBLE);
                    }
                }
            }.start();

        } else {

            if (homeFragLayout.getVisibility() == View.VISIBLE) {
                new CountDownTimer(1000, 100) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        mainActivity.homeOn.setVisibility(View.GONE);
                        mainActivity.homeFiles.setVisibility(View.VISIBLE);

                    }
                }.start();
            } else {
                mainActivity.homeFiles.setVisibility(View.GONE);
                mainActivity.homeOn.setVisibility(View.VISIBLE);
            }

            setBackForwardButtonImage();
        }
    }

    /**
     * Back shows as disabled only when isHomeAvailable is set and the WebView has no history; in
     * every other browser screen case it shows as enabled. Forward follows canGoForward. Off the
     * browser screen both show as disabled.
     */
    public void setBackForwardButtonImage() {


        if (browserFragLayout.getVisibility() == View.VISIBLE) {
            if (isHomeAvailable && !mWebView.canGoBack()) {
                mainActivity.goBackOff.setVisibility(View.VISIBLE);
                mainActivity.goBackOn.setVisibility(View.GONE);
            } else {
                mainActivity.goBackOn.setVisibility(View.VISIBLE);
                mainActivity.goBackOff.setVisibility(View.GONE);
            }

            if (mWebView.canGoForward()) {
                mainActivity.goForwardOn.setVisibility(View.VISIBLE);
                mainActivity.goForwardOff.setVisibility(View.GONE);
            } else {
                mainActivity.goForwardOff.setVisibility(View.VISIBLE);
                mainActivity.goForwardOn.setVisibility(View.GONE);
            }

        } else {
            mainActivity.goBackOff.setVisibility(View.VISIBLE);
            mainActivity.goBackOn.setVisibility(View.GONE);
            mainActivity.goForwardOff.setVisibility(View.VISIBLE);
            mainActivity.goForwardOn.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the engine choice, reads it back into search_position and updates the icon of the
     * picker that was used, then closes that picker.
     */
    private void setSearchViaPreference(int pos, boolean isHome) {
        sharedPrefEditor.putInt("searchViaIconPosition", pos).apply();
        search_position = sharedPrefer.getInt("searchViaIconPosition", 0);
        if (isHome) {
            home_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
            searchListLayout.setVisibility(VISIBLE);
            search_via_icon_layout.setVisibility(GONE);
        } else {
            browser_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
            brow_search_via_icon_layout.setVisibility(GONE);
            wvLayout.setVisibility(VISIBLE);
        }
    }


    /**
     * Refreshes the engine icon for whichever screen is showing, because another tab may have
     * changed the preference.
     */
    public void onTabChange() {
        search_position = sharedPrefer.getInt("searchViaIconPosition", 0);
        if (homeFragLayout.getVisibility() == View.VISIBLE) {
            home_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
        } else {
            browser_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
        }
    }


    /**
     * Blank or whitespace-only input shows a toast and loads nothing.
     */
    public void onFilterUrl(String mTitle, String mUrl) {
        if (mUrl != null && !mUrl.trim().isEmpty()) {
            urlFilter(mTitle, mUrl);
        } else {
            Toast.makeText(getActivity(), "Please Enter Address or URL", Toast.LENGTH_SHORT).show();
        }
    }


    public void urlFilter(String mTitle, String mUrl) {

        if (Utility.checkInternetConnection(mainActivity)) {


            boolean mUrl_http = mUrl.startsWith("http://");
            boolean mUrl_https = mUrl.startsWith("https://");
            boolean mUrl_market = mUrl.startsWith("market");
            if (!mUrl_http && !mUrl_https && !mUrl_market) {

                String domain = "";
                int Lastpoint = mUrl.lastIndexOf('.');
                // Lastpoint must be above 0, so input with no dot, or with its only dot at the
                // start such as .com, gets an empty ending and is searched.
                if (Lastpoint > 0)
                    domain = mUrl.substring(Lastpoint + 1);

                // input ending in a known top level domain is loaded as an address, anything else is searched
                boolean com = domain.equals("com");
                boolean in = domain.equals("in");
                boolean org = domain.equals("org");
                boolean edu = domain.equals("edu");
                boolean net = domain.equals("net");
                boolean nic = domain.equals("nic");
                boolean ac = domain.equals("ac");
                boolean uk = domain.equals("uk");
                boolean gov = domain.equals("gov");
                boolean wiki = domain.equals("wiki");
                boolean us = domain.equals("us");
                boolean biz = domain.equals("biz");
                boolean info = domain.equals("info");
                boolean ca = domain.equals("ca");

                if (!com && !org && !edu && !net && !nic && !ac && !uk && !gov && !wiki && !us && !biz && !info && !ca && !in) {

                    search_position = sharedPrefer.getInt("searchViaIconPosition", 0);
                    String url_search = StaticArrays.search_source_url[search_position] + mUrl;

                    checkInternetConnection(mTitle, url_search);

                } else {

                    if (!mUrl.startsWith("www.") && !mUrl.startsWith("http")) {
                        mUrl = "www." + mUrl;
                    }
                    if (!mUrl.startsWith("http")) {
                        mUrl = "http://" + mUrl;
                    }

                    checkInternetConnection(mTitle, mUrl);
                }
            } else {
                checkInternetConnection(mTitle, mUrl);
            }

        } else {
            // Without a network the offline layout replaces the home content, and nothing is
            // loaded.
            netConnectionLayout.setVisibility(View.VISIBLE);
            homeRootLayout.setVisibility(GONE);
        }

    }


    /**
     * Loads into the current screen: the browser screen loads in place, and the home screen goes
     * through onWebViewLoad. The soft input mode is set to resize only around the load; when
     * offline it is left at resize.
     */
    public void checkInternetConnection(String mTitle, String mUrl) {
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Utility.checkInternetConnection(requireActivity())) {

            mFocusEditText.setText("");
            if (browserFragLayout.getVisibility() == View.VISIBLE) {
                brow_Title = mTitle;
                brow_Url = mUrl;
                checkAndLoadUrl(mUrl, mWebView);
            } else {
                onWebViewLoad(mTitle, mUrl);
            }

            if (getView() != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }

            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        }
    }

    private void hideSoftInput(View view) {
        view.clearFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
     */
    public void showSoftInput(View view) {
        view.requestFocus();
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * Same routing as checkInternetConnection, without clearing the home box or touching the
     * keyboard.
     */
    public void loadPreferenceString(String mTitle, String mUrl) {
        if (Utility.checkInternetConnection(mainActivity)) {
            if (homeFragLayout.getVisibility() == View.VISIBLE) {
                onWebViewLoad(mTitle, mUrl);
            } else {
                brow_Title = mTitle;
                brow_Url = mUrl;
                checkAndLoadUrl(mUrl, mWebView);
            }

        }
    }

    /**
     * Switches from home to the browser screen. It resumes the WebView, applies the cookie policy,
     * starts the load, attaches both clients and hides the home overlays. Offline it only shows a
     * toast.
     */
    public void onWebViewLoad(String webTitle, String webUrl) {

        if (Utility.checkInternetConnection(mainActivity)) {

            try {
                // Calls the WebView's onResume by reflection, which undoes a pause such as the one
                // onPageFinished applies before replacing a tab; failure is only logged.
                mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mainActivity.goBackOn.setVisibility(View.VISIBLE);
            mainActivity.goBackOff.setVisibility(View.GONE);
            brow_Title = webTitle;
            brow_Url = webUrl;
            // Incognito refuses all cookies. Otherwise the isCookies preference decides, with true
            // meaning cookies are refused.
            boolean isIncognito = sharedPrefer.getBoolean("isIncognito", false);

            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            if (!isIncognito) {
                // Enable cookie, unless turned off in the settings
                cookieManager.setAcceptCookie(!sharedPrefer.getBoolean("isCookies", false));
                CookieSyncManager.getInstance().startSync();
            } else {
                // Disable cookie
                cookieManager.setAcceptCookie(false);
                CookieSyncManager.getInstance().stopSync();
            }

            checkAndLoadUrl(webUrl, mWebView);

            mWebView.setWebChromeClient(webChromeClient);
            mWebView.setWebViewClient(myWebViewClient);

            if (mainActivity.dimRelativeLayout.getVisibility() == View.VISIBLE) {
                mainActivity.hideBottomMenuBar();
            }

            // This swap is what the blank-page handling in onPageFinished later reverses.
            homeFragLayout.setVisibility(GONE);
            browserFragLayout.setVisibility(View.VISIBLE);

            search_position = sharedPrefer.getInt("searchViaIconPosition", 0);
            browser_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);

            if (mainActivity.dimTabListBackground.getVisibility() == View.VISIBLE) {
                mainActivity.dimTabListBackground.setVisibility(View.GONE);
            }

            if (searchListLayout.getVisibility() == VISIBLE) {
                searchListLayout.setVisibility(GONE);
            }

            mFocusEditText.clearFocus();
            setBackForwardButtonImage();

        } else {
            Toast.makeText(getActivity(), "please internet connection.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Applies the tab's shared WebView settings and is synchronized so page callbacks and popup
     * window setup do not interleave. File url access across origins is off while plain file and
     * content access stay on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private synchronized void getAllSettingWebView(WebView webView, String currentUrl) {

        Log.d(TAG + " Settings", "getAllSettingWebView");
        WebSettings webSettings = webView.getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // The preference is inverted: isjavascript true turns JavaScript off, and the default
        // false leaves it on.
        webSettings.setJavaScriptEnabled(!sharedPrefer.getBoolean("isjavascript", false));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDefaultTextEncodingName("UTF-8");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setNightMode(webSettings);
        setIncognitoMode(webSettings);

        // A null url, used for a new fragment and for popup windows, skips the user agent step.
        // Urls matching either listed marker get a cleared cache and the WebView's default user
        // agent, so desktop mode is ignored for them.
        if (currentUrl != null) {
            if (currentUrl.contains("flipkart") || currentUrl.contains("fkrt")) {
                webView.clearCache(true);
                webSettings.setUserAgentString(null);

            } else {
                setDesktopMode(webSettings, webView);
            }
        }

    }

    /**
     * Desktop mode sends a desktop user agent and starts with overview mode and an initial scale
     * of 1 percent, so the wide page opens fully zoomed out. Otherwise a mobile user agent is sent
     * and the scale is left alone.
     */
    private void setDesktopMode(WebSettings webSettings, WebView mWebView) {
        if (sharedPrefer.getBoolean("isDesktopMode", false)) {
            webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.setInitialScale(1);
        } else {
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/41.0.2228.0 Mobile Safari/537.36");

        }
    }

    /**
     * Incognito turns off the app cache, caching, web databases and saved passwords and form data,
     * and refuses mixed content. Normal mode turns them back on and allows mixed content in
     * compatibility mode.
     */
    private void setIncognitoMode(WebSettings webSettings) {
        if (sharedPrefer.getBoolean("isIncognito", false)) {
            webSettings.setAppCacheEnabled(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDatabaseEnabled(false);
            webSettings.setSavePassword(false);
            webSettings.setSaveFormData(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

        } else {
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDatabaseEnabled(true);
            webSettings.setSavePassword(true);
            webSettings.setSaveFormData(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void shareImage(File file) {
        // The authority must match the FileProvider declared for the app. The read grant lets the
        // receiving app open the file.
        Uri uri = FileProvider.getUriForFile(mainActivity, "fast.secure.light.browser.fileprovider", file);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, "");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(share, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No Image Available", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Asks the launcher through its legacy broadcast to add a home screen shortcut that opens
     * MainActivity with the current page in the page_link and page_title extras.
     */
    public void addShortCut() {
        //Adding shortcut for MainActivity
        //on Home screen
        Intent shortcutIntent = new Intent(getActivity(),
                MainActivity.class);

        shortcutIntent.putExtra("page_link", webviewUrl);
        shortcutIntent.putExtra("page_title", webviewTitle);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, webviewTitle);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getActivity(),
                        R.drawable.shortcutcreateicon));

        addIntent
                .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
        requireActivity().sendBroadcast(addIntent);
        Toast.makeText(getActivity(), "Shortcut created on home.", Toast.LENGTH_SHORT)
                .show();
    }

    public boolean isTemporaryTab() {
        return isTemporaryTab;
    }

    public void setTemporaryTab(boolean temporaryTab) {
        isTemporaryTab = temporaryTab;
    }

    public int getTempTabPosition() {
        return tempTabPosition;
    }

    public void seTempTabPosition(int tempTabPosition) {
        this.tempTabPosition = tempTabPosition;
    }

    /**
     * Back is handled in priority order: close find in page, close the engine picker, leave edit
     * mode, hide the recent search row, close a temporary tab, go back in WebView history, and
     * finally let MainActivity handle it.
     */
    public void onBackPressed() {
        if (searchTextLayout.getVisibility() == VISIBLE) {
            textSearchEditText.setText("");
            searchbar.setVisibility(View.VISIBLE);
            searchTextLayout.setVisibility(GONE);
        } else if (brow_search_via_icon_layout.getVisibility() == VISIBLE) {
            brow_search_via_icon_layout.setVisibility(GONE);
            wvLayout.setVisibility(VISIBLE);
            cancelSuggetionListBtn.setVisibility(GONE);
            browserPopUpImg.setVisibility(VISIBLE);
        } else if (searchViewText.getVisibility() == VISIBLE) {
            cancelSuggetionListBtn.setVisibility(GONE);
            browserPopUpImg.setVisibility(VISIBLE);
            searchViewText.setVisibility(GONE);
            clearTextImage.setVisibility(GONE);
            titleTextView.setVisibility(VISIBLE);
            browser_search_icon.setVisibility(GONE);
            browser_internet_icon.setVisibility(VISIBLE);
            reloadImg.setVisibility(VISIBLE);
            searchViewText.setText(webviewUrl);
            wvLayout.setVisibility(VISIBLE);
            browserSuggetionLayout.setVisibility(View.GONE);
        } else if (browserRecentSearchLayout.getVisibility() == VISIBLE) {
            browserRecentSearchLayout.setVisibility(View.GONE);
            browserSuggetionLayout.setVisibility(View.GONE);
        } else if (isTemporaryTab()) {
            mainActivity.removeTabFromList(getTempTabPosition());
        } else {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                // The flag keeps the next onPageStarted from hiding the bars in full screen mode.
                mainActivity.isBackForwordClicked = true;
            } else {
                mainActivity.onBrowserGoBack();
            }
        }


    }

    /**
     * A url on the popup block list is only loaded if the user taps Show, and that path loads it
     * directly without checkUrl. Other urls are first offered to checkUrl, and only unhandled ones
     * load here.
     */
    private void checkAndLoadUrl(@NonNull String url, WebView webView) {

        if (!containPopupBlockList(url)) {

            if (!checkUrl(url)) {
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The progress bar is reset for every load this method starts.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(3);
            }

        } else {
            Snackbar.make(fragment_view, "Popup blocked", Snackbar.LENGTH_LONG).setAction("Show", v -> {
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).show();
        }

    }

    /**
     * Builds the chrome client for file choosers, progress, titles, icons, new windows and full
     * screen video. The VideoEnabledWebChromeClient base receives the layouts it hides and shows
     * around full screen video.
     */
    public void setChromeClient() {
        Log.d(TAG + " setChromeClient", "is temp tab:" + isTemporaryTab);
        webChromeClient = new VideoEnabledWebChromeClient(mainActivity,
                browserFragLayout,
                searchBarLayout,
                mainActivity.lowerLayout, wvLayout, videoLayout, progressBar, mWebView) {

            // The single-Uri openFileChooser forms are the callbacks older WebViews use. All three
            // keep the callback and open the image chooser.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCb, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null first, so only one callback waits
                // at a time.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCb;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                BrowserFragment.this.progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);

                Log.d(TAG, "onReceivedIcon: " + icon);
                // Kept in siteIcon for other code that reads this field.
                siteIcon = icon;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d(TAG, "onReceivedTitle: " + title);
                titleTextView.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                Log.d(TAG + " onCreateWindow", "isUserGesture:" + isUserGesture);
                MyCustomWebview tempWebView = new MyCustomWebview(getActivity());

                // A null url skips the user agent step for the throwaway view.
                getAllSettingWebView(tempWebView, null);

                view.addView(tempWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(tempWebView);
                // Sending the message hands the new WebView back to the page that asked for the
                // window.
                resultMsg.sendToTarget();

                tempWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        return super.onJsAlert(view, url, message, result);
                    }
                });

                tempWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d(TAG + " tempWebView :", "shouldOverrideUrlLoading: " + url);
                        BrowserFragment.this.progressBar.setVisibility(View.VISIBLE);

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }

                        if (!containPopupBlockList(url)) {

                            if (!checkUrl(url)) {
                                mainActivity.onAddTempTab(url, true, true);
                            }

                        } else {
                            Snackbar.make(fragment_view, "Popup blocked", Snackbar.LENGTH_LONG).show();
                        }

                        // Returning true keeps the throwaway view from loading the url itself.
                        return true;
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {


                        Log.d(TAG + " tempWebView :", "onLoadResource: " + url);


                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The counter field is reset to 0 when a throwaway window finishes a page.
                        counter = 0;
                        BrowserFragment.this.progressBar.setVisibility(View.INVISIBLE);

                        Log.e(TAG + " onPageFinished==>", "onPageFinished");
                    }
                });

                return true;
            }
        };

        // In full screen video the window goes full screen, keeps the screen on and dims the
        // system bars. Leaving it clears both flags and shows the bars again.
        webChromeClient.setOnToggledFullscreen(fullscreen -> {
            WindowManager.LayoutParams attrs = requireActivity().getWindow().getAttributes();
            if (fullscreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                requireActivity().getWindow().setAttributes(attrs);
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else {
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                requireActivity().getWindow().setAttributes(attrs);
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        });
    }

    /**
     * Returns true when the url was handed to another app or handled here, and false when the
     * WebView should load it. A missing handler for the simple schemes also returns false, so the
     * WebView then tries the url itself. For example, tel:123 opens the dialer and returns true,
     * while an ordinary https page returns false.
     */
    public boolean checkUrl(String url) throws ActivityNotFoundException {
        try {

            if (URLUtil.isFileUrl(url)) {
                final File file = new File(url.replace("file://", ""));
                if (file.exists()) {
                    String extension = Utility.guessFileExtension(file.toString());
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    String mimeType = myMime.getMimeTypeFromExtension(extension);
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    newIntent.setDataAndType(FileProvider.getUriForFile(mainActivity,
                            "fast.secure.light.browser.fileprovider", file), mimeType);
                    try {
                        startActivity(newIntent);
                    } catch (Exception e) {
                        System.out.println("LightningWebClient: cannot open downloaded file");
                    }
                } else {
                    Toast.makeText(getActivity(), requireActivity().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            if (url.startsWith("intent://")) {

                Intent intent = null;

                try {
                    // An unparsable intent url leaves intent null, and true is still returned, so
                    // the WebView does not load it.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException ex) {
                }

                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the system resolves the intent only
                    // from its action, data and the browsable category. A missing handler is
                    // logged, and the url still counts as handled.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {

                        Log.e(TAG + " checkUrl", "ActivityNotFoundException");

                    }
                }
                return true;
            }


            if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if (url.startsWith("tel:")) {
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // These schemes and hosts are opened with ACTION_VIEW in another app. A url containing
            // gmail.com anywhere, even in its path, counts too.
            if (url.startsWith("sms:") || url.startsWith("geo:") ||
                    url.startsWith("maps:") || url.startsWith("whatsapp:") ||
                    url.startsWith("intent://play") || url.startsWith("market") ||
                    url.startsWith("data:") || "t.me".equals(Uri.parse(url).getHost()) ||
                    url.contains("gmail.com")) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }


            // On platform level 19 and below, any youtube.com url opens the video app's scheme
            // instead of the page.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && url.contains("youtube.com/")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://")));

                return true;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Resets the toolbar for a navigation the page started: full screen layout, arrows, cancel
     * button, title and page area. It also refreshes the ad block allow-list flag for the new url.
     */
    private synchronized void update(String currentUrl) {

        if (sharedPrefer.getBoolean("isFullScreen", false)) {
            mainActivity.lowerLayout.setVisibility(GONE);
            searchBarLayout.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mParams.setMargins(0, 0, 0, 0);
                browserFragLayout.setLayoutParams(mParams);
            }

        } else {
            visibleHiddenLayout();
        }
        setBackForwardButtonImage();

        if (cancelSuggetionListBtn.getVisibility() == VISIBLE) {
            cancelSuggetionListBtn.setVisibility(GONE);
            browserPopUpImg.setVisibility(VISIBLE);
        }

        titleTextView.setText("");
        if (!brow_Title.equals("about:blank")) {
            titleTextView.setText(brow_Title);
        }

        if (currentUrl != null && !currentUrl.equals("about:blank")) {
            titleTextView.setVisibility(VISIBLE);
            reloadImg.setVisibility(VISIBLE);
            wvLayout.setVisibility(VISIBLE);
            browserSuggetionLayout.setVisibility(GONE);
        }

        if (sharedPrefer.getBoolean("isAdsBlocked", false)) {
            // white is refreshed only while ad blocking is on; otherwise it keeps its last value
            // until blocking is turned on again.
            white = adBlock.isWhite(currentUrl);
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * The TAB row is updated for any non-empty url, in incognito too. A history row is added only
     * outside incognito, while toDb is false, and when both title and url are non-empty, not
     * about:blank, and the title is not Webpage not available.
     */
    private void addUrlToDatabase(String currentUrl, String currentTitle) {

        if (currentUrl != null && !currentUrl.equals(""))
            recordsDatabase.updateTable(currentTitle, currentUrl, tabRowId);


        if (!sharedPrefer.getBoolean("isIncognito", false) && !toDb) {
            if (currentUrl != null && currentTitle != null) {
                if (!currentTitle.equals("Webpage not available") && !currentUrl.equals("about:blank") && !currentTitle.equals("about:blank") &&
                        !currentUrl.isEmpty() && !currentTitle.isEmpty()) {
                    recordsDatabase.insertData(currentTitle, currentUrl, "HISTORY");
                }
            }
        }

    }

    /**
     * Skipped once the fragment is detached, since it touches views and the database through the
     * activity.
     */
    private synchronized void onWebViewLoadFinished(String title, String url) {

        if (getActivity() != null && isAdded()) {
            addUrlToDatabase(url, title);
            setBackForwardButtonImage();
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.setProgress(100);

            webviewTitle = title;
            webviewUrl = url;
            toDb = false;

            // A blank or about:blank title keeps the previous brow_Title, so the toolbar does not
            // show about:blank.
            if (title != null && !title.equals("about:blank")) {
                brow_Title = title;
                brow_Url = url;
                titleTextView.setText(title);
            }
            if (!isTextChange) {
                searchViewText.setVisibility(GONE);
                clearTextImage.setVisibility(GONE);
                titleTextView.setVisibility(VISIBLE);
                reloadImg.setVisibility(VISIBLE);
            }

        }

    }


    /**
     * Runs only when the join_ux_impr_prog preference is on. It sends the page url, the device id,
     * the model, the error text and the platform level, and only when the model and device id are
     * non-empty; the server's answer is not acted on.
     */
    private void sendCookies(final String webpageUrl, String cardid) throws NullPointerException {
        boolean joinStudy = sharedPrefer.getBoolean("join_ux_impr_prog", false);
        if (joinStudy) {
            String url = "https://api.example/NewBrowser/";
            ApiInterface apiInterface = ApiClient.getBaseUrl(url).create(ApiInterface.class);
            String deviceName = android.os.Build.MODEL;
            try {
                String deviceId = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

                final int sdkVersion = Build.VERSION.SDK_INT;

                if (deviceName != null && !deviceName.equals("") && deviceId != null && !deviceId.equals("")) {
                    Call<CookiesResponceModel> call = apiInterface.addCookies(webpageUrl, deviceId, deviceName, cardid, String.valueOf(sdkVersion));
                    call.enqueue(new Callback<CookiesResponceModel>() {
                        @Override
                        public void onResponse(Call<CookiesResponceModel> call, Response<CookiesResponceModel> response) {
                            if (response.isSuccessful()) {
                                response.body().getSuccess().equals("1");
                            }

                        }

                        @Override
                        public void onFailure(Call<CookiesResponceModel> call, Throwable t) {

                        }
                    });
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Lists history in reverse row order, so the last rows stored come first, with duplicate urls
     * removed. listType 0 fills the home list and 1 the browser list. With no history it falls
     * back to search suggestions for the letter g on the screen that is showing.
     */
    private void getHistoryData(int listType) {

        isHistoryShow = false;
        Cursor res = recordsDatabase.getAllData("HISTORY");

        if (historyLists.size() > 0) {
            historyLists.clear();
        }

        if (res.moveToFirst()) {
            do {
                historyLists.add(new HistoryModel(res.getString(res.getColumnIndex("TITLE")),
                        res.getString(res.getColumnIndex("URL")),
                        res.getInt(res.getColumnIndex("id"))));

            } while (res.moveToNext());
        }
        // The cursor is closed before the list is used, so its rows must all be copied first.
        res.close();
        Collections.reverse(historyLists);
        historyLists = removeDuplicateHistory(historyLists);

        if (historyLists.size() > 0) {
            HistoryAdapter historyAdapter = new HistoryAdapter(getActivity(), historyLists, BrowserFragment.this);
            if (listType == 0) {
                suggestionListView.setVisibility(View.VISIBLE);
                suggestionListView.setAdapter(historyAdapter);
            } else {
                browserSuggetionList.setVisibility(View.VISIBLE);
                browserSuggetionList.setAdapter(historyAdapter);
            }
        } else {
            if (homeFragLayout.getVisibility() == VISIBLE) {
                getSearchSuggetion("g", 0);
            } else {
                getSearchSuggetion("g", 1);
            }

        }
    }

    /**
     * Keeps the first entry for each url and drops later ones, so [A url1, B url2, C url1] becomes
     * [A, B]; after the reverse in getHistoryData, that is the most recent visit. Each element is
     * checked against every kept one.
     */
    public ArrayList<HistoryModel> removeDuplicateHistory(ArrayList<HistoryModel> arrayList) {
        // Create a new ArrayList
        ArrayList<HistoryModel> newList = new ArrayList<>();

        // Traverse through the first list
        for (HistoryModel element : arrayList) {
            boolean isFound = false;
            // Check if element is already in newArrayList or not.
            // If not include it otherwise ignore
            for (HistoryModel e : newList) {
                if (e.getUrl().equals(element.getUrl()) || e.equals(element)) {
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {
                newList.add(element);
            }
        }

        return newList;
    }

    public void showSnackBar(String fileName) {
        // 6000 is a custom duration in milliseconds. The Open action shows the downloads screen.
        Snackbar snackbar = Snackbar.make(fragment_view, fileName + " file saved", 6000).setAction("Open", view -> {
            Intent downloadIntent = new Intent(requireActivity(), DownloadInfo.class);
            downloadIntent.putExtra("COME_FROM", true);
            startActivity(downloadIntent);
        }).setActionTextColor(Color.WHITE);
        snackbar.show();
    }


    /**
     * Uses substring matching: an entry such as popup matches any url containing it anywhere. A
     * null list blocks nothing.
     */
    public boolean containPopupBlockList(String url) {

        if (mainActivity.popupBlockArrayList != null) {
            for (int i = 0; i < mainActivity.popupBlockArrayList.size(); i++) {
                if (url.contains(mainActivity.popupBlockArrayList.get(i))) {
                    Log.d(TAG + " POPUP_WEB_URL: ", "containPopupBlockList: " + url);
                    return true;
                }
            }
        }
        return false;
    }

    public void callLoadView(String stringValue, String homeText1) {

    }
}
