package fast.secure.light.browser.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import fast.secure.light.browser.Interface.ApiInterface;
import fast.secure.light.browser.R;
import fast.secure.light.browser.adapter.DownloadFileAdapter;
import fast.secure.light.browser.adapter.TabListRecyclerAdapter;
import fast.secure.light.browser.adapter.ViewPagerAdapter;
import fast.secure.light.browser.customfile.ApiClient;
import fast.secure.light.browser.customfile.MyBounceInterpolator;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.fragment.CustomMenuFragment;
import fast.secure.light.browser.model.AdsModel;
import fast.secure.light.browser.model.AdsModelResult;
import fast.secure.light.browser.model.GetTopCatagoryModel;
import fast.secure.light.browser.model.GetTopCatName;
import fast.secure.light.browser.model.HistoryModel;
import fast.secure.light.browser.model.HomeFixedModel;
import fast.secure.light.browser.model.TabsModel;
import fast.secure.light.browser.model.TopCategory;
import fast.secure.light.browser.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so every bottom-bar and overlay view registered in onCreate
 * shares the one onClick switch, and RewardedVideoAdListener so the rewarded ad instance created
 * in onCreate reports its lifecycle back to this activity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Rows of the "TAB" table in cursor order. Index i matches action-bar tab i only while each
     * add or remove updates both, as removeTabFromList, onAddTab and the delete-all dialog do.
     * getTabDataLists appends to this list, so callers clear it first when they reload.
     */
    public ArrayList<TabsModel> tabsArrayList;
    /**
     * Set to true by the add-tab button just before the new tab is created; it is static, so other
     * classes can read it.
     */
    public static boolean isNewTab = false;
    /**
     * Set once the games list was fetched in this process; later visits read the stored list.
     */
    public static boolean isNewsDataLoad;
    /**
     * Fragment of the currently selected tab, replaced by TabListener.onTabSelected. Most methods
     * here dereference it directly, so they assume a tab has been selected at least once, which
     * getAddedTab arranges during onCreate.
     */
    public static BrowserFragment browserFrag;
    public static ArrayList<HistoryModel> historyLists;
    /**
     * Position of the tab last selected, written by onTabSelected; onBrowserGoBack uses it to pick
     * which tab to remove.
     */
    public static int tabPosition;
    /**
     * Database row id, not a position, of the tab at the stored position. With rows whose ids are
     * 4, 7 and 9 and a stored position of 1, onGetPrefTab sets it to 7.
     */
    public static int updatedTabPos = 0;
    /**
     * Desktop user agent applied by onDesktopViewClicked when desktop mode is switched on;
     * switching off passes null so the WebView returns to its default agent.
     */
    public static final String newUserAgent = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    /**
     * isDesktopMode, isReaderMode, isAdsBlocked and isIncognito are reread from preferences at the
     * start of each toggle. isDownload and isVideo record what a storage permission request was
     * for, so onRequestPermissionsResult can resume that action. When isInBackGround is true, new
     * tabs are added without being selected.
     */
    public boolean isDesktopMode, isReaderMode, isAdsBlocked, isGridload, isIncognito, isDownload, isVideo, isInBackGround, isBackForwordClicked;
    /**
     * The action bar is hidden in onCreate but kept in tabs navigation mode, so its tab list is
     * the tab container; its tab count drives the counter shown in tabCountText.
     */
    public static ActionBar myBar;
    public RecordsDatabase recordsDatabase;
    /**
     * Counts home-screen back presses that were handed to the news page. The first such press goes
     * to the news callback, and later ones show the exit ad dialog. Being static, it keeps its
     * value across activity instances in the same process.
     */
    public static int onBackCount = 0;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    public CustomMenuFragment customMenuFragment;
    public ImageView incogonito_tablist, addTabImg, deleteAllTabImg, homeFiles, homeOn, goBackOn, goForwardOn, goBackOff, goForwardOff, whatsappGroups, facebookGroups, adsImg, menu_image;
    public TextView tabCountText;
    public LinearLayout tabCountLayout, bottom_bar, addtabLLayout, btn_menu, custom_menu_bar, dimTabListBackground, lowerLayout, premieum_feature_layout;
    public RelativeLayout dimRelativeLayout;
    public RecyclerView tabList_recycler;
    public TabListRecyclerAdapter tabListRecyclerAdapter;
    /**
     * Request code 65 ties the storage permission result back to onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS_STORAGE = 65;
    public String runningText, runningLink;
    private FrameLayout mainFramelayout;
    public int tabPos, prefrenceTabPosition;
    /**
     * Read by onTabSelected when a fragment is first attached, to decide whether the tab slides
     * in; onAddTab sets it from its animNew argument.
     */
    private boolean isNewTabAnim = false;
    /**
     * Menu ad entries fetched by getAdsFromServer; null until the first successful response, which
     * is why the ad-image click checks for null.
     */
    private ArrayList<AdsModelResult> adsResultsList;
    private RequestQueue requestQueue;
    private Dialog dialogBanner;
    private ImageView imageView, cancelButton;
    private String appPackageName;
    private View adsView;
    /**
     * adsPosition is the index of the ad to show next and is persisted as "adsPosition"; adsPos is
     * the index actually shown, which the ad-image click uses. count is the launch counter read
     * and incremented in onCreate, and makeStringReq uses it to choose an offer.
     */
    private int adsPosition, adsPos, count;
    public String intentString, shortCut;
    private String notificationUrl;
    /**
     * Filled by Utility.makePopupListReq only when the device is online at creation; otherwise it
     * stays null.
     */
    public ArrayList<String> popupBlockArrayList;
    public RewardedVideoAd mRewardedVideoAd;
    /**
     * True for two seconds after the first back press on the home screen when ads are hidden; a
     * second press within that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Counts share clicks made in this activity instance; each click writes the new count under
     * "premieumFeature".
     */
    private int share;
    /**
     * Read once in onCreate from "isAdsHide". When true, the native exit ad is not loaded, and
     * back on the home screen uses double-press exit instead.
     */
    public boolean isAdsHide;
    /**
     * Created only when a native ad arrives in refreshAd. While it is null, back presses after the
     * first fall through to a normal exit.
     */
    private AlertDialog adsAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One Volley queue on the application context, shared by makeStringReq, getRunningText and
        // the popup-list request, so these requests do not hold on to the activity itself.
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());

        sharedPreferences = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        // NEWS_CHECK is reset to false on every creation; onHomeClicked sets it to true when the
        // user returns home from a page.
        sharedPreferences.edit().putBoolean("NEWS_CHECK", false).apply();

        // The ads SDK, the rewarded ad and the popup block list are set up only when connected.
        // Offline, mRewardedVideoAd and popupBlockArrayList stay null for the life of this
        // instance.
        if (Utility.checkInternetConnection(this)) {
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardedVideoAd();

            popupBlockArrayList = Utility.makePopupListReq(MainActivity.this, requestQueue);
        }

        // The offer banner dialog is built once here. makeStringReq later loads its image and
        // click handlers and shows it.
        dialogBanner = new Dialog(this, R.style.CustomDialog1);
        dialogBanner.setContentView(R.layout.dialog_layout);
        appPackageName = this.getPackageName();
        if (dialogBanner != null) {
            imageView = dialogBanner.findViewById(R.id.home_image);
            cancelButton = dialogBanner.findViewById(R.id.cancelBtn);
        }

        // The database is opened before any tab method runs, because getTabDataLists, getAddedTab
        // and onAddTab all read or write the "TAB" table.
        recordsDatabase = new RecordsDatabase(this);
        tabsArrayList = new ArrayList<>();

        adsImg = findViewById(R.id.adsImg);
        addTabImg = (ImageView) findViewById(R.id.addTab);
        goBackOff = (ImageView) findViewById(R.id.goBackOff);
        goForwardOff = (ImageView) findViewById(R.id.goForwardOff);
        homeFiles = (ImageView) findViewById(R.id.homeFiles);
        incogonito_tablist = (ImageView) findViewById(R.id.incogonito_tablist);
        deleteAllTabImg = (ImageView) findViewById(R.id.deleteAllTabImg);
        goBackOn = (ImageView) findViewById(R.id.goBackOn);
        goForwardOn = (ImageView) findViewById(R.id.goForwardOn);
        homeOn = (ImageView) findViewById(R.id.homeOn);
        whatsappGroups = (ImageView) findViewById(R.id.whatsappGroups);
        facebookGroups = (ImageView) findViewById(R.id.facebookGroups);
        menu_image = findViewById(R.id.menuImg);

        tabList_recycler = (RecyclerView) findViewById(R.id.tabLists);
        addtabLLayout = (LinearLayout) findViewById(R.id.addtabLLayout);

        premieum_feature_layout = (LinearLayout) findViewById(R.id.premieum_feature_layout);
        btn_menu = (LinearLayout) findViewById(R.id.btn_menu);

        lowerLayout = (LinearLayout) findViewById(R.id.lowerLayout);
        bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
        tabCountLayout = findViewById(R.id.tabCountLayout);
        custom_menu_bar = findViewById(R.id.custom_menu_bar);
        dimTabListBackground = findViewById(R.id.dimTabListBackground);
        dimRelativeLayout = findViewById(R.id.dimRelativeLayout);
        mainFramelayout = findViewById(R.id.mainFramelayout);
        tabCountText = findViewById(R.id.tabCountText);

        // Pager that holds the slide-up menu; its single page comes from getFragments.
        ViewPager myPager = findViewById(R.id.menuViewPager);

        sharedPreferences = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        // The action bar is kept only for its tab machinery and is hidden from view.
        myBar = getSupportActionBar();
        if (myBar != null) {
            myBar.hide();
        }

        //String or news request
        count = sharedPreferences.getInt("makeStringReq", 0);
        // Launch counter stored under "makeStringReq". For example, a stored 2 becomes 3 on this
        // launch, which is one of the two launch counts at which makeStringReq shows the "App"
        // offer.
        count = count + 1;
        editor = sharedPreferences.edit();
        editor.putInt("makeStringReq", count).apply();
        isAdsHide = sharedPreferences.getBoolean("isAdsHide", false);
        if (Utility.checkInternetConnection(MainActivity.this)) {
            // A count of 1 means the first launch, so the news display flag is switched on once.
            if (count == 1) {
                editor.putBoolean("isNewsDisplay", true).apply();
            }
            // All network fetches run only when online. The exit ad is loaded only if the user has
            // not ticked the "hide ads" box in an earlier session.
            getTopCategoryRecords();
            makeStringReq();
            getRunningText();
            if (!isAdsHide) {
                refreshAd();
            }
        }

        // History list starts empty on each creation.
        historyLists = new ArrayList<>();

        getSupportFragmentManager().popBackStack();

        // Switches the bar into tabs navigation mode before any tab is added, since the action bar
        // dispatches tab selection to a TabListener only in that mode.
        onToggleTabs();
        // Loads the stored rows first. getAddedTab then turns each row into a fragment and tab,
        // inserting one empty row first if the table is empty, so at least one tab always exists
        // afterwards.
        getTabDataLists();
        getAddedTab();
        getOnFilterHomeApps();
        // Sets the incognito icon and counter colors from the stored flag before the user sees the
        // bar.
        checkandupdateIncogonitoOnTab();

        if (sharedPreferences != null) {
            // Restores the last selected tab position and reader mode. prefrenceTabPosition keeps
            // the value as read at startup.
            tabPos = sharedPreferences.getInt("tabPosition", 0);
            isReaderMode = sharedPreferences.getBoolean("isReaderMode", false);
            prefrenceTabPosition = tabPos;
        }

        // Reader mode is shown as a light yellow foreground over the whole frame; otherwise a
        // transparent foreground clears it.
        if (isReaderMode) {
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        } else {
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.transparents)));
        }

        /* swipe to delete tab from tablist */
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
            // Returning false disables drag reordering, so only swipes act.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter position of the swiped row is also the index in tabsArrayList and in
                // the action bar, because the three are kept in the same order.
                removeTabFromList(viewHolder.getAdapterPosition());
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(tabList_recycler);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getFragments());
        myPager.setAdapter(viewPagerAdapter);

        // Reselects the saved tab and records its row id. If the stored position is past the end,
        // for example 3 with only two tabs, getTabAt or get throws IndexOutOfBoundsException,
        // which is caught, and the bar keeps its default selection.
        if (tabPos >= 0) {
            try {
                myBar.getTabAt(tabPos).select();
                updatedTabPos = tabsArrayList.get(tabPos).getId();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // A launcher shortcut passes its page in the "page_link" extra, which opens in a new,
        // selected tab.
        if (this.getIntent().getExtras() != null) {
            shortCut = this.getIntent().getExtras().getString("page_link");
            if (shortCut != null) {
                onAddTab(shortCut, true);
            }
        }

        // The intent's data string, such as a link opened from another app, also opens in a new
        // tab.
        intentString = this.getIntent().getDataString();
        if (intentString != null) {
            onAddTab(intentString, true);
        }

        // A notification marks itself with key "IndianBrowser" set to "True" and carries its URL
        // under "Browser". Bundle.getString returns null for values that are not strings, and
        // those are skipped.
        if (this.getIntent().getExtras() != null) {
            for (String key : this.getIntent().getExtras().keySet()) {
                String value = this.getIntent().getExtras().getString(key);
                if (value != null) {
                    if (key.equals("IndianBrowser")) {
                        if (value.equals("True")) {
                            notificationUrl = this.getIntent().getExtras().getString("Browser");
                            if (notificationUrl != null) {
                                onAddTab(notificationUrl, true);
                            }
                        }
                    }
                }
            }
        }

        // All these views route to onClick, which switches on the view id.
        facebookGroups.setOnClickListener(this);
        whatsappGroups.setOnClickListener(this);
        adsImg.setOnClickListener(this);
        addTabImg.setOnClickListener(this);
        deleteAllTabImg.setOnClickListener(this);
        incogonito_tablist.setOnClickListener(this);
        homeFiles.setOnClickListener(this);
        homeOn.setOnClickListener(this);
        goBackOff.setOnClickListener(this);
        goBackOn.setOnClickListener(this);
        goForwardOff.setOnClickListener(this);
        goForwardOn.setOnClickListener(this);
        tabCountLayout.setOnClickListener(this);
        btn_menu.setOnClickListener(this);
        dimRelativeLayout.setOnClickListener(this);
        dimTabListBackground.setOnClickListener(this);

    }

    /**
     * Removes one tab by position. The database row is deleted first, and only when deleteItem
     * reports a positive count are the list, the action bar and the adapter updated together, so
     * their indices stay aligned. A bad position such as -1 from a stale view holder throws
     * IndexOutOfBoundsException, which is caught and leaves everything unchanged.
     */
    public void removeTabFromList(int position) {
        try {
            int id = recordsDatabase.deleteItem(tabsArrayList.get(position).getId(), "TAB");
            if (id > 0) {
                tabsArrayList.remove(position);
                myBar.removeTabAt(position);
                tabListRecyclerAdapter.notifyItemRemoved(position);
                getTabCountText();

                // With no tabs left, back and forward switch to their disabled icons, and the home
                // button is swapped for the files button after a short delay.
                if (tabsArrayList.size() == 0) {
                    goBackOn.setVisibility(View.GONE);
                    goBackOff.setVisibility(View.VISIBLE);
                    goForwardOn.setVisibility(View.GONE);
                    goForwardOff.setVisibility(View.VISIBLE);

                    // A 1000 ms timer with ignored ticks serves only as a one-second delay before
                    // onFinish runs.
                    new CountDownTimer(1000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            homeOn.setVisibility(View.GONE);
                            homeFiles.setVisibility(View.VISIBLE);
                        }
                    }.start();
                }

                // After a removal the action bar has already moved its selection. The new selected
                // position is stored so the next launch and updatedTabPos follow it; the count
                // check guards against an empty bar, where getSelectedTab would have nothing to
                // return.
                if (myBar.getTabCount() >= 1) {
                    int getPos = myBar.getSelectedTab().getPosition();
                    if (getPos >= 0) {
                        onGetPrefTab(getPos);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next rewarded video. It is called at startup and again after each close, so an
     * ad is ready for the next showing.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }


    @Override
    public void onClick(View view) {
        Animation animation;
        switch (view.getId()) {
            // Opens the ad at adsPos, the index last shown by getAdsFromServer. On the home screen
            // it goes through onWebViewLoad with the ad's name; on a page it loads into the
            // current WebView and closes the menu.
            case R.id.adsImg:
                if (adsResultsList != null) {
                    if (adsResultsList.size() > 0) {
                        if (browserFrag.homeFragLayout.getVisibility() == View.VISIBLE) {
                            browserFrag.onWebViewLoad(adsResultsList.get(adsPos).getName(), adsResultsList.get(adsPos).getLink());
                        } else {
                            browserFrag.mWebView.loadUrl(adsResultsList.get(adsPos).getLink());
                            hideBottomMenuBar();
                        }
                    }
                }
                break;

            case R.id.addTab:
                // Pauses the current tab's WebView before the new tab takes over, because hidden
                // tabs stay alive. The bounce animation plays on the tab counter.
                browserFrag.mWebView.onPause();
                isNewTab = true;
                onAddTab("", true);
                animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                tabCountLayout.startAnimation(animation);
                break;

            case R.id.deleteAllTabImg:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Delete All Tabs");
                builder.setMessage("Are you sure to delete your all Tab ?");

                // Drops the whole table, clears the list, adapter and bar, then adds one fresh
                // empty tab, so the user is never left without a tab.
                builder.setPositiveButton("OK", (dialogInterface, i) -> {
                    recordsDatabase.deleteTable("TAB");
                    tabsArrayList.clear();
                    tabListRecyclerAdapter.notifyDataSetChanged();
                    myBar.removeAllTabs();
                    onAddTab("", true);
                    getTabCountText();
                });

                builder.setNegativeButton("Cancel", (dialogInterface, which) -> builder.setCancelable(true));

                builder.show();
                break;

            // While forward is unavailable, its disabled icon doubles as the share button.
            case R.id.goForwardOff:
                shareOnWhatsapp();
                break;

            case R.id.goForwardOn:
                onWebViewForword();
                break;

            case R.id.goBackOn:
                browserFrag.onBackPressed();
                break;

            case R.id.homeOn:
                // Going home only applies when the tab is not already showing its home screen.
                if (!browserFrag.isHomeAvailable) {
                    browserFrag.mWebView.onPause();
                    onHomeClicked();
                }
                break;

            case R.id.homeFiles:
                // COME_FROM false tells DownloadInfo it was opened from the home files button; the
                // menu path in onDownloadClicked passes true.
                Intent intent1 = new Intent(getApplicationContext(), DownloadInfo.class);
                intent1.putExtra("COME_FROM", false);
                startActivity(intent1);
                break;

            case R.id.incogonito_tablist:
                // Flips the stored incognito flag, then repaints the icon and counter to match it.
                onIncognitoClicked();
                checkandupdateIncogonitoOnTab();
                break;


            case R.id.tabCountLayout:
                // The tab counter closes the popup, the menu and the premium panel, then toggles
                // the tab-list overlay.
                if (browserFrag.popupWindow != null && browserFrag.popupWindow.isShowing()) {
                    browserFrag.popupWindow.dismiss();
                }
                animation = AnimationUtils.loadAnimation(this, R.anim.double_tap);
                animation.setInterpolator(new MyBounceInterpolator(0.2, 20));

                checkandupdateIncogonitoOnTab();
                tabCountLayout.startAnimation(animation);

                if (dimRelativeLayout.getVisibility() == View.VISIBLE) {
                    dimRelativeLayout.setVisibility(View.GONE);
                    hideBottomMenuBar();
                }

                if (premieum_feature_layout.getVisibility() == View.VISIBLE) {
                    premieum_feature_layout.setVisibility(View.GONE);
                }

                if (dimTabListBackground.getVisibility() == View.GONE) {
                    // The list is cleared before reloading, because getTabDataLists appends; this
                    // keeps titles current when the overlay opens.
                    tabsArrayList.clear();
                    getTabDataLists();
                    dimTabListBackground.setVisibility(View.VISIBLE);
                    Animation show_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                    addtabLLayout.startAnimation(show_animation);
                    addtabLLayout.setVisibility(View.VISIBLE);
                } else {
                    dimTabListBackground.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_menu:
                // Refreshes the menu grid only if its fragment is attached, because
                // setMenuOnGridView works on its views.
                if (customMenuFragment.isAdded()) {
                    customMenuFragment.setMenuOnGridView();
                }

                if (browserFrag.popupWindow != null && browserFrag.popupWindow.isShowing()) {
                    browserFrag.popupWindow.dismiss();
                }

                tabsArrayList.clear();
                getTabDataLists();
                if (dimTabListBackground.getVisibility() == View.VISIBLE) {
                    dimTabListBackground.setVisibility(View.GONE);
                }

                if (premieum_feature_layout.getVisibility() == View.VISIBLE) {
                    premieum_feature_layout.setVisibility(View.GONE);
                }

                // dimRelativeLayout's visibility is the menu's open or closed state. Each opening
                // fetches the menu ad again when online, and hides the ad image when offline.
                if (dimRelativeLayout.getVisibility() == View.VISIBLE) {
                    hideBottomMenuBar();
                } else {
                    showBottomMenuBar();
                    if (Utility.checkInternetConnection(MainActivity.this)) {
                        getAdsFromServer();
                    } else {
                        adsImg.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.dimRelativeLayout:
                hideBottomMenuBar();
                break;

            case R.id.dimTabListBackground:
                dimTabListBackground.setVisibility(View.GONE);
                break;

            case R.id.whatsappGroups:
                // Each share click bumps the counter persisted under "premieumFeature", whether or
                // not the target app is installed.
                share = share + 1;
                editor.putInt("premieumFeature", share).apply();

                // The message is the app's store link followed by two string resources, sent as
                // plain text directly to the package named in the check.
                if (Utility.appInstalledOrNot(this, "com.whatsapp")) {
                    String sAux = "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n";
                    sAux = sAux + getResources().getString(R.string.string_install_share) + "\n\n";
                    sAux = sAux + getResources().getString(R.string.string_with_share);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.setPackage("com.whatsapp");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Browser");
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(i);
                } else {
                    Utility.installWhatsAppAlertDialog(this);
                }
                // The premium panel closes after this share attempt.
                premieum_feature_layout.setVisibility(View.GONE);
                break;

            case R.id.facebookGroups:
                share = share + 1;
                editor.putInt("premieumFeature", share).apply();
                if (Utility.appInstalledOrNot(this, "com.facebook.katana")) {
                    String sAux = "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n";
                    sAux = sAux + getResources().getString(R.string.string_install_share) + "\n\n";
                    sAux = sAux + getResources().getString(R.string.string_with_share);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.setPackage("com.facebook.katana");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Browser");
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(i);
                } else {
                    // When the target app is missing, the user is sent to its store listing and
                    // told why.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.facebook.katana")));
                    Toast toast = Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;

        }
    }

    /**
     * Shares through the package named in the check. On the home screen it sends the app's store
     * link with the two promotional strings; on a page it sends the search bar's text followed by
     * the store link. If the package is absent, it shows the install prompt instead.
     */
    private void shareOnWhatsapp() {
        if (Utility.appInstalledOrNot(this, "com.whatsapp")) {
            String string;
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (browserFrag.homeFragLayout.getVisibility() == View.VISIBLE) {
                string = "https://play.google.com/store/apps/details?id=fast.secure.light.browser" + "\n\n";
                string = string + getResources().getString(R.string.string_install_share) + "\n\n";
                string = string + getResources().getString(R.string.string_with_share);

                intent.putExtra(Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Browser");
            } else {
                string = browserFrag.searchViewText.getText().toString() + "\n\nshare via \n" + "https://play.google.com/store/apps/details?id=" + "fast.secure.light.browser";
            }
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, string);
            startActivity(intent);
        } else {
            Utility.installWhatsAppAlertDialog(this);
        }
    }


    /**
     * Repaints the incognito icon and the tab counter's border and text color from the stored
     * "isIncognito" flag. onIncognitoClicked only writes the flag, so callers run this afterwards.
     */
    private void checkandupdateIncogonitoOnTab() {
        if (sharedPreferences.getBoolean("isIncognito", false)) {
            incogonito_tablist.setImageResource(R.drawable.spyon);
            tabCountText.setBackgroundResource(R.drawable.border_tab_icognito);
            tabCountText.setTextColor(getResources().getColor(R.color.orange));
        } else {
            incogonito_tablist.setImageResource(R.drawable.spyoff);
            tabCountText.setBackgroundResource(R.drawable.border_tab);
            tabCountText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * isBackForwordClicked is set only when forward navigation actually happens.
     */
    private void onWebViewForword() {
        if (browserFrag.mWebView.canGoForward()) {
            browserFrag.mWebView.goForward();
            isBackForwordClicked = true;
        }
    }

    /**
     * Shows one menu ad per opening, rotating through the server list. With a stored index of 2
     * and five ads, it shows ad 2 and stores 3; with a stored index of 5 and five ads, both
     * indices reset to 0, ad 0 is shown and 0 is stored. On failure or an unsuccessful response
     * the image keeps its previous state.
     */
    private void getAdsFromServer() {

        adsPosition = adsPos = sharedPreferences.getInt("adsPosition", 0);

        ApiInterface apiInterface = ApiClient.getBaseUrl("https://browser.example/sauma_search/").create(ApiInterface.class);
        Call<AdsModel> adsCall = apiInterface.getAdsResults();
        adsCall.enqueue(new Callback<AdsModel>() {
            @Override
            public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
                if (response.isSuccessful()) {
                    adsResultsList = response.body().getResult();

                    if (adsResultsList.size() > 0) {
                        if (adsPosition < adsResultsList.size()) {
                            // For store links, the package name is the text after "id=", so a link
                            // ending in "details?id=com.x.y" yields "com.x.y". The ad is hidden
                            // when that package is already installed.
                            if (adsResultsList.get(adsPosition).getLink().startsWith("https://play.google.com")) {
                                String[] packagenm = adsResultsList.get(adsPosition).getLink().split("id=");
                                if (!Utility.appInstalledOrNot(MainActivity.this, packagenm[1])) {
                                    adsImg.setVisibility(View.VISIBLE);
                                    Glide.with(getApplicationContext()).load(adsResultsList.get(adsPosition).getImage()).into(adsImg);
                                } else {
                                    adsImg.setVisibility(View.GONE);
                                }
                            } else {
                                adsImg.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(adsResultsList.get(adsPosition).getImage()).into(adsImg);
                            }
                            // Only adsPosition advances; adsPos stays on the index just shown, so
                            // a click opens the ad the user saw.
                            adsPosition++;
                        } else {
                            adsPosition = 0;
                            adsPos = 0;
                            if (adsResultsList.get(adsPosition).getLink().startsWith("https://play.google.com")) {
                                String[] packagenm = adsResultsList.get(adsPosition).getLink().split("id=");
                                if (!Utility.appInstalledOrNot(MainActivity.this, packagenm[1])) {
                                    adsImg.setVisibility(View.VISIBLE);
                                    Glide.with(getApplicationContext()).load(adsResultsList.get(adsPosition).getImage()).into(adsImg);
                                } else {
                                    adsImg.setVisibility(View.GONE);
                                }
                            } else {
                                adsImg.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(adsResultsList.get(adsPosition).getImage()).into(adsImg);
                            }
                        }

                        editor = sharedPreferences.edit();
                        editor.putInt("adsPosition", adsPosition);
                        editor.apply();
                    } else {
                        adsImg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdsModel> call, Throwable t) {
            }
        });
    }


    /**
     * Handles a new intent delivered to the running activity in the same three ways as onCreate: a
     * shortcut page, a data link or a notification URL, each opened in a new selected tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            shortCut = intent.getExtras().getString("page_link");
            if (shortCut != null) {
                onAddTab(shortCut, true);
            }
        }
        intentString = intent.getDataString();
        if (intentString != null) {
            onAddTab(intentString, true);
        }

        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                String value = intent.getExtras().getString(key);
                if (value != null) {
                    if (key.equals("IndianBrowser")) {
                        if (value.equals("True")) {
                            notificationUrl = intent.getExtras().getString("Browser");
                            if (notificationUrl != null) {
                                onAddTab(notificationUrl, true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Loads the next video as soon as one is closed, so another is ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Records in preferences that a rewarded video was watched to the end.
        editor.putBoolean("rewardVideoWatched", true);
        editor.apply();
    }

    /**
     * Back closes the topmost layer first: the tab list, the menu, the premium panel, the page
     * popup and the offline screen, in that order. On a page it delegates to the fragment. Only on
     * the home screen does it reach exit handling.
     */
    @Override
    public void onBackPressed() {
        if (dimTabListBackground.getVisibility() == View.VISIBLE) {
            dimTabListBackground.setVisibility(View.GONE);
        } else if (dimRelativeLayout.getVisibility() == View.VISIBLE) {
            hideBottomMenuBar();
        } else if (premieum_feature_layout.getVisibility() == View.VISIBLE) {
            premieum_feature_layout.setVisibility(View.GONE);
        } else if (browserFrag.popupWindow != null && browserFrag.popupWindow.isShowing()) {
            browserFrag.popupWindow.dismiss();
        } else if (browserFrag.netConnectionLayout != null && browserFrag.netConnectionLayout.getVisibility() == View.VISIBLE) {
            browserFrag.netConnectionLayout.setVisibility(View.GONE);
            browserFrag.homeRootLayout.setVisibility(View.VISIBLE);
        } else if (browserFrag.browserFragLayout != null && browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
            browserFrag.onBackPressed();
        } else {
            if (!isAdsHide) {
                // With ads shown, the first home-screen back press goes to the news page's back
                // callback at newsTabPos. If that index is missing, the exception path exits at
                // once; later presses show the exit ad dialog when one was loaded, or exit.
                if (onBackCount == 0) {
                    try {
                        browserFrag.callBackList.get(browserFrag.newsTabPos).onBackClick();
                        ++onBackCount;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        super.onBackPressed();
                    }
                } else {
                    if (adsAlertDialog != null) {
                        adsAlertDialog.show();
                    } else {
                        super.onBackPressed();
                    }
                }
            } else {
                // With ads hidden, exit needs two presses within 2000 ms; the posted runnable
                // clears the flag after that window.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }
        }

    }

    /**
     * With no back history on a page, it returns this tab to its home screen. Otherwise it removes
     * the tab at tabPosition from the database, list, bar and adapter, then stores the newly
     * selected position. A stale tabPosition throws IndexOutOfBoundsException, which is caught.
     */
    public void onBrowserGoBack() {
        if (!browserFrag.isHomeAvailable && !browserFrag.mWebView.canGoBack()) {
            onHomeClicked();
        } else {
            Toast.makeText(this, "onBackPressed", Toast.LENGTH_SHORT).show();

            try {
                int id = recordsDatabase.deleteItem(tabsArrayList.get(tabPosition).getId(), "TAB");
                if (id > 0) {
                    tabsArrayList.remove(tabPosition);
                    myBar.removeTabAt(tabPosition);
                    tabListRecyclerAdapter.notifyItemRemoved(tabPosition);
                    getTabCountText();
                }

                if (myBar.getTabCount() >= 1) {
                    int getPos = myBar.getSelectedTab().getPosition();
                    if (getPos >= 0) {
                        onGetPrefTab(getPos);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // As in removeTabFromList, an empty tab list disables back and forward and swaps the
            // home button after one second.
            if (tabsArrayList.size() == 0) {
                goBackOn.setVisibility(View.GONE);
                goBackOff.setVisibility(View.VISIBLE);
                goForwardOn.setVisibility(View.GONE);
                goForwardOff.setVisibility(View.VISIBLE);

                new CountDownTimer(1000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        homeOn.setVisibility(View.GONE);
                        homeFiles.setVisibility(View.VISIBLE);
                    }
                }.start();
            }

        }
    }


    /**
     * Runs when the user returns from another screen. It resumes the current WebView, reapplies
     * full screen, and then consumes one-shot static flags from other activities, resetting each
     * after its URL is loaded so it loads only once. Settings changes are applied last.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SettingActivity.isLanguageChanges) {
            browserFrag.checkNewsPreference();
        }
        try {
            // WebView.onResume is called through reflection; any reflection failure is only logged
            // and the rest of onResume still runs.
            browserFrag.mWebView.getClass().getMethod("onResume").invoke(browserFrag.mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Reapplies the stored full-screen state, matching the branch of onFullScreenClicked that
        // enters full screen.
        boolean onScreenClick = sharedPreferences.getBoolean("isFullScreen", false);
        if (onScreenClick) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            browserFrag.searchBarLayout.setVisibility(View.GONE);
            browserFrag.showLayoutImg.setVisibility(View.VISIBLE);

            if (browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
                lowerLayout.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lp.setMargins(0, 0, 0, 0);
                browserFrag.browserFragLayout.setLayoutParams(lp);
            }
        }

        if (MySitesActivity.toLoadMyListApp) {
            String newListUrl = sharedPreferences.getString("my_list_url", null);
            String newListTitle = sharedPreferences.getString("my_list_title", null);
            browserFrag.loadPreferenceString(newListTitle, newListUrl);
            MySitesActivity.toLoadMyListApp = false;
        }
        if (HistoryActivity.isHistoryCall) {
            String historyUrl = sharedPreferences.getString("historyUrl", null);
            String historyTitle = sharedPreferences.getString("historyTitle", null);
            browserFrag.loadPreferenceString(historyTitle, historyUrl);
            HistoryActivity.isHistoryCall = false;
        }
        if (DownloadFileAdapter.isWebPage) {
            DownloadFileAdapter.isWebPage = false;
            String fileName = sharedPreferences.getString("isWebPage", null);
            // Saved pages are read from the "IndianBrowserDownloads" folder on external storage
            // under the file name stored by the downloads list, then shown as a file URL with the
            // page layout visible.
            String filePath = Environment.getExternalStorageDirectory().toString() + "/IndianBrowserDownloads/" + fileName;
            File finalPath = new File(filePath);
            browserFrag.mWebView.loadUrl("file:///" + finalPath.getAbsolutePath());
            browserFrag.homeFragLayout.setVisibility(View.GONE);
            browserFrag.browserFragLayout.setVisibility(View.VISIBLE);
        }

        if (QRScannerActivity.isQRScanner) {
            String qrResultUrl = sharedPreferences.getString("qrScannerString", null);
            browserFrag.loadPreferenceString("indian browser", qrResultUrl);
            QRScannerActivity.isQRScanner = false;
        }

        if (SettingActivity.isFontSize) {
            // Each checked size option from SettingActivity sets the text size. Only one is
            // expected to be checked, and if several are, the last one checked wins.
            if (SettingActivity.txtSmall.isChecked()) {
                browserFrag.mWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            }
            if (SettingActivity.txtNormal.isChecked()) {
                browserFrag.mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            }
            if (SettingActivity.txtLarge.isChecked()) {
                browserFrag.mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
            }

            browserFrag.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            browserFrag.mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            browserFrag.mWebView.getSettings().setAppCacheEnabled(false);
            browserFrag.mWebView.getSettings().setBlockNetworkImage(false);
            browserFrag.mWebView.getSettings().setLoadsImagesAutomatically(true);
            browserFrag.mWebView.getSettings().setGeolocationEnabled(false);
            browserFrag.mWebView.getSettings().setNeedInitialFocus(false);
            browserFrag.mWebView.getSettings().setSaveFormData(false);

        }
        if (SettingActivity.isJavaScriptEnabled) {
            // The stored "isjavascript" flag is inverted here: a stored true disables JavaScript,
            // and a stored false or missing value enables it.
            browserFrag.mWebView.getSettings().setJavaScriptEnabled(!sharedPreferences.getBoolean("isjavascript", false));
        }

        if (Accessibility.isChangeFontSize) {
            // Applies the stored text zoom percentage once Accessibility reports a change.
            int storedFontSize = sharedPreferences.getInt("webviewFontSize", 0);
            browserFrag.mWebView.getSettings().setTextZoom(storedFontSize);
        }
    }


    /**
     * Pauses the current tab's WebView through reflection whenever the activity leaves the
     * foreground; failures are only logged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            browserFrag.mWebView.getClass().getMethod("onPause").invoke(browserFrag.mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the bar between tabs and standard navigation. In tabs mode the title display bit is
     * cleared; in standard mode it is set again. onCreate calls it once, so the bar ends in tabs
     * mode when it starts in standard mode.
     */
    public void onToggleTabs() {
        if (myBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS) {
            myBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            myBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_SHOW_TITLE);
        } else {
            myBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            myBar.setDisplayOptions(0,
                    ActionBar.DISPLAY_SHOW_TITLE);
        }
    }

    /**
     * Appends one TabsModel per row of the "TAB" table, holding title, URL and row id. The adapter
     * is rebuilt on every row, and the last rebuild covers the full list. With an empty table
     * nothing is appended and the previous adapter, possibly none, stays in place. The cursor is
     * closed in every case.
     */
    public void getTabDataLists() {
        Cursor cursor = recordsDatabase.getAllData("TAB");
        if (cursor.moveToFirst()) {
            do {
                tabsArrayList.add(new TabsModel(cursor.getString(cursor.getColumnIndex("TITLE")), cursor.getString(cursor.getColumnIndex("URL")), cursor.getInt(cursor.getColumnIndex("id"))));
                tabListRecyclerAdapter = new TabListRecyclerAdapter(this, MainActivity.this, tabsArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                tabList_recycler.setLayoutManager(linearLayoutManager);
                tabList_recycler.setNestedScrollingEnabled(false);
                tabList_recycler.setAdapter(tabListRecyclerAdapter);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * The counter shows the action bar's tab count rather than the list size, so it is correct
     * even right after tabsArrayList is cleared.
     */
    public void getTabCountText() {
        tabCountText.setText(String.valueOf(myBar.getTabCount()));
    }


    /**
     * Links one action-bar tab to its fragment. Unselecting hides the fragment instead of removing
     * it, so every tab's WebView keeps its page while another tab is shown.
     */
    public class TabListener extends MainActivity implements ActionBar.TabListener {

        private final BrowserFragment browserFragment;

        public TabListener(BrowserFragment browserFragment) {
            super();
            this.browserFragment = browserFragment;
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            // Publishes the selected fragment and position through the static fields that the rest
            // of the activity and other classes read.
            MainActivity.browserFrag = browserFragment;
            tabPosition = tab.getPosition();

            // The first selection attaches the fragment to fragmentContainer, sliding it in when
            // the outer activity's isNewTabAnim is set. Later selections show it again and let it
            // refresh its state and bottom-row icons.
            if (browserFragment != null && !browserFragment.isAdded()) {
                if (MainActivity.this.isNewTabAnim) {
                    ft.setCustomAnimations(R.anim.slide_up, R.anim.enter_from_bottom);
                }
                ft.add(R.id.fragmentContainer, browserFragment);
            } else {
                ft.show(browserFrag);
                browserFragment.onTabChange();
                browserFragment.setBottomRowImage();
            }
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft.hide(browserFragment);
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

    }

    /**
     * Creates one fragment and tab per loaded row, passing the stored title and URL and recording
     * the row id in tabRowId. An empty table gets one blank row first, so the bar always has at
     * least one tab. Rows must already be loaded into tabsArrayList.
     */
    public synchronized void getAddedTab() {
        if (tabsArrayList.size() == 0) {
            recordsDatabase.insertData("", "", "TAB");
            getTabDataLists();
        }
        for (int i = 0; i < tabsArrayList.size(); i++) {
            BrowserFragment browserFragment = new BrowserFragment(tabsArrayList.get(i).getTitle(), tabsArrayList.get(i).getUrl(),
                    MainActivity.this);
            browserFragment.tabRowId = tabsArrayList.get(i).getId();
            myBar.addTab(myBar.newTab().setTabListener(new TabListener(browserFragment)));
        }

        getTabCountText();
    }

    /**
     * The menu pager has a single page, the CustomMenuFragment, which is kept in
     * customMenuFragment so the menu button can refresh it.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fList = new ArrayList<>();
        customMenuFragment = new CustomMenuFragment(MainActivity.this);
        fList.add(customMenuFragment);
        return fList;
    }

    /**
     * Opens url in a new tab. The tab is added to the bar, a blank row is inserted, and the list
     * is reloaded; the fragment then takes the id of the last row, which relies on getAllData
     * returning the new row last. The new tab is selected unless the activity is in the
     * background, and its position is stored. isNewTabAnim is set before select() so onTabSelected
     * uses it for this tab.
     */
    public void onAddTab(String url, boolean animNew) {
        BrowserFragment browserFragment = new BrowserFragment(url, MainActivity.this);
        myBar.addTab(myBar.newTab().setTabListener(new TabListener(browserFragment)));
        isNewTabAnim = animNew;
        int getPos;
        recordsDatabase.insertData("", "", "TAB");
        tabsArrayList.clear();
        getTabDataLists();
        browserFragment.tabRowId = tabsArrayList.get(tabsArrayList.size() - 1).getId();
        getPos = myBar.getTabCount() - 1;
        if (!isInBackGround) {
            myBar.getTabAt(getPos).select();
        }
        dimTabListBackground.setVisibility(View.GONE);
        onGetPrefTab(getPos);
        getTabCountText();
    }

    /**
     * Works like onAddTab, but marks the fragment as temporary and tells it its own tab position,
     * which is the last index: with three tabs before the call, the new tab sits at position 3.
     */
    public void onAddTempTab(String url, boolean animNew, boolean value) {
        BrowserFragment browserFragment = new BrowserFragment(url, MainActivity.this);
        browserFragment.setTemporaryTab(value);
        myBar.addTab(myBar.newTab().setTabListener(new TabListener(browserFragment)));
        isNewTabAnim = animNew;
        int getPos;
        recordsDatabase.insertData("", "", "TAB");
        tabsArrayList.clear();
        getTabDataLists();
        browserFragment.tabRowId = tabsArrayList.get(tabsArrayList.size() - 1).getId();
        getPos = myBar.getTabCount() - 1;
        browserFragment.seTempTabPosition(getPos);
        if (!isInBackGround) {
            myBar.getTabAt(getPos).select();
        }
        dimTabListBackground.setVisibility(View.GONE);
        onGetPrefTab(getPos);
        getTabCountText();
    }

    /**
     * Persists pos as "tabPosition" and maps it to a row id. For pos 2 with rows whose ids are 3,
     * 5 and 8, updatedTabPos becomes 8. A position past the end is caught and keeps the previous
     * id.
     */
    public void onGetPrefTab(int pos) {
        editor = sharedPreferences.edit();
        editor.putInt("tabPosition", pos).apply();
        tabPos = sharedPreferences.getInt("tabPosition", 0);
        if (tabPos >= 0) {
            try {
                updatedTabPos = tabsArrayList.get(tabPos).getId();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while a page is showing. The WebView loads a blank page, the fragment is flagged
     * to hide it, and NEWS_CHECK is set; after one second the home button is swapped for the files
     * button.
     */
    public void onHomeClicked() {
        if (browserFrag != null && browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
            browserFrag.mWebView.loadUrl("about:blank");
            browserFrag.toHide = true;

            editor = sharedPreferences.edit();
            editor.putBoolean("NEWS_CHECK", true)
                    .apply();
            new CountDownTimer(1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    homeOn.setVisibility(View.GONE);
                    homeFiles.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }

    /**
     * Bookmarks the current page only while a page is shown and both its title and URL are known.
     */
    public void onAddToBookmarkClicked() {
        if (browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
            if (browserFrag.webviewTitle != null && browserFrag.webviewUrl != null) {
                browserFrag.onAddBookmarks(browserFrag.webviewTitle, browserFrag.webviewUrl);
                Toast.makeText(getApplicationContext(), browserFrag.webviewTitle + " added in bookmark", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On API 23 and later, storage access is a runtime permission. Without it, the request is made
     * with myVideo true, so a grant opens MyVideos from onRequestPermissionsResult.
     */
    public void onMyVideosClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isReadWriteStorageAllowed()) {
                requestPermission(false, true);
            } else {
                startActivity(new Intent(this, MyVideos.class));
            }
        } else {
            startActivity(new Intent(this, MyVideos.class));
        }
    }

    /**
     * History and bookmarks share HistoryActivity; the extra selects the page, 0 for history here
     * and 1 in onBookmarkClicked.
     */
    public void onHistoryClicked() {
        Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
        intent.putExtra("tabPosition", 0);
        startActivity(intent);
    }

    public void onSettingClicked() {
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Toggles desktop mode for the current page by swapping the user agent and reloading. Either
     * way it then enables JavaScript, wide viewport, overview mode and zoom without on-screen
     * controls, so wide desktop layouts fit the screen.
     */
    public void onDesktopViewClicked() {
        if (browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
            isDesktopMode = sharedPreferences.getBoolean("isDesktopMode", false);
            if (isDesktopMode) {
                browserFrag.mWebView.getSettings().setUserAgentString(null);
                browserFrag.mWebView.reload();
                editor = sharedPreferences.edit();
                editor.putBoolean("isDesktopMode", false);
            } else {
                browserFrag.mWebView.getSettings().setUserAgentString(newUserAgent);
                browserFrag.mWebView.reload();
                editor = sharedPreferences.edit();
                editor.putBoolean("isDesktopMode", true);
            }
            editor.apply();

            browserFrag.mWebView.getSettings().setJavaScriptEnabled(true);
            browserFrag.mWebView.getSettings().setLoadWithOverviewMode(true);
            browserFrag.mWebView.getSettings().setUseWideViewPort(true);
            browserFrag.mWebView.getSettings().setSupportZoom(true);
            browserFrag.mWebView.getSettings().setBuiltInZoomControls(false);
            browserFrag.mWebView.getSettings().setDisplayZoomControls(false);
            browserFrag.mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            browserFrag.mWebView.setScrollbarFadingEnabled(false);
        }

    }

    /**
     * Shows a chooser with four clear actions. Each one opens its own confirmation and dismisses
     * the chooser; OK deletes the HISTORY or BOOKMARK table, or clears cache or cookies through
     * Utility.
     */
    public void onClearDataClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View clearDataLayout = inflater.inflate(R.layout.clear_data_file, null);
            builder.setView(clearDataLayout);
            AlertDialog alertDialog = builder.create();

            TextView clear_history = null;
            TextView clear_bookMark = null;
            TextView clear_cache = null;
            TextView clear_cookies = null;
            FrameLayout clearDataActivity = null;

            if (clearDataLayout != null) {
                clear_history = clearDataLayout.findViewById(R.id.clear_history);
                clear_bookMark = clearDataLayout.findViewById(R.id.clear_bookMark);
                clear_cache = clearDataLayout.findViewById(R.id.clear_cache);
                clear_cookies = clearDataLayout.findViewById(R.id.clear_cookies);
                clearDataActivity = clearDataLayout.findViewById(R.id.clearDataActivity);
            }

            clear_history.setOnClickListener(view -> {
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);

                builder1.setTitle("Clear History");
                builder1.setMessage("Are you sure want to clear History data ?");

                builder1.setPositiveButton("OK", (dialogInterface, i) -> recordsDatabase.deleteTable("HISTORY"));

                builder1.setNegativeButton("Cancel", (dialogInterface, which) -> builder1.setCancelable(true));

                builder1.show();
                alertDialog.dismiss();
            });
            clear_bookMark.setOnClickListener(view -> {
                final AlertDialog.Builder builder12 = new AlertDialog.Builder(MainActivity.this);
                builder12.setTitle("Clear BookMark");
                builder12.setMessage("Are you sure want to clear Bookmarks data ?");

                builder12.setPositiveButton("OK", (dialogInterface, i) -> recordsDatabase.deleteTable("BOOKMARK"));

                builder12.setNegativeButton("Cancel", (dialogInterface, which) -> builder12.setCancelable(true));
                builder12.show();
                alertDialog.dismiss();
            });
            TextView finalClear_cache = clear_cache;
            finalClear_cache.setOnClickListener(view -> {
                final AlertDialog.Builder builder13 = new AlertDialog.Builder(MainActivity.this);
                builder13.setTitle("Clear Cache");
                builder13.setMessage("Are you sure want to clear Cache ?");

                builder13.setPositiveButton("OK", (dialogInterface, i) -> Utility.clearCache(MainActivity.this));

                builder13.setNegativeButton("Cancel", (dialogInterface, which) -> builder13.setCancelable(true));

                builder13.show();
                alertDialog.dismiss();
            });
            clear_cookies.setOnClickListener(view -> {
                final AlertDialog.Builder builder14 = new AlertDialog.Builder(MainActivity.this);

                builder14.setTitle("Clear Cookies");
                builder14.setMessage("Are you sure want to clear your cookies ?");
                builder14.setPositiveButton("OK", (dialogInterface, i) -> Utility.clearCookies(MainActivity.this));
                builder14.setNegativeButton("Cancel", (dialogInterface, which) -> builder14.setCancelable(true));
                builder14.show();
                alertDialog.dismiss();
            });
            alertDialog.show();
        }
    }

    public void onBookmarkClicked() {
        Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
        intent.putExtra("tabPosition", 1);
        startActivity(intent);
    }

    public void onDownloadClicked() {
        Intent intent = new Intent(getApplicationContext(), DownloadInfo.class);
        intent.putExtra("COME_FROM", true);
        startActivity(intent);
    }

    /**
     * Toggles full screen using the stored flag. Leaving full screen restores the search bar and
     * gives the page a bottom margin equal to lowerLayout's height, so content is not drawn under
     * the bar. Entering sets the margin to 0 and hides the bar while a page is shown. Each branch
     * creates the editor, and it is applied once at the end.
     */
    public void onFullScreenClicked() {
        boolean onScreenClick = sharedPreferences.getBoolean("isFullScreen", false);
        if (onScreenClick) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            browserFrag.searchBarLayout.setVisibility(View.VISIBLE);
            browserFrag.showLayoutImg.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lp.setMargins(0, 0, 0, lowerLayout.getHeight());
                browserFrag.browserFragLayout.setLayoutParams(lp);
            }
            if (browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
                lowerLayout.setVisibility(View.VISIBLE);
            }

            editor = sharedPreferences.edit();
            editor.putBoolean("isFullScreen", false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            browserFrag.searchBarLayout.setVisibility(View.GONE);
            browserFrag.showLayoutImg.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lp.setMargins(0, 0, 0, 0);
                browserFrag.browserFragLayout.setLayoutParams(lp);
            }
            if (browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
                lowerLayout.setVisibility(View.GONE);
            }
            editor = sharedPreferences.edit();
            editor.putBoolean("isFullScreen", true);
        }
        editor.apply();

    }

    /**
     * Only flips the stored "isIncognito" flag and reports the new state; the icons are repainted
     * by checkandupdateIncogonitoOnTab, which the caller runs.
     */
    public void onIncognitoClicked() {
        isIncognito = sharedPreferences.getBoolean("isIncognito", false);
        if (!isIncognito) {
            editor = sharedPreferences.edit();
            editor.putBoolean("isIncognito", true);
            editor.apply();
            Toast.makeText(getApplicationContext(), "Incognito Mode is on", Toast.LENGTH_SHORT).show();
        } else {
            editor = sharedPreferences.edit();
            editor.putBoolean("isIncognito", false);
            editor.apply();
            Toast.makeText(getApplicationContext(), "Incognito Mode is off", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Night mode is stored under "isReaderMode". It forces the WebView's dark rendering on or off
     * where the WebView supports it, and switches the frame overlay between light yellow and
     * transparent, the same overlay onCreate restores.
     */
    public void onNightModeClicked() {
        isReaderMode = sharedPreferences.getBoolean("isReaderMode", false);
        if (isReaderMode) {
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(browserFrag.mWebView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
            }
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.transparents)));
            editor = sharedPreferences.edit();
            editor.putBoolean("isReaderMode", false);

        } else {
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(browserFrag.mWebView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
            editor = sharedPreferences.edit();
            editor.putBoolean("isReaderMode", true);
        }
        editor.apply();

    }

    /**
     * Flips "isAdsBlocked" and reloads the current page so it loads again under the new setting.
     */
    public void onAdsBlockClicked() {
        isAdsBlocked = sharedPreferences.getBoolean("isAdsBlocked", false);
        editor = sharedPreferences.edit();
        if (isAdsBlocked) {
            editor.putBoolean("isAdsBlocked", false);
            Toast.makeText(this, "Ads block off", Toast.LENGTH_SHORT).show();
        } else {
            editor.putBoolean("isAdsBlocked", true);
            Toast.makeText(this, "Ads block on", Toast.LENGTH_SHORT).show();
        }
        editor.apply();
        browserFrag.mWebView.reload();
    }

    /**
     * On a page, replaces the search bar with the find-in-page field and opens the keyboard on it.
     */
    public void findTextInWebView() {
        if (browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
            if (browserFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
                browserFrag.searchbar.setVisibility(View.GONE);
                browserFrag.searchTextLayout.setVisibility(View.VISIBLE);
                browserFrag.showSoftInput(browserFrag.textSearchEditText);
            }
        }
    }

    /**
     * Slides the menu bar down and hides the dim layer whose visibility other methods read as the
     * menu's open state; the menu icon returns to its idle image.
     */
    public void hideBottomMenuBar() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        custom_menu_bar.startAnimation(animation);
        dimRelativeLayout.setVisibility(View.GONE);
        menu_image.setImageResource(R.drawable.tabon);
    }

    /**
     * Slides the menu bar up, shows the dim layer that marks the menu as open, and switches the
     * menu icon to its selected image.
     */
    public void showBottomMenuBar() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        custom_menu_bar.startAnimation(animation);
        dimRelativeLayout.setVisibility(View.VISIBLE);
        menu_image.setImageResource(R.drawable.tabonselected);
    }

    /**
     * Number of offer dialogs shown in the current cycle, persisted as "dialogKey" and compared
     * with the server's entry count.
     */
    private int count_no = 0;

    /**
     * Fetches offers as an object whose "result" array holds entries with link, image and type. On
     * launches 3 and 4, entry 0 of type "App" opens its link outside the app. From launch 5 on,
     * entry 1 of type "Offer" opens in the browser. Each showing bumps dialogKey, and once it
     * reaches the array length the next response resets it to 0 without showing anything.
     */
    private void makeStringReq() {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://browser.example/DialogOffer/getDialogOffer.php", response -> {
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                int jsonArraySize = jsonArray.length();
                count_no = sharedPreferences.getInt("dialogKey", 0);
                // With two entries: launch 3 shows and stores 1, launch 4 shows and stores 2,
                // launch 5 finds 2 not below 2 and resets to 0, and launch 6 shows entry 1 again.
                // Missing keys or too few entries throw and are only logged.
                if (count_no < jsonArraySize) {
                    if (count == 3 || count == 4) {
                        JSONObject resListObj = jsonArray.getJSONObject(0);
                        String offerLink = resListObj.getString("link");
                        String offerImg = resListObj.getString("image");
                        String type = resListObj.getString("type");
                        if (type.equals("App")) {
                            if (!offerLink.equals("")) {
                                count_no = count_no + 1;

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("dialogKey", count_no);
                                editor.apply();
                                Glide.with(getApplicationContext()).load(offerImg).into(imageView);
                                dialogBanner.show();
                                imageView.setOnClickListener(view -> {
                                    Uri uri = Uri.parse(offerLink);
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    dialogBanner.dismiss();
                                });
                                cancelButton.setOnClickListener(view -> dialogBanner.dismiss());
                            }
                        }
                    } else if (count > 4) {
                        JSONObject resListObj = jsonArray.getJSONObject(1);
                        String offerLink = resListObj.getString("link");
                        String offerImg = resListObj.getString("image");
                        String type = resListObj.getString("type");
                        if (type.equals("Offer")) {
                            if (!offerLink.equals("")) {
                                count_no = count_no + 1;
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("dialogKey", count_no);
                                editor.apply();
                                Glide.with(getApplicationContext()).load(offerImg).into(imageView);
                                dialogBanner.show();
                                imageView.setOnClickListener(view -> {
                                    browserFrag.onWebViewLoad("indianbrowser", offerLink);
                                    dialogBanner.dismiss();
                                });
                                cancelButton.setOnClickListener(view -> dialogBanner.dismiss());
                            }
                        }
                    }
                } else {
                    count_no = 0;
                    sharedPreferences.edit().putInt("dialogKey", count_no).apply();
                }
            } catch (Exception e) {
                Log.d("JSON Exception1", e.toString());
            }
        }, error -> VolleyLog.d("Res :", "Error: " + error.getMessage()));

        requestQueue.add(strReq);
    }

    /**
     * Loads one native exit ad, either app-install or content, into the placeholder of a dialog
     * that onBackPressed shows. Video starts muted. Ticking the box writes "isAdsHide", which
     * onCreate reads on the next creation, while this instance's isAdsHide is unchanged. The exit
     * button dismisses the dialog and finishes the activity. If loading fails, adsAlertDialog
     * stays null.
     */
    private void refreshAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            adsView = inflater.inflate(R.layout.ads_dialog_layout, null);
            dialogBuilder.setView(adsView);

            builder.forAppInstallAd(ad -> {
                adsAlertDialog = dialogBuilder.create();
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate (R.layout.ad_app_install, null);
                if (adsView != null && adView != null) {
                    FrameLayout frameLayout = adsView.findViewById(R.id.fl_adplaceholder);
                    TextView exitAppInstallAds = adView.findViewById(R.id.exitAppInstallAds);
                    CheckBox appInstallChekcBox = adView.findViewById(R.id.ads_app_chekcbox);

                    populateAppInstallAdView(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    appInstallChekcBox.setOnCheckedChangeListener((buttonView, isChecked) -> editor.putBoolean("isAdsHide", isChecked).apply());
                    exitAppInstallAds.setOnClickListener(v -> {
                        adsAlertDialog.dismiss();
                        finish();
                    });
                }
            });
            builder.forContentAd(ad -> {
                adsAlertDialog = dialogBuilder.create();
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ads_content_layout, null);
                if (adsView != null && adView != null) {
                    FrameLayout frameLayout = adsView.findViewById(R.id.fl_adplaceholder);
                    TextView exitContentAds = adView.findViewById(R.id.exitContentAds);
                    CheckBox contentChekcBox = adView.findViewById(R.id.ads_content_chekcbox);

                    populateContentAdView(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                    exitContentAds.setOnClickListener(v -> {
                        adsAlertDialog.dismiss();
                        finish();
                    });
                    contentChekcBox.setOnCheckedChangeListener((buttonView, isChecked) -> editor.putBoolean("isAdsHide", isChecked).apply());
                }

            });
        }

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, then fills headline, body, call to action and
     * icon. A video ad uses the media view, otherwise the first image is shown, and the star
     * rating is hidden when the ad has none. Nothing is done for a null ad or view.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        if (nativeAppInstallAd != null && adView != null) {
            VideoController vc = nativeAppInstallAd.getVideoController();
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

            MediaView mediaView = adView.findViewById(R.id.appinstall_media);
            ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

            if (vc.hasVideoContent()) {
                adView.setMediaView(mediaView);
                mainImageView.setVisibility(View.GONE);
            } else {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                if (images.size() > 0) {
                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                }
            }

            if (nativeAppInstallAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAppInstallAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAppInstallAd);
        }
    }

    /**
     * Fills a content ad the same way: the first image if any, and the logo only when the ad
     * supplies one. setNativeAd is called last, after every asset view is registered and filled.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
     * granted; granted plus denied gives -1.
     */
    public boolean isReadWriteStorageAllowed() {
        int readPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermissionResult + writePermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Records what the request is for before asking, because the result arrives later in
     * onRequestPermissionsResult with no other context.
     */
    public void requestPermission(boolean downloading, boolean myVideo) {
        isDownload = downloading;
        isVideo = myVideo;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_STORAGE);
    }

    /**
     * Fetches the fixed home-screen apps and stores them through Utility only when the list is
     * non-empty, leaving earlier stored results otherwise. Offline it shows a toast and skips the
     * call.
     */
    private void getOnFilterHomeApps() {
        if (Utility.checkInternetConnection(this)) {
            ApiInterface service = ApiClient.getBaseUrl("https://browser.example/4GDialogOffer/").create(ApiInterface.class);
            Call<HomeFixedModel> call = service.getFixHomeApps();
            call.enqueue(new Callback<HomeFixedModel>() {
                @Override
                public void onResponse(Call<HomeFixedModel> call, Response<HomeFixedModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getHomeFixAppResults() != null) {
                            if (response.body().getHomeFixAppResults().size() > 0) {
                                try {
                                    Utility.writeHomeAppsResults(MainActivity.this, response.body().getHomeFixAppResults());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<HomeFixedModel> call, Throwable t) {

                }
            });
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first result, the read permission, is checked. A grant resumes the recorded
        // action: opening MyVideos, starting the download whose parameters the fragment stored, or
        // adding a home shortcut.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!isVideo) {
                    if (isDownload) {
                        browserFrag.startDownloading(browserFrag.d_Url, browserFrag.d_UserAgent,
                                browserFrag.d_Con_Dis, browserFrag.d_MimeType, browserFrag.d_Cont_Length);
                    } else {
                        browserFrag.addShortCut();
                    }
                } else {
                    startActivity(new Intent(this, MyVideos.class));
                }
            } else {
                Toast.makeText(this, "Permission denied. It's mandatory for access File Storage.", Toast.LENGTH_LONG).show();
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads a JSON array and uses its first object's text and link as the ticker, shown only when
     * the current fragment is attached. An empty array hides the ticker. Parse failures are
     * logged.
     */
    public void getRunningText() {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://browser.example/browserdata/getRunningText.php", response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    JSONObject resListObj = jsonArray.getJSONObject(0);
                    runningText = resListObj.getString("text");
                    runningLink = resListObj.getString("link");
                    if (browserFrag.isAdded()) {
                        browserFrag.runningText.setText(runningText);
                        browserFrag.runningText.setVisibility(View.VISIBLE);
                    }
                    Log.d("runningText :", runningText);
                    Log.d("runningLink :", runningLink);
                } else {
                    browserFrag.runningText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.d("JSON Exception1", e.toString());
            }
        }, error -> VolleyLog.d("Res :", "Error: " + error.getMessage()));

        requestQueue.add(strReq);
    }

    /**
     * Online only, it makes two independent calls. Top categories are written through Utility when
     * non-empty. Category names are written and also pushed to the current fragment's adapter if
     * it is attached.
     */
    private void getTopCategoryRecords() {
        if (Utility.checkInternetConnection(this)) {
            ApiInterface service = ApiClient.getBaseUrl("https://www.shop.example/online_shopping/").create(ApiInterface.class);
            Call<GetTopCatagoryModel> call = service.getTopCategory();
            call.enqueue(new Callback<GetTopCatagoryModel>() {
                @Override
                public void onResponse(Call<GetTopCatagoryModel> call, Response<GetTopCatagoryModel> response) {
                    if (response.body() != null && response.body().getTopCategories() != null) {
                        if (response.body().getTopCategories().size() > 0) {
                            ArrayList<TopCategory> topCategories = response.body().getTopCategories();
                            if (topCategories.size() > 0) {
                                try {
                                    Utility.writeTopCategory(MainActivity.this, topCategories);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTopCatagoryModel> call, Throwable t) {

                }
            });
            // The names for the home screen's top-category strip.
            service.getTopCatName().enqueue(new Callback<GetTopCatName>() {
                @Override
                public void onResponse(Call<GetTopCatName> call, Response<GetTopCatName> response) {
                    if (response.body() != null && response.body().getTopCategoriesName() != null) {
                        try {
                            Utility.writeTopCategoryName(MainActivity.this, response.body().getTopCategoriesName());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (browserFrag.isAdded()) {
                            browserFrag.setTopCategoryNameInAdapter(response.body().getTopCategoriesName());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTopCatName> call, Throwable t) {
                }
            });
        }
    }
}
