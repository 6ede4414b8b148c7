/*
 * Shows a category's news list for one browser tab, first from the on-disk cache and then from a
 * network fetch. onCreateView loads the cache into the adapter and, under the rules in its
 * comment, calls getTabNewsData. That method fetches the category's feed list and passes it to
 * Utility's loader with this fragment as the callback. onTaskComplete then receives one batch at a
 * time, replaces or extends the list, and saves it back to the cache. The tab's BrowserFragment
 * and MainActivity come only from the four-argument constructor.
 */
package fast.secure.light.browser.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.Interface.ApiInterface;
import fast.secure.light.browser.Interface.CallBackListner;
import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.adapter.RSSNewsHomeAdapter;
import fast.secure.light.browser.customfile.ApiClient;
import fast.secure.light.browser.model.RSSApiDynamicResponce;
import fast.secure.light.browser.model.RSSNewsData;
import fast.secure.light.browser.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Response;

public class CustomNewsFragment extends Fragment implements CallBackListner {

    public RecyclerView fragment_home_recycler_view;
    private String tabCode;
    private RSSNewsHomeAdapter rssNewsHomeAdapter;
    /**
     * updatedArrayList backs both the adapter and the cache; rssNewsDataArrayList only holds the
     * current batch while it is built.
     */
    private ArrayList<Object> updatedArrayList, rssNewsDataArrayList;
    /**
     * The feed list from the last fetch; onTaskComplete reads each batch's author name from it by
     * index.
     */
    private ArrayList<RSSApiDynamicResponce.RSSApiData> rssApiDataArrayList;
    private ProgressBar fragment_more_news_progressbar;
    private int counter;
    /**
     * Set when a fetch's feeds are handed to the loader, and cleared by the first batch that comes
     * back.
     */
    private boolean isFirstBatch;
    private BrowserFragment browserFragment;
    private int tabPosition;
    private SharedPreferences preferencesNews;
    private MainActivity mainActivity;

    public CustomNewsFragment() {

    }

    public CustomNewsFragment(BrowserFragment browserFragment, MainActivity mainActivity, String tabCode, int tabPosition) {
        this.tabCode = tabCode;
        this.browserFragment = browserFragment;
        this.tabPosition = tabPosition;
        this.mainActivity = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no activity, as when the system rebuilt the fragment with the no-arg constructor,
        // no view is made and null is returned.
        if (mainActivity != null) {
            View view = inflater.inflate(R.layout.home_news_fragment, container, false);
            fragment_home_recycler_view = view.findViewById(R.id.fragment_home_recycler_view);
            fragment_more_news_progressbar = view.findViewById(R.id.fragment_more_news_progressbar);
            ImageView go_to_top_img = view.findViewById(R.id.go_to_top_img);
            preferencesNews = requireActivity().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);

            updatedArrayList = new ArrayList<>();
            rssNewsDataArrayList = new ArrayList<>();
            rssApiDataArrayList = new ArrayList<>();

            // If the cache cannot be read, the exception is printed and the list stays the empty
            // one made above.
            try {
                updatedArrayList = Utility.readRssNewsData(mainActivity, tabCode);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            rssNewsHomeAdapter = new RSSNewsHomeAdapter(mainActivity, browserFragment, updatedArrayList);
            fragment_home_recycler_view.setLayoutManager(new LinearLayoutManager(mainActivity));
            fragment_home_recycler_view.setAdapter(rssNewsHomeAdapter);

            // counter is per instance and grows only when a request is sent, so a view created
            // without a connection retries on the next creation. The first view made after a tab
            // was added or switched (MainActivity.isNewTab) shows only its cache, and clears the flag.
            if (!MainActivity.isNewTab && counter == 0) {
                if (Utility.checkInternetConnection(mainActivity)) {
                    getTabNewsData(tabCode);
                    counter++;
                }
            }
            MainActivity.isNewTab = false;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Scrolling resets MainActivity's back-press count; this listener exists only from
                // API 23.
                fragment_home_recycler_view.setOnScrollChangeListener((view1, i, i1, i2, i3) -> MainActivity.onBackCount = 0);
            }
            go_to_top_img.setOnClickListener(view13 -> goToTop());
            return view;
        }
        return null;
    }

    /**
     * Also expands the tab's app bar; does nothing before the view exists.
     */
    public void goToTop() {
        if (fragment_home_recycler_view != null) {
            fragment_home_recycler_view.scrollToPosition(0);
            browserFragment.app_bar_layout.setExpanded(true);
        }
    }

    /**
     * Fetches the feed list for a category. When the feeds are then loaded the progress bar is
     * shown, and it is hidden again in onTaskComplete. Failures do nothing, and the NEWS_CHECK
     * preference set to true skips loading the feeds.
     */
    private void getTabNewsData(String categoryName) {
        ApiInterface apiClient = ApiClient.getBaseUrl("http://news.example/News_Data/").create(ApiInterface.class);
        retrofit2.Call<RSSApiDynamicResponce> call = apiClient.getRssFeedData(categoryName);
        call.enqueue(new Callback<RSSApiDynamicResponce>() {
            @Override
            public void onResponse(retrofit2.Call<RSSApiDynamicResponce> call, Response<RSSApiDynamicResponce> response) {
                // Unsuccessful responses are ignored as well, so the cached list stays on screen.
                if (response.isSuccessful()) {
                    assert response.body() != null;
                    rssApiDataArrayList = response.body().getApiList();
                    if (!preferencesNews.getBoolean("NEWS_CHECK", false)) {
                        if (fragment_more_news_progressbar != null) {
                            fragment_more_news_progressbar.setVisibility(View.VISIBLE);
                        }
                        isFirstBatch = true;
                        // getInstance supplies this fragment, so the batches come back through
                        // onTaskComplete.
                        Utility.getInstance().loadNewsApi(rssApiDataArrayList, tabPosition, getInstance());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RSSApiDynamicResponce> call, Throwable t) {

            }
        });
    }

    /**
     * The first batch of a fetch to arrive clears the list, so a fresh fetch replaces the cached
     * items, and later batches append. Every non-empty batch rewrites the cache with the whole list.
     */
    @Override
    public void onTaskComplete(ArrayList<RSSNewsData> RSSNewsDataList, int position, int apiTabPosition) {
        if (isFirstBatch) {
            isFirstBatch = false;
            updatedArrayList.clear();
        }
        // Hidden on every batch, so it goes away after the first one.
        fragment_more_news_progressbar.setVisibility(View.GONE);
        rssNewsDataArrayList.clear();
        for (int i = 0; i < RSSNewsDataList.size(); i++) {
            RSSNewsData rssNewsData = new RSSNewsData(RSSNewsDataList.get(i).getTitle(), RSSNewsDataList.get(i).getLink(), RSSNewsDataList.get(i).getGuid(), RSSNewsDataList.get(i).getAuthor(), RSSNewsDataList.get(i).getThumbnail(), RSSNewsDataList.get(i).getDescription(), RSSNewsDataList.get(i).getContent());
            try {
                // Each item takes the author name of the feed at apiTabPosition. If that index is
                // outside the fetched feed list, the item is skipped and the trace printed; e.g.
                // apiTabPosition 2 with a 2-feed list drops the whole batch.
                String authorName = rssApiDataArrayList.get(apiTabPosition).getAuthorName();
                for (int j = 0; j < RSSNewsDataList.size(); j++) {
                    rssNewsData.setAuthor(authorName);
                }
                rssNewsDataArrayList.add(rssNewsData);
            } catch (IndexOutOfBoundsException exceptionNews) {
                exceptionNews.printStackTrace();
            }
        }

        // An empty batch leaves the adapter and the cache unchanged.
        if (rssNewsDataArrayList.size() > 0) {
            updatedArrayList.addAll(rssNewsDataArrayList);
            rssNewsHomeAdapter.notifyDataSetChanged();
            try {
                Utility.saveNewsDataInCache(mainActivity, updatedArrayList, tabCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackClick() {
        // Through CallBackListner, a back press on this tab returns the list to the top and shows
        // the app bar.
        goToTop();
    }

    @Override
    public void onRefreshNews(String categoryName) {
        // A refresh fetches again without the counter check in onCreateView, so it works after the
        // first fetch too.
        getTabNewsData(categoryName);
    }

    /**
     * Lets the anonymous Callback pass this fragment, since this inside it means the callback.
     */
    public CallBackListner getInstance() {
        return this;
    }
}
