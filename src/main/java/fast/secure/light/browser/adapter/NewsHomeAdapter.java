/*
 * Shows a mixed feed of news articles and ads in one RecyclerView, whose backing list holds plain
 * Objects. getItemViewType tells the two kinds apart by checking for
 * GetNewsDataModel.NewsContents, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item again to fill it. Both kinds share the same row layout, but ads
 * also show an ad label. Tapping either kind opens the item's link in WebVewActivity when Utility
 * reports a connection, or shows a toast otherwise.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.WebVewActivity;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.model.GetNewsDataModel;
import fast.secure.light.browser.model.MyAdsDataModels;
import fast.secure.light.browser.utils.Utility;

import java.util.ArrayList;

public class NewsHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; any item that is not a NewsContents counts as an
     * ad.
     */
    private static final int NEWS_ITEM_TYPE = 0;
    private static final int AD_ITEM_TYPE = 1;
    private final BrowserFragment browserFragment;
    private final Context mContext;
    private final ArrayList<Object> newsContentsArrayList;

    public NewsHomeAdapter(Context context, BrowserFragment browserFragment, ArrayList<Object> newsContentsArrayList) {
        this.newsContentsArrayList = newsContentsArrayList;
        mContext = context;
        this.browserFragment = browserFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_rssnews_adapter, parent, false);
        // Both holders wrap the same inflated layout; only AdsView also looks up the ad label
        // view.
        if (viewType == NEWS_ITEM_TYPE) {
            return new NewsView(view);
        } else {
            return new AdsView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item rather than read from the holder. It matches the
        // type the holder was created for at this position, which is why the cast below holds.
        if (getItemViewType(position) == NEWS_ITEM_TYPE) {
            NewsView newsView = (NewsView) holder;
            GetNewsDataModel.NewsContents currentItem = (GetNewsDataModel.NewsContents) newsContentsArrayList.get(position);

            // Title and source are written only when non-null, so a recycled row keeps its earlier
            // text for any null field.
            if (currentItem.getTitle() != null) {
                newsView.home_rss_news_title.setText(currentItem.getTitle());
            }
            if (currentItem.getContentSource() != null) {
                newsView.home_rss_news_type.setText(currentItem.getContentSource());
            }
            // With a thumbnail URL, Glide loads it and shows default_news while loading and on
            // error. Without one, clear cancels any earlier request on this recycled view so that
            // request cannot overwrite the default image set next.
            if (currentItem.getImagesData().getMainImageThumbnail().getShortURL() != null) {
                // Passing the fragment ties these requests to its lifecycle, so they pause and
                // stop along with it.
                Glide.with(browserFragment).load(currentItem.getImagesData().getMainImageThumbnail().getShortURL()).apply(new RequestOptions().placeholder(R.drawable.default_news).error(R.drawable.default_news)).into(newsView.home_rss_news_image);
            } else {
                Glide.with(browserFragment).clear(newsView.home_rss_news_image);
                newsView.home_rss_news_image.setImageResource(R.drawable.default_news);
            }

            holder.itemView.setOnClickListener(v -> {
                // The connection check runs at tap time, not at bind time, and uses
                // browserFragment.getActivity() as its context.
                if (Utility.checkInternetConnection(browserFragment.getActivity())) {
                    Intent mIntent = new Intent(mContext, WebVewActivity.class);
                    // Ads use the same "page_link" extra, so the web view opens either kind
                    // the same way.
                    mIntent.putExtra("page_link", currentItem.getContentURL());
                    mContext.startActivity(mIntent);
                } else {
                    Toast.makeText(mContext, "check internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            AdsView adsView = (AdsView) holder;
            // Every non-news item is cast to MyAdsDataModels.AdsData. The ad's description fills
            // the title view, and the ad's title fills the source view.
            MyAdsDataModels.AdsData currentItem = (MyAdsDataModels.AdsData) newsContentsArrayList.get(position);

            if (currentItem.getAdsDescription() != null) {
                adsView.home_rss_news_title.setText(currentItem.getAdsDescription());
            }
            if (currentItem.getAdsTitle() != null) {
                adsView.home_rss_news_type.setText(currentItem.getAdsTitle());
            }

            // The ad label is made visible on each bind of an ad row; news holders never look this
            // view up.
            adsView.home_rss_news_ads_tv.setVisibility(View.VISIBLE);
            // Ad images use the same default_news placeholder and error image as news thumbnails.
            Glide.with(browserFragment).load(currentItem.getAdsImage()).apply(new RequestOptions().placeholder(R.drawable.default_news).error(R.drawable.default_news)).into(adsView.home_rss_news_image);

            holder.itemView.setOnClickListener(v -> {
                if (Utility.checkInternetConnection(browserFragment.getActivity())) {
                    Intent mIntent = new Intent(mContext, WebVewActivity.class);
                    mIntent.putExtra("page_link", currentItem.getAdsLink());
                    mContext.startActivity(mIntent);
                } else {
                    Toast.makeText(mContext, "check internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts news and ads together, since both live in the one list.
        return newsContentsArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (newsContentsArrayList.get(position) instanceof GetNewsDataModel.NewsContents) {
            return NEWS_ITEM_TYPE;
        } else {
            return AD_ITEM_TYPE;
        }
    }

    public static class NewsView extends RecyclerView.ViewHolder {
        ImageView home_rss_news_image;
        TextView home_rss_news_title;
        TextView home_rss_news_type;

        public NewsView(View itemView) {
            super(itemView);

            home_rss_news_image = itemView.findViewById(R.id.home_rss_news_image);
            home_rss_news_title = itemView.findViewById(R.id.home_rss_news_title);
            home_rss_news_type = itemView.findViewById(R.id.home_rss_news_type);
        }


    }

    public static class AdsView extends RecyclerView.ViewHolder {
        ImageView home_rss_news_image;
        TextView home_rss_news_title;
        TextView home_rss_news_type;
        TextView home_rss_news_ads_tv;

        public AdsView(View itemView) {
            super(itemView);

            home_rss_news_image = itemView.findViewById(R.id.home_rss_news_image);
            home_rss_news_title = itemView.findViewById(R.id.home_rss_news_title);
            home_rss_news_type = itemView.findViewById(R.id.home_rss_news_type);
            home_rss_news_ads_tv = itemView.findViewById(R.id.home_rss_news_ads_tv);
        }


    }
}
