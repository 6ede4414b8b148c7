/*
 * Lists PrivateNewsResult items with a title, source and image, and sends a tap either to a detail
 * screen or to the web view. Items with a non-empty description open PrivateNewsDetailActivity
 * with the item's fields as extras. Items without a description open WebVewActivity with their
 * link, provided the link is non-empty.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.WebVewActivity;
import fast.secure.light.browser.activity.PrivateNewsDetailActivity;
import fast.secure.light.browser.model.PrivateNewsResult;

import java.util.ArrayList;

public class PrivateNewsAdapter extends RecyclerView.Adapter<PrivateNewsAdapter.NewsViewHolder>{

    private final Context context;
    private final ArrayList<PrivateNewsResult> results;
    /**
     * The list is stored as given, not copied; every bind and every click reads from it by
     * position.
     */
    public PrivateNewsAdapter(Context context, ArrayList<PrivateNewsResult> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_pager_adapter, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {

        // Each field is written when non-null and cleared otherwise; title, source and image are
        // checked separately.
        if (results.get(position).getName() != null) {
            holder.privateNewsTitle.setText(results.get(position).getName());
        } else {
            holder.privateNewsTitle.setText("");
        }
        if (results.get(position).getSource() != null) {
            holder.privateNewsSource.setText(results.get(position).getSource());
        } else {
            holder.privateNewsSource.setText("");
        }
        if (results.get(position).getImage() != null) {
            Glide.with(context).load(results.get(position).getImage()).into(holder.privateNewsImg);
        } else {
            // Clearing cancels any load still pending for this recycled view, and the null
            // drawable removes any image a previous item left behind.
            Glide.with(context).clear(holder.privateNewsImg);
            holder.privateNewsImg.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(view -> {
            // The description decides the route: a non-empty description opens the detail screen
            // even when a link is present, and the link is used only as a fallback.
            if (!results.get(position).getDescription().equals("")){
                Intent intent = new Intent(context, PrivateNewsDetailActivity.class);
                // The detail screen receives the title, description, image, source and post date
                // under these five keys; any key changed here must also change wherever these
                // extras are read.
                intent.putExtra("newsTitle",results.get(position).getName());
                intent.putExtra("newDescription",results.get(position).getDescription());
                intent.putExtra("newsImage",results.get(position).getImage());
                intent.putExtra("newsSource",results.get(position).getSource());
                intent.putExtra("newsTimes",results.get(position).getPostdate());
                context.startActivity(intent);

            }else if (results.get(position).getLink() != null && !results.get(position).getLink().equals("")){
                Intent intent = new Intent(context, WebVewActivity.class);
                // Uses the same page_link extra as the other adapters that open WebVewActivity.
                intent.putExtra("page_link",results.get(position).getLink());
                context.startActivity(intent);
            }

        });

    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder{

        TextView privateNewsTitle,privateNewsSource;
        ImageView privateNewsImg;
        public NewsViewHolder(View itemView) {
            super(itemView);

            privateNewsTitle = itemView.findViewById(R.id.privateNewsTitle);
            privateNewsImg = itemView.findViewById(R.id.privateNewsImg);
            privateNewsSource = itemView.findViewById(R.id.privateNewsSource);
        }
    }
}
