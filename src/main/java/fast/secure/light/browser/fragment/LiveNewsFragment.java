/*
 * Shows a three-column grid of live news sites and opens PlayNewsActivity with a site's link, name
 * and image when it is tapped while online. The data is a JSON object whose "result" array holds
 * rows with site_name, site_image and site_link, cached in shared preferences under
 * LIVE_NEWS_JSON_DATA. With no cache, the server response is parsed straight into the list and
 * cached. With a cache, the cached copy is shown at once, and a background request only rewrites
 * the cache, so new data appears the next time the view is created. Every path appends to
 * liveNewsDataList, which the adapter holds by reference, then notifies the adapter. The
 * CallBackListner methods do nothing here.
 */
package fast.secure.light.browser.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

import fast.secure.light.browser.Interface.CallBackListner;
import fast.secure.light.browser.R;
import fast.secure.light.browser.files.handler.ItemOffsetDecoration;
import fast.secure.light.browser.files.handler.RecyclerTouchListener;
import fast.secure.light.browser.livenews.activity.PlayNewsActivity;
import fast.secure.light.browser.livenews.adapter.NewsAppAdapter;
import fast.secure.light.browser.livenews.model.LiveNewsData;
import fast.secure.light.browser.model.RSSNewsData;
import fast.secure.light.browser.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveNewsFragment extends Fragment implements CallBackListner {

    /**
     * Recreated on each onCreateView and handed to the adapter, so adding to it and notifying is
     * how rows reach the screen.
     */
    private List<LiveNewsData> liveNewsDataList;
    private NewsAppAdapter newsAppAdapter;
    private RecyclerView recyclerViewNews;
    private RequestQueue requestQueueLiveNews;
    private SharedPreferences preferencesLiveNewsData;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_news, container, false);

        // A new queue per view; onDestroyView stops it.
        requestQueueLiveNews = Volley.newRequestQueue(requireActivity());
        liveNewsDataList = new ArrayList<>();

        preferencesLiveNewsData = requireActivity().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);

        recyclerViewNews = view.findViewById(R.id.newsRecyclerView);
        newsAppAdapter = new NewsAppAdapter(getActivity(), liveNewsDataList, "Home");
        // The linear manager set here is replaced a few lines below by a GridLayoutManager with 3
        // columns, and only the last one set takes effect.
        LinearLayoutManager favouritesLayout = new LinearLayoutManager(requireContext());
        recyclerViewNews.setLayoutManager(favouritesLayout);
        recyclerViewNews.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNews.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(requireContext(), R.dimen.margin_8);
        recyclerViewNews.addItemDecoration(itemDecoration);

        recyclerViewNews.setAdapter(newsAppAdapter);

        recyclerViewNews.addOnItemTouchListener(
                new RecyclerTouchListener(getActivity(), recyclerViewNews, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        if (Utils.isNetworkAvailable(requireActivity())) {

                            // The position indexes liveNewsDataList, the list the adapter
                            // displays.
                            LiveNewsData liveNewsData = liveNewsDataList.get(position);
                            String link = liveNewsData.getWebsiteLink();
                            String name = liveNewsData.getWebsiteName();
                            String image = liveNewsData.getWebsiteImage();

                            Intent intent = new Intent(getActivity(), PlayNewsActivity.class);
                            intent.putExtra("news_link", link);
                            intent.putExtra("news_title", name);
                            intent.putExtra("news_img", image);
                            startActivity(intent);
                        } else
                            Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLongClick(View viewOnLongClick, int position) {

                    }

                })
        );

        // The empty-string default stands for "nothing cached yet".
        if (Objects.equals(preferencesLiveNewsData.getString("LIVE_NEWS_JSON_DATA", ""), "")) {
            if (Utils.isNetworkAvailable(requireActivity())) {
                // Offline with no cache, only the dialog is shown and the list stays empty.
                makeVideoNewsStringReq();
            } else
                Utils.showNoConnectionDialog(requireActivity());
        } else {
            if (Utils.isNetworkAvailable(requireActivity())) {
                // This response is written only to the cache, not to the list, so it shows up on
                // the next view creation.
                updateVideoNewsStringReq();
            }
            // Parses the current cache synchronously, so it runs before the refresh response can
            // arrive.
            offlineVideoData();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueueLiveNews != null) {
            // Stops the queue's cache and network dispatchers once the view is gone.
            requestQueueLiveNews.stop();
        }
    }

    /**
     * Rebuilds rows from the cached JSON. A malformed cache or a row lacking a key is logged, and
     * the loop stops there. Rows added before the error stay in the list.
     */
    private void offlineVideoData() {
        try {
            String recvString = preferencesLiveNewsData.getString("LIVE_NEWS_JSON_DATA", "");
            JSONObject obj = new JSONObject(recvString);
            JSONArray jsonArray = obj.getJSONArray("result");
            int size = jsonArray.length();
            // The grid is hidden when "result" is empty, for example {"result":[]}.
            if (size > 0) {
                recyclerViewNews.setVisibility(View.VISIBLE);
            } else {
                recyclerViewNews.setVisibility(View.GONE);
            }
            // Each array element becomes one item, so a "result" of two rows adds two cells.
            for (int i = 0; i < size; i++) {
                JSONObject row = jsonArray.getJSONObject(i);

                String websiteName = row.getString("site_name");
                String websiteImage = row.getString("site_image");
                String websiteLink = row.getString("site_link");

                LiveNewsData videoNewsData = new LiveNewsData(websiteName, websiteImage, websiteLink);

                liveNewsDataList.add(videoNewsData);
            }
        } catch (final Exception ex) {
            Log.d("JSON Exception1", ex.toString());
        }
        // Outside the try, so the adapter is notified even after a parse failure.
        newsAppAdapter.notifyDataSetChanged();
    }

    private void updateVideoNewsStringReq() {

        String url = "https://app-backend.example/videonews/getVideoNews.php";
        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        // Parsing first means a body that is not a JSON object throws and leaves
                        // the old cache as it was. A valid object is stored even without a
                        // "result" array.
                        JSONObject jObj = new JSONObject(response);
                        preferencesLiveNewsData.edit().putString("LIVE_NEWS_JSON_DATA", jObj.toString()).apply();
                    } catch (final Exception ex) {
                        Log.d("JSON Exception1", ex.toString());
                    }
                }, error -> {
            // Failures are only logged; the cached copy already on screen stays.
            VolleyLog.d("Res :", "Error: " + error.getMessage());
        });
        requestQueueLiveNews.add(strReq);
    }

    private void makeVideoNewsStringReq() {

        String url = "https://app-backend.example/videonews/getVideoNews.php";

        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d("Res :", response);

                    try {
                        JSONObject jObj = new JSONObject(response);
                        // A missing "result" throws here, before the cache write, so such a
                        // response is neither shown nor cached.
                        JSONArray jsonArray = jObj.getJSONArray("result");
                        int size = jsonArray.length();
                        if (size > 0) {
                            recyclerViewNews.setVisibility(View.VISIBLE);
                        } else {
                            recyclerViewNews.setVisibility(View.GONE);
                        }
                        // Cached before the rows are parsed, so a bad row still leaves the whole
                        // response stored for later offline runs.
                        preferencesLiveNewsData.edit().putString("LIVE_NEWS_JSON_DATA", jObj.toString()).apply();
                        for (int i = 0; i < size; i++) {
                            JSONObject row = jsonArray.getJSONObject(i);

                            String websiteName = row.getString("site_name");
                            String websiteImage = row.getString("site_image");
                            String websiteLink = row.getString("site_link");

                            LiveNewsData videoNewsData = new LiveNewsData(websiteName, websiteImage, websiteLink);

                            liveNewsDataList.add(videoNewsData);
                        }
                    } catch (final Exception ex) {
                        Log.d("JSON Exception1", ex.toString());
                    }
                    // Runs on every response, including one whose parsing failed, since it sits
                    // outside the try.
                    newsAppAdapter.notifyDataSetChanged();

                }, error -> {
            VolleyLog.d("Res :", "Error: " + error.getMessage());
        });
        requestQueueLiveNews.add(strReq);
    }

    /**
     * Returns this fragment typed as its CallBackListner interface.
     */
    public CallBackListner getInstance() {
        return this;
    }


    /**
     * Not used by this fragment; the three callbacks are empty.
     */
    @Override
    public void onTaskComplete(ArrayList<RSSNewsData> rssDataList, int successResponse, int languageIndex) {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onRefreshNews(String s) {

    }
}
