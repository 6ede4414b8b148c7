/*
 * Shows a list of deal images and opens the link of the deal that is tapped. The deals come either
 * from a network GET or from a JSON string cached in shared preferences. onCreate picks the
 * source, and makeStringReq and offlineData both parse the "result" array into listData, which the
 * inner adapter reads, then notify the adapter. A tap sends t.me links to Telegram. Other links
 * open in a Custom Tab when Chrome is installed and enabled and the Custom Tabs bind succeeded;
 * otherwise they go to WebVewActivity, or to a plain view intent for store links. The Custom Tabs
 * service is bound in onCreate, its client arrives through ServiceConnectionCallback, and it is
 * unbound in onDestroy only if the bind succeeded.
 */
package fast.secure.light.browser.instantapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.WebVewActivity;
import fast.secure.light.browser.instantapp.model.DealsData;
import fast.secure.light.browser.model.SessionHelper;
import fast.secure.light.browser.shared.CustomTabsHelper;
import fast.secure.light.browser.shared.ServiceConnection;
import fast.secure.light.browser.shared.ServiceConnectionCallback;
import fast.secure.light.browser.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealsOfDayActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ServiceConnectionCallback {

    /**
     * Alias for the activity, read by the inner adapter's Glide call and by the Custom Tabs
     * builder and Telegram checks.
     */
    private final Context context = this;
    /**
     * Holds the cached deals JSON under DEALS_OFFERS_JSON_VALUE and the one-time TELEGRAM_ASK
     * flag.
     */
    private SharedPreferences storeDealsJason;
    private ProgressBar progressBar;
    /**
     * An empty value means nothing is cached yet, which makes onCreate go to the network instead
     * of the date check.
     */
    private String jsonValue = "";
    /**
     * Backing list for the adapter; both loaders append to it, and the adapter only sees changes
     * after notifyDataSetChanged.
     */
    private List<DealsData> listData;
    private MyCustomAdapter myCustomAdapter;
    private RequestQueue requestQueueOfferDeal;

    /**
     * Holds the result of the Custom Tabs bind call; it gates Custom Tab launching and the unbind
     * in onDestroy.
     */
    private boolean checkChromeVersion = false;
    /**
     * Resolved on the first bind; if no provider package is found, binding is skipped and this
     * stays null.
     */
    private String mPackageNameToBind;

    /**
     * Created lazily by getSession from mClient and reused while the client stays connected.
     */
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsClient mClient;
    private ServiceConnection mConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_of_day);

        Window window = DealsOfDayActivity.this.getWindow();
        // setStatusBarColor only takes effect once the translucent flag is cleared and the window
        // draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(DealsOfDayActivity.this.getApplicationContext(), R.color.colorPrimary));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.deals_of_day);
            getSupportActionBar().setElevation(2f);
        }

        storeDealsJason = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);

        // Same preference file as storeDealsJason under a second name; the per-day fetch flags are
        // stored here.
        SharedPreferences checkDateCall = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);

        requestQueueOfferDeal = Volley.newRequestQueue(getApplicationContext());

        // Binding is asynchronous, so mClient may still be null when a deal is tapped, and
        // getSession then returns null.
        bindCustomTabsService();

        progressBar = (ProgressBar) findViewById(R.id.dealProcessing);
        int foregroundColor = getResources().getColor(R.color.colorPrimaryDark);
        progressBar.getIndeterminateDrawable().setColorFilter(foregroundColor, PorterDuff.Mode.MULTIPLY);

        ObservableListView newsView = (ObservableListView) findViewById(R.id.listView);

        listData = new ArrayList<DealsData>();
        myCustomAdapter = new MyCustomAdapter(this);
        newsView.setAdapter(myCustomAdapter);
        newsView.setOnItemClickListener(this);

        // The flag is set only after the dialog is shown, so without Telegram installed the check
        // runs again on every launch.
        if (!storeDealsJason.getBoolean("TELEGRAM_ASK", false)) {
            if (Utils.appInstalledOrNot(context, "org.telegram.messenger")) {
                Utils.showTelegramDialog(this);
                storeDealsJason.edit().putBoolean("TELEGRAM_ASK", true).apply();
            }
        }

        jsonValue = storeDealsJason.getString("DEALS_OFFERS_JSON_VALUE", "");
        // Each calendar day gives a distinct key in day-month-year form, with the month name taken
        // from the default locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        Date date2 = new Date();
        String currentDate = sdf2.format(date2);
        // the deals are fetched from the network at most once per day; otherwise the cached copy is shown
        boolean isDate = checkDateCall.getBoolean(currentDate, false);
        // Trace: with no cache and no network, only the dialog appears and the list stays empty.
        // With a cache and today not yet flagged, a fetch is queued and the day is flagged at
        // once. If that fetch then fails, the error listener falls back to the cache because the
        // list is still empty.
        if (jsonValue.equals("")) {
            if (Utils.isNetworkAvailable(getApplicationContext()))
                makeStringReq();
            else
                Utils.showNoConnectionDialog(this);
        } else {
            if (!isDate) {
                makeStringReq();
                checkDateCall.edit().putBoolean(currentDate, true).apply();
            } else {
                offlineData();
            }
        }
    }

    /**
     * Re-reads the cache instead of trusting jsonValue. On a parse error, the elements added
     * before the failing one remain and the spinner is left as it was, but the adapter is still
     * notified.
     */
    private void offlineData() {
        try {
            jsonValue = storeDealsJason.getString("DEALS_OFFERS_JSON_VALUE", "");

            JSONObject json = new JSONObject(jsonValue);
            JSONArray mainObj = json.getJSONArray("result");

            int arrayLength = mainObj.length();
            for (int i = 0; i < arrayLength; i++) {
                String title;
                String imgLink = "";
                String webLink = "";
                JSONObject childJSONObject = mainObj.getJSONObject(i);

                title = childJSONObject.getString("link");

                imgLink = childJSONObject.getString("image");

                webLink = childJSONObject.getString("link");

                // Each element must carry string "link" and "image" fields; a missing one throws
                // and ends the loop.
                DealsData subCatData = new DealsData(title, imgLink, webLink);
                listData.add(subCatData);
            }

            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.d("JSON Exception1", e.toString());
        }
        myCustomAdapter.notifyDataSetChanged();
    }

    /**
     * Non-static inner class so that it can read listData and the activity's context field
     * directly.
     */
    class MyCustomAdapter extends BaseAdapter {
        LayoutInflater simpleInflater;

        MyCustomAdapter(Context context) {
            simpleInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View myView = convertView;
            // Recycles a row when one is offered; only the image is rebound for each position.
            if (convertView == null) {
                myView = simpleInflater.inflate(R.layout.deallist, parent, false);
            }

            ImageView imgView = (ImageView) myView.findViewById(R.id.dealIcon);

            DealsData newsData = (DealsData) getItem(position);
            // Glide is tied to the activity, and the gallery placeholder shows until the image
            // loads or if it fails.
            Glide.with(context).load(newsData.getImageLink())
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .into(imgView);

            return myView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When offline, only the toast is shown and no link is opened.
        if (Utils.isNetworkAvailable(context)) {
            String link = listData.get(position).getWebLink();
            // A link on the t.me host is treated as Telegram. The fixed channel URL is opened
            // instead of the link itself, or the store page if the app is missing.
            if (link.startsWith("t.me") || "t.me".equals(Uri.parse(link).getHost())) {
                if (Utils.appInstalledOrNot(context, "org.telegram.messenger")) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse("https://telegram.me/ExampleDealsChannel"));
                    myIntent.setPackage("org.telegram.messenger");
                    startActivity(myIntent);
                } else {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger");
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(viewIntent);
                }
            } else {
                // Any failed condition here (Chrome missing, disabled, or not bound) falls back to
                // callNewsMainActivity; an exception in this block is swallowed and nothing opens.
                if (Utils.appInstalledOrNot(context, "com.android.chrome")) {
                    try {
                        PackageManager pm = getPackageManager();
                        ApplicationInfo ai = pm.getApplicationInfo("com.android.chrome", 0);
                        boolean isEnabled = ai.enabled;
                        if (isEnabled) {
                            if (checkChromeVersion) {
                                // getSession can return null before the service connects; the
                                // Builder accepts a null session.
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());
                                // The checks run in order, so a link containing both "flipkart"
                                // and "amazon" gets the first toolbar color.
                                if (link.contains("flipkart")) {
                                    builder.setToolbarColor(Color.parseColor("#2874F0")).setShowTitle(true);
                                } else if (link.contains("amazon") || link.contains("amzn")) {
                                    builder.setToolbarColor(Color.parseColor("#232F3E")).setShowTitle(true);
                                } else {
                                    builder.setToolbarColor(Color.parseColor("#FFFFFF")).setShowTitle(true);
                                }

                                builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
                                builder.setExitAnimations(context, android.R.anim.slide_in_left,
                                        android.R.anim.slide_out_right);

                                Bitmap returnIcon = BitmapFactory.decodeResource(getResources(), R.drawable.back_icon);
                                builder.setCloseButtonIcon(returnIcon);

                                CustomTabsIntent customTabsIntent = builder.build();
                                CustomTabsHelper.addKeepAliveExtra(context, customTabsIntent.intent);
                                // Opens the URL in the Custom Tab with the chosen toolbar color,
                                // slide animations and back-icon close button.
                                customTabsIntent.launchUrl(context, Uri.parse(link));
                            } else {
                                callNewsMainActivity("Available Deals", link);
                            }
                        } else {
                            callNewsMainActivity("Available Deals", link);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    callNewsMainActivity("Available Deals", link);
                }
            }
        } else {
            showToast();
        }
    }

    private void callNewsMainActivity(String title, String link) {
        if (link.startsWith("https://play.go")) {
            Uri uri = Uri.parse(link);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(viewIntent);
        } else {
            Intent intent = new Intent(getApplicationContext(), WebVewActivity.class);
            intent.putExtra("page_title", title);
            intent.putExtra("page_link", link);
            startActivity(intent);
        }
    }

    /**
     * Static, so it holds no reference to the activity; it only logs navigation events.
     */
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            Log.w("ContentValues", "onNavigationEvent: Code = " + navigationEvent);
        }
    }

    /**
     * Returns null while there is no client. Otherwise it creates one session per cached state and
     * registers it with SessionHelper, reusing it on later calls until mClient is found null.
     */
    private CustomTabsSession getSession() {
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            mCustomTabsSession = mClient.newSession(new NavigationCallback());
            //Initialize the  session.
            SessionHelper.setCurrentSession(mCustomTabsSession);
        }

        return mCustomTabsSession;
    }

    /**
     * Does nothing when a client is already connected or no Custom Tabs provider package can be
     * found.
     */
    private void bindCustomTabsService() {
        if (mClient != null) return;

        if (TextUtils.isEmpty(mPackageNameToBind)) {
            mPackageNameToBind = CustomTabsHelper.getPackageNameToUse(getApplicationContext());
            if (mPackageNameToBind == null) return;
        }
        mConnection = new ServiceConnection(this);
        // The return value only says whether binding started; the client itself arrives later in
        // onServiceConnected.
        checkChromeVersion = CustomTabsClient.bindCustomTabsService(getApplicationContext(), mPackageNameToBind, mConnection);
    }

    public void showToast() {
        Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    private void makeStringReq() {
        // Shown before queuing and hidden in both the success and error listeners.
        progressBar.setVisibility(View.VISIBLE);
        setProgressBarIndeterminateVisibility(true);
        StringRequest strReq = new StringRequest(Request.Method.GET, "https://deals.example/online_shopping/getDeal.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Res :", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray mainObj = obj.getJSONArray("result");

                    int arrayLength = mainObj.length();
                    // The cache is overwritten only after "result" proved to be an array, so a
                    // response without it throws first and keeps the older cache. A failing
                    // element after this point still leaves the new response cached.
                    storeDealsJason.edit().putString("DEALS_OFFERS_JSON_VALUE", obj.toString()).apply();
                    for (int i = 0; i < arrayLength; i++) {
                        String title;
                        String imgLink = "";
                        String webLink = "";
                        JSONObject childJSONObject = mainObj.getJSONObject(i);

                        title = childJSONObject.getString("link");

                        imgLink = childJSONObject.getString("image");

                        webLink = childJSONObject.getString("link");

                        DealsData subCatData = new DealsData(title, imgLink, webLink);
                        listData.add(subCatData);
                    }
                } catch (Exception e) {
                    Log.d("JSON Exception1", e.toString());
                }

                // Runs even when parsing failed, so the spinner never stays up after a reply.
                progressBar.setVisibility(View.GONE);
                myCustomAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Res :", "Error: " + error.getMessage());
                // On a network error the list keeps what it already had; an empty list is filled
                // from the cached copy, if any.
                progressBar.setVisibility(View.GONE);
                if (listData.isEmpty()) {
                    offlineData();
                }
            }
        });
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread.
        requestQueueOfferDeal.add(strReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed to get the same finish-and-slide exit.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so that the slide animation replaces the default exit
        // transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so that no further queued requests are sent once the
        // activity is gone.
        requestQueueOfferDeal.stop();
        // Unbinding a connection that was never bound throws IllegalArgumentException, hence the
        // check on the bind result.
        if (checkChromeVersion) {
            getApplicationContext().unbindService(mConnection);
        }
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        // Later taps can now build sessions through getSession.
        mClient = client;
    }

    @Override
    public void onServiceDisconnected() {
        // On the next getSession call this drops the cached session and returns null, so taps fall
        // back to WebVewActivity until the service reconnects.
        mClient = null;
    }
}
