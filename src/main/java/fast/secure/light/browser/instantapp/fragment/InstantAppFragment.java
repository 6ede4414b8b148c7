/*
 * Shows one tab of a link directory: a grid of sites loaded from a JSON endpoint and cached in
 * shared preferences, plus an auto-scrolling banner of deals filtered by tab category. On view
 * creation the fragment reads its endpoint URL and tab name from the arguments, fills the banner
 * from a separate cached JSON, and fills the grid from the cache or, when the cache is empty, from
 * the network. A tap opens the site in the messaging app, in a Custom Tab, or in the in-app
 * WebVewActivity, depending on the link and on whether the Custom Tabs service bound. listData is
 * the one list that the loaders append to, the adapter reads and the click handler indexes, so
 * every change to it is followed by notifyDataSetChanged. onDestroyView cancels pending requests,
 * dismisses the dialog and unbinds the service so nothing runs against a destroyed view.
 */
package fast.secure.light.browser.instantapp.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.github.demono.AutoScrollViewPager;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.WebVewActivity;
import fast.secure.light.browser.files.handler.ItemOffsetDecoration;
import fast.secure.light.browser.files.handler.RecyclerTouchListener;
import fast.secure.light.browser.instantapp.adapter.TopViewPagerAdapter;
import fast.secure.light.browser.instantapp.model.RequestCommonData;
import fast.secure.light.browser.model.SessionHelper;
import fast.secure.light.browser.shared.CustomTabsHelper;
import fast.secure.light.browser.shared.ServiceConnection;
import fast.secure.light.browser.shared.ServiceConnectionCallback;
import fast.secure.light.browser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstantAppFragment extends Fragment implements ServiceConnectionCallback {

    /**
     * Parallel lists handed to TopViewPagerAdapter: the image at index i goes with the link at
     * index i. Being static, they are shared by every instance of this fragment and are replaced
     * with new lists on each view creation.
     */
    private static ArrayList<String> slider_image_list, listOfAppsLink;
    /**
     * Both fields open the same preferences file; one holds the per-tab grid JSON, the other the
     * deals JSON under "CATEGORY_DEALS_OFFERS_JSON".
     */
    private SharedPreferences storeJason, preferencesCategoryDeals;
    private RelativeLayout relativeLayoutDeals;
    private ProgressDialog pDialog;
    private RequestQueue requestForData;
    private Context context;
    /**
     * Endpoint for the grid data, read from the "php_url" argument; both network loaders issue a
     * GET to it.
     */
    private String IMAGES_URL = "";
    /**
     * Grid items in display order. Loaders only append and never clear, so the adapter position
     * equals the index here.
     */
    private List<RequestCommonData> listData;
    private MyCommonCustomAdapter commonCustomAdapter;
    private String tabName = "";
    /**
     * Scratch buffer reused by onCreateView, offlineData and offlineCategoryDealsData; each
     * overwrites it before reading, so it carries no state between them.
     */
    private String jsonValue = "";
    private CustomTabsClient mClient;
    private CustomTabsSession mCustomTabsSession;
    private String mPackageNameToBind;
    /**
     * Holds the result of binding the Custom Tabs service; the click handler opens a Custom Tab
     * only when this is true.
     */
    private boolean checkChromeVersion = false;
    private TopViewPagerAdapter topViewPagerAdapter;
    /**
     * Non-null only when a bind succeeded, which is what lets onDestroyView call unbindService
     * just for a live connection.
     */
    private ServiceConnection mConnection;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Precondition: the arguments bundle must be set and carry "php_url" and "tab_name"; both
        // strings feed the network request and the cache key.
        Bundle extras = getArguments();
        IMAGES_URL = extras.getString("php_url");
        tabName = extras.getString("tab_name");

        View view = inflater.inflate(R.layout.fragment_common, container, false);

        requestForData = Volley.newRequestQueue(requireActivity());
        storeJason = requireActivity().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        preferencesCategoryDeals = requireActivity().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        listData = new ArrayList<>();

        context = getActivity();

        RecyclerView recyclerView = view.findViewById(R.id.gridView);
        commonCustomAdapter = new MyCommonCustomAdapter(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity().getBaseContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(requireActivity(), R.dimen.margin_8));
        recyclerView.setAdapter(commonCustomAdapter);

        // Binding starts here so the client may already be connected by the time the user taps an
        // item; getSession returns null until onServiceConnected runs.
        bindCustomTabsService();

        slider_image_list = new ArrayList<>();
        listOfAppsLink = new ArrayList<>();
        relativeLayoutDeals = view.findViewById(R.id.topDealsLayout);
        AutoScrollViewPager mViewPager = view.findViewById(R.id.deals_vp_slider);

        topViewPagerAdapter = new TopViewPagerAdapter(getActivity(), slider_image_list, listOfAppsLink);
        // The banner adapter exists before this call because offlineCategoryDealsData fills its
        // lists and then notifies it.
        offlineCategoryDealsData(tabName);
        mViewPager.setAdapter(topViewPagerAdapter);
        mViewPager.startAutoScroll(1000);
        mViewPager.setSlideInterval(3500);
        mViewPager.setCycle(true);

        // Cache key is the tab name plus a suffix, e.g. tab "Food" reads "Food_JSON_VALUE"; each
        // tab therefore keeps its own cached response.
        jsonValue = storeJason.getString(tabName + "_JSON_VALUE", "");
        // With no cache, the grid is filled only from the network, and stays empty offline. With a
        // cache, the grid shows the cached entries at once while updateRecords refreshes the
        // stored copy in the background.
        if (jsonValue.equals("")) {
            if (Utils.isNetworkAvailable(requireActivity())) {
                makeStringReq();
            }
        } else {
            if (Utils.isNetworkAvailable(requireActivity())) {
                updateRecords();
            }
            offlineData();
        }

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                if (Utils.isNetworkAvailable(requireActivity())) {

                    // The position is used directly as an index into listData, which holds because
                    // the adapter draws its rows from this same list.
                    RequestCommonData data = listData.get(position);
                    String websiteLink = data.getWebsiteLink();
                    String websiteName = data.getWebsiteName();

                    // A link on the t.me host goes this way. Telegram is opened on a fixed
                    // channel URL, not on websiteLink.
                    if (websiteLink.startsWith("t.me") || "t.me".equals(Uri.parse(websiteLink).getHost())) {
                        // When the messaging app is not installed, its store page is opened
                        // instead so the user can get it.
                        if (Utils.appInstalledOrNot(context, "org.telegram.messenger")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://telegram.me/ExampleDealsChannel"));
                            intent.setPackage("org.telegram.messenger");
                            startActivity(intent);
                        } else {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger");
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            startActivity(marketIntent);
                        }
                    } else if (Utils.appInstalledOrNot(requireActivity(), "com.android.chrome")) {
                        try {
                            boolean appEnabled = requireActivity().getPackageManager().getApplicationInfo("com.android.chrome", 0).enabled;

                            if (appEnabled) {
                                if (checkChromeVersion) {
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());

                                    // Toolbar color is chosen by an exact, case-sensitive match on
                                    // the site name; names that differ only in spacing or case
                                    // need their own case labels, as the paired labels show. Any
                                    // unlisted name uses the app's primary color.
                                    switch (websiteName) {
                                        case "Uber": {
                                            builder.setToolbarColor(Color.parseColor("#000000")).setShowTitle(true);
                                            break;
                                        }
                                        case "Dominos Pizza": {
                                            builder.setToolbarColor(Color.parseColor("#195ca3")).setShowTitle(true);
                                            break;
                                        }
                                        case "Myntra": {
                                            builder.setToolbarColor(Color.parseColor("#FFFFFF")).setShowTitle(true);
                                            break;
                                        }
                                        case "Flipkart": {
                                            builder.setToolbarColor(Color.parseColor("#2874F0")).setShowTitle(true);
                                            break;
                                        }
                                        case "Snapdeal": {
                                            builder.setToolbarColor(Color.parseColor("#E40046")).setShowTitle(true);
                                            break;
                                        }
                                        case "2 Gud By Flipkart": {
                                            builder.setToolbarColor(Color.parseColor("#DA2234")).setShowTitle(true);
                                            break;
                                        }
                                        case "Amazon": {
                                            builder.setToolbarColor(Color.parseColor("#232F3E")).setShowTitle(true);
                                            break;
                                        }
                                        case "Tata Cliq":
                                        case "TataCliq": {
                                            builder.setToolbarColor(Color.parseColor("#212121")).setShowTitle(true);
                                            break;
                                        }
                                        case "LimeRoad":
                                        case "Clovia":
                                        case "Limeroad":
                                        case "Shoppers Stop": {
                                            builder.setToolbarColor(Color.parseColor("#000000")).setShowTitle(true);
                                            break;
                                        }
                                        case "BookMyShow": {
                                            builder.setToolbarColor(Color.parseColor("#333545")).setShowTitle(true);
                                            break;
                                        }
                                        case "Hopscotch": {
                                            builder.setToolbarColor(Color.parseColor("#ed54a4")).setShowTitle(true);
                                            break;
                                        }
                                        case "OYO":
                                        case "Oyo Rooms": {
                                            builder.setToolbarColor(Color.parseColor("#d92042")).setShowTitle(true);
                                            break;
                                        }
                                        case "Voonik": {
                                            builder.setToolbarColor(Color.parseColor("#57008f")).setShowTitle(true);
                                            break;
                                        }
                                        default: {
                                            builder.setToolbarColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary)).setShowTitle(true);
                                            break;
                                        }
                                    }

                                    // Start animations slide the tab in from the right; exit
                                    // animations reverse that when the tab is closed with the
                                    // custom back icon.
                                    builder.setStartAnimations(requireActivity(), R.anim.slide_in_right_long, R.anim.slide_out_left_long);
                                    builder.setExitAnimations(requireActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                    builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.back_icon));

                                    CustomTabsIntent customTabsIntent = builder.build();
                                    CustomTabsHelper.addKeepAliveExtra(requireActivity(), customTabsIntent.intent);
                                    customTabsIntent.launchUrl(requireActivity(), Uri.parse(websiteLink));
                                } else {
                                    callCommonAct(websiteName, websiteLink);
                                }
                            } else {
                                callCommonAct(websiteName, websiteLink);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        callCommonAct(websiteName, websiteLink);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        return view;
    }

    /**
     * Rebuilds grid items from the cached JSON, expected as
     * {"result":[{"site_name","site_image","site_link"}, ...]}. If an entry lacks a key, parsing
     * stops there: earlier entries stay in listData and the adapter is still notified.
     */
    private void offlineData() {
        try {
            jsonValue = storeJason.getString(tabName + "_JSON_VALUE", "");
            JSONObject arr = new JSONObject(jsonValue);
            JSONArray mainArray = arr.getJSONArray("result");
            int arrayLength = mainArray.length();

            for (int i = 0; i < arrayLength; i++) {
                JSONObject jb = mainArray.getJSONObject(i);

                String site_name = jb.getString("site_name");
                String site_image = jb.getString("site_image");
                String site_link = jb.getString("site_link");
                RequestCommonData site = new RequestCommonData(site_name, site_image, site_link);
                listData.add(site);
            }
        } catch (Exception e) {
            Log.d("JSON Exception1", e.toString());
        }
        commonCustomAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a site inside the app, passing the title and URL as the "page_title" and "page_link"
     * extras that WebVewActivity reads.
     */
    private void callCommonAct(String title, String link) {
        Intent commonAct = new Intent(requireActivity(), WebVewActivity.class);
        commonAct.putExtra("page_title", title);
        commonAct.putExtra("page_link", link);
        requireActivity().startActivity(commonAct);
    }

    /**
     * Creating or retrieving an existing CustomTabsSession.
     *
     * @return A CustomTabsSession.
     */
    private CustomTabsSession getSession() {
        // With no connected client the cached session is dropped and null is returned, so a
        // session from an earlier connection is never reused after a disconnect.
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            // The session is created lazily once per client and cached, so repeated taps share one
            // session.
            mCustomTabsSession = mClient.newSession(new NavigationCallback());

            //Initialize SessionHelper
            SessionHelper.setCurrentSession(mCustomTabsSession);
        }
        return mCustomTabsSession;
    }


    /**
     * Binds the fragment to the Custom Tabs Service.
     */
    private void bindCustomTabsService() {
        // Returns early when already connected, so a second call does not bind twice.
        if (mClient != null) return;

        if (TextUtils.isEmpty(mPackageNameToBind)) {
            mPackageNameToBind = CustomTabsHelper.getPackageNameToUse(getActivity());
            // No package supporting Custom Tabs was found; checkChromeVersion stays false and
            // every tap falls back to the in-app activity.
            if (mPackageNameToBind == null) return;
        }

        ServiceConnection connection = new ServiceConnection(this);
        // The connection reports back through this fragment's onServiceConnected and
        // onServiceDisconnected, which set and clear mClient.
        checkChromeVersion = CustomTabsClient.bindCustomTabsService(requireActivity(), mPackageNameToBind, connection);
        if (checkChromeVersion) mConnection = connection;
    }

    /**
     * Logs navigation events of the Custom Tabs session.
     */
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            Log.w("ContentValues", "onNavigationEvent: Code = " + navigationEvent);
        }
    }

    /**
     * Refreshes only the stored copy of the tab's JSON; listData and the grid are left alone.
     * Because the request is asynchronous and offlineData runs right after it is queued, the
     * screen shows the older cache and the new data appears on the next view creation.
     */
    private void updateRecords() {
        StringRequest strReq = new StringRequest(Request.Method.GET, IMAGES_URL, response -> {
            Log.d("Res :", response);
            try {
                JSONObject obj = new JSONObject(response);
                // The response is stored only if it parses as a JSON object, so a malformed reply
                // never overwrites a good cache.
                storeJason.edit().putString(tabName + "_JSON_VALUE", obj.toString()).apply();
            } catch (Exception e) {
                Log.d("JSON Exception1", e.toString());
            }
        }, error -> VolleyLog.d("Res :", "Error: " + error.getMessage()));
        requestForData.add(strReq);
    }

    /**
     * Loads the grid when no cache exists, showing a non-cancelable progress dialog that is
     * dismissed on both the success and the error path.
     */
    private void makeStringReq() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.GET, IMAGES_URL, response -> {
            Log.d("Res :", response);

            try {
                JSONObject obj = new JSONObject(response);
                JSONArray eventsArray = obj.getJSONArray("result");
                int arrayLength1 = eventsArray.length();
                // The whole response is cached before the entries are parsed, so a later entry
                // that fails to parse still leaves the full response stored for offlineData to
                // retry next time.
                storeJason.edit().putString(tabName + "_JSON_VALUE", obj.toString()).apply();

                for (int i = 0; i < arrayLength1; i++) {
                    JSONObject jb = eventsArray.getJSONObject(i);
                    String site_name = jb.getString("site_name");
                    String site_image = jb.getString("site_image");
                    String site_link = jb.getString("site_link");
                    RequestCommonData site = new RequestCommonData(site_name, site_image, site_link);
                    listData.add(site);
                }
            } catch (Exception e) {
                Log.d("JSON Exception1", e.toString());
            }

            // Dismissing before notifying keeps the dialog from covering the grid once it fills; a
            // missing "result" array still reaches this line with an empty grid.
            if (pDialog.isShowing()) pDialog.dismiss();
            commonCustomAdapter.notifyDataSetChanged();
        }, error -> {
            VolleyLog.d("Res :", "Error: " + error.getMessage());
            if (pDialog.isShowing()) pDialog.dismiss();
        });

        requestForData.add(strReq);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Called when the Custom Tabs service is connected.
     *
     * @param client Reference to the new {@link CustomTabsClient}.
     */
    @Override
    public void onServiceConnected(CustomTabsClient client) {
        // Once this sets the client, the next getSession call can create a session.
        mClient = client;
    }

    /**
     * Called when the Custom Tabs service is disconnected.
     */
    @Override
    public void onServiceDisconnected() {
        // Clearing the client makes the next getSession return null and discard its cached
        // session.
        mClient = null;
    }

    @Override
    public void onDestroyView() {
        // Cancelling every queued request keeps late Volley callbacks from touching the dialog or
        // adapter after the view is gone.
        requestForData.cancelAll(request -> true);
        requestForData.stop();
        // A dialog still showing when the view is destroyed is dismissed here so its window is not
        // left attached to a finishing activity.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        if (mConnection != null) {
            // The fields are cleared together so that a later onCreateView binds afresh instead of
            // reusing a stale client or session.
            requireActivity().unbindService(mConnection);
            mConnection = null;
            mClient = null;
            mCustomTabsSession = null;
        }
        // The banner adapter holds its own service binding, which is released alongside this
        // fragment's.
        topViewPagerAdapter.unbindCustomTabsService();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the banner from the cached deals JSON, keeping only entries whose "category" equals
     * the given tab name, e.g. tab "Food" keeps entries with category "Food". Both lists are
     * cleared first so entries are not duplicated.
     */
    private void offlineCategoryDealsData(String forCategory) {
        slider_image_list.clear();
        listOfAppsLink.clear();
        try {
            jsonValue = preferencesCategoryDeals.getString("CATEGORY_DEALS_OFFERS_JSON", "");
            JSONObject arr = new JSONObject(jsonValue);
            JSONArray mainArray = arr.getJSONArray("result");
            int arrayLength = mainArray.length();

            for (int i = 0; i < arrayLength; i++) {
                JSONObject jb = mainArray.getJSONObject(i);

                String image_links = jb.getString("links");
                String image_string = jb.getString("image");

                String image_category = jb.getString("category");
                if (forCategory.equals(image_category)) {
                    slider_image_list.add(image_string);
                    listOfAppsLink.add(image_links);
                }

                // Visibility is set after each parsed entry, so the last entry processed decides
                // it: shown once any match is found, hidden while none has been. An empty array or
                // unparsable JSON leaves the visibility as the layout defines it.
                if (slider_image_list.size() > 0) {
                    relativeLayoutDeals.setVisibility(View.VISIBLE);
                } else {
                    relativeLayoutDeals.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.d("JSON Exception1", e.toString());
        }
        // Runs even after a parse failure, so the pager reflects whatever matches were added
        // before it stopped.
        topViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Inner class so it can read the fragment's listData and context directly; the item count and
     * each bound row follow that list.
     */
    class MyCommonCustomAdapter extends RecyclerView.Adapter<MyCommonCustomAdapter.MyViewHolder> {
        LayoutInflater inflater;

        MyCommonCustomAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            RequestCommonData data = listData.get(position);

            holder.title.setText(data.getWebsiteName());

            String image = data.getWebsiteImage();
            String res = image.substring(image.lastIndexOf("/") + 1);

            if (res.equals("")) {
                // Text-only tiles center the title in the cell at 20dp and clear any image a
                // recycled holder may still show.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                holder.title.setLayoutParams(params);
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                Glide.with(context).clear(holder.image);
            } else {
                // Restores the layout params and size captured when the holder was created;
                // without this, a recycled holder that once showed a text-only tile would keep the
                // centered 20dp title.
                holder.title.setLayoutParams(holder.titleParams);
                // The saved size came from getTextSize, which is in pixels, so it must be
                // reapplied in pixel units.
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.titleSize);
                Glide.with(context)
                        .load(data.getWebsiteImage()).placeholder(android.R.drawable.gallery_thumb)
                        .into(holder.image);
            }
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView title;
            ImageView image;
            /**
             * The title's original layout params and pixel text size, captured once per holder so
             * onBindViewHolder can undo the text-only styling.
             */
            ViewGroup.LayoutParams titleParams;
            float titleSize;

            MyViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.commonName);
                image = itemView.findViewById(R.id.commonImage);
                titleParams = title.getLayoutParams();
                titleSize = title.getTextSize();
            }
        }
    }
}
