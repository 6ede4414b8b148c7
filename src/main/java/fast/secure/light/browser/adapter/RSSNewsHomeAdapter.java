/*
 * Binds a list of RSS news items to a RecyclerView and turns every tenth row after the first into
 * a native ad slot. getItemViewType picks the row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills news rows with title, image and author and opens the item's
 * link in the BrowserFragment when tapped. Each ad holder starts its own ad request when it is
 * created. When an ad arrives, the holder fills a layout for that ad format and places it in its
 * frame, but only while the fragment is still added.
 */
package fast.secure.light.browser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.model.RSSNewsData;
import fast.secure.light.browser.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class RSSNewsHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int NEWS_ITEM_TYPE = 0;
    private static final int AD_ITEM_TYPE = 1;
    /**
     * Holds mixed objects. News positions must hold RSSNewsData or null, because onBindViewHolder
     * casts them. A null entry leaves the row unbound. Entries at ad positions are never read.
     */
    private final ArrayList<Object> rssNewsDataList;
    private final Context mContext;
    /**
     * Used to open tapped links, to inflate ad layouts, and to check isAdded() before an ad is
     * shown.
     */
    private final BrowserFragment browserFragment;


    public RSSNewsHomeAdapter(Context mContext, BrowserFragment browserFragment, ArrayList<Object> rssNewsDataList) {
        this.rssNewsDataList = rssNewsDataList;
        this.mContext = mContext;
        this.browserFragment = browserFragment;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_ITEM_TYPE) {
            // The ad layout is inflated with no parent, so its root layout params are not resolved
            // against the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_in_news_lists, null);
            return new AdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rssnews_adapter, parent, false);
            return new RSSNewsView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NEWS_ITEM_TYPE) {
            final RSSNewsView viewHolder = (RSSNewsView) holder;
            // A ClassCastException is thrown here if a news position holds anything other than
            // RSSNewsData.
            final RSSNewsData rssNewsData = (RSSNewsData) rssNewsDataList.get(position);
            if (rssNewsData != null) {
                // Html.fromHtml turns markup and entities in feed titles into styled text instead
                // of showing raw tags.
                viewHolder.home_rss_news_title.setText(Html.fromHtml(rssNewsData.getTitle()));
                Document doc = Jsoup.parse(rssNewsData.getDescription());
                Elements images = doc.select("img");
                // The description is parsed as HTML. Elements.attr returns the value from the
                // first matched img that has the attribute, and the abs: prefix asks jsoup for an
                // absolute URL.
                String imgSrc = images.attr("abs:src");
                if (imgSrc != null) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions = requestOptions.placeholder(R.drawable.default_news);
                    requestOptions = requestOptions.error(R.drawable.default_news);
                    Glide.with(mContext).load(imgSrc).apply(requestOptions).into(viewHolder.home_rss_news_image);
                }
                // The author value fills the type label. The label is hidden when the value is
                // null or empty, so empty rows do not leave a blank gap.
                String rssNewsPubDate = rssNewsData.getAuthor();
                if (rssNewsPubDate != null && !TextUtils.isEmpty(rssNewsPubDate)) {
                    viewHolder.home_rss_news_type.setVisibility(View.VISIBLE);
                    viewHolder.home_rss_news_type.setText(rssNewsPubDate);
                } else {
                    viewHolder.home_rss_news_type.setVisibility(View.GONE);
                }
                String rssNewsImages = rssNewsData.getThumbnail();
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.placeholder(R.drawable.default_news);
                requestOptions = requestOptions.error(R.drawable.default_news);
                // This thumbnail request targets the same ImageView as the description image
                // above. Glide clears the earlier request on that view, so the thumbnail is what
                // remains displayed.
                Glide.with(mContext).load(rssNewsImages).apply(requestOptions).into(viewHolder.home_rss_news_image);
                // The item is captured when the row is bound. The link opens in the fragment only
                // if the connectivity check passes; otherwise a short toast is shown.
                holder.itemView.setOnClickListener(v -> {
                    if (Utility.checkInternetConnection(mContext)) {
                        browserFragment.onWebViewLoad(rssNewsData.getTitle(), rssNewsData.getLink());
                    } else {
                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return rssNewsDataList.size();
    }

    // Every tenth position (except the first) is used as an ad slot.
    @Override
    public int getItemViewType(int position) {
        // For example, with 25 items, positions 10 and 20 return AD_ITEM_TYPE and position 0
        // returns NEWS_ITEM_TYPE. getItemCount still counts the ad slots, so they take the place
        // of list entries.
        return (position < rssNewsDataList.size() && position % 10 == 0 && position != 0) ? AD_ITEM_TYPE : NEWS_ITEM_TYPE;
    }


    public static class RSSNewsView extends RecyclerView.ViewHolder {
        ImageView home_rss_news_image;
        TextView home_rss_news_title;
        TextView home_rss_news_type;


        public RSSNewsView(View itemView) {
            super(itemView);
            home_rss_news_image = itemView.findViewById(R.id.home_rss_news_image);
            home_rss_news_title = itemView.findViewById(R.id.home_rss_news_title);
            home_rss_news_type = itemView.findViewById(R.id.home_rss_news_type);

        }
    }

    /**
     * The ad is requested in the constructor, not in onBindViewHolder. A new request is made only
     * when RecyclerView creates a new ad holder, and a recycled holder keeps its earlier ad.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);

            AdLoader.Builder builder = new AdLoader.Builder(mContext, "ca-app-pub-0000000000000000/0000000000");
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The system inflater is only checked for null here. The format handlers inflate
            // through the fragment's inflater instead.
            if (layoutInflater != null) {
                builder.forAppInstallAd(ad ->
                {
                    // Ads can arrive after the fragment is detached. In that case the result is
                    // dropped instead of inflating views for a fragment that is gone.
                    if (mContext == null || !browserFragment.isAdded()) {
                        return;
                    }
                    FrameLayout frameLayout = itemView.findViewById(R.id.ads_frame_layout);
                    @SuppressLint("InflateParams") NativeAppInstallAdView
                            adView = (NativeAppInstallAdView) browserFragment.getLayoutInflater().inflate(R.layout.banner_ads_install, null);
                    populateAppInstallAdView(ad, adView);
                    // The frame is cleared first, so a later ad replaces the earlier one instead
                    // of stacking below it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                });
                builder.forContentAd(ad -> {
                    if (mContext == null || !browserFragment.isAdded()) {
                        return;
                    }
                    FrameLayout frameLayout = itemView.findViewById(R.id.ads_frame_layout);
                    @SuppressLint("InflateParams") NativeContentAdView
                            adView = (NativeContentAdView) browserFragment.getLayoutInflater().inflate(R.layout.banner_ads_content, null);
                    populateContentAdView(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                });
            }

            // A failed load does nothing, so the frame keeps whatever the ad layout inflated by
            // default.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * When the ad has video, the static image view is hidden and not registered. Otherwise it is
     * registered and shows the first image, if any. setNativeAd is called last, after every asset
     * view has been assigned to the ad view.
     */
    public void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {

        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_banner_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_banner_body));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());

        ImageView adImage = (ImageView) adView.findViewById(R.id.appinstall_banner_image);
        if (vc.hasVideoContent()) {
            adImage.setVisibility(View.GONE);
        } else {
            adView.setImageView(adImage);
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            if (images.size() > 0) {
                adImage.setImageDrawable(images.get(0).getDrawable());
            }
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Assigns the headline, image and body views, then fills them. When the ad has no images, the
     * image view keeps whatever it showed before. setNativeAd runs after the assignments.
     */
    public static void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_banner_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_banner_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_banner_body));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());

        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        adView.setNativeAd(nativeContentAd);
    }

}
