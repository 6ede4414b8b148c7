/*
 * Shows news sites as RecyclerView rows of a name and a logo. The caller's list is kept by
 * reference, so the caller adds entries and calls notifyDataSetChanged to refresh, and
 * getItemCount follows the list's current size. callFrom picks one row layout for every row, and
 * the stored context drives Glide's image loads.
 */
package fast.secure.light.browser.livenews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fast.secure.light.browser.R;
import fast.secure.light.browser.livenews.model.LiveNewsData;

import java.util.List;

public class NewsAppAdapter extends RecyclerView.Adapter<NewsAppAdapter.MyViewHolder> {
    private final List<LiveNewsData> homeAppList;
    private final String callFrom;
    private final Context context;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.appName);
            image = view.findViewById(R.id.appImage);
        }
    }

    public NewsAppAdapter(Context context, List<LiveNewsData> homeAppList, String callFrom) {
        this.homeAppList = homeAppList;
        this.callFrom = callFrom;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Only the exact string "Home" selects the home row layout; any other value, such as
        // "Bottom" from PlayNewsActivity, gets the bottom-bar layout.
        if (callFrom.equals("Home")) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_news_list, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_news_list, parent, false);

        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LiveNewsData data = homeAppList.get(position);
        holder.title.setText(data.getWebsiteName());
        // Glide shows the platform gallery icon until the logo loads, then sets the logo into this
        // recycled holder's image view.
        Glide.with(context)
                .load(data.getWebsiteImage())
                .placeholder(android.R.drawable.ic_menu_gallery)
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        return homeAppList.size();
    }
}
