/*
 * Shows a RecyclerView of image tiles from a list of AVSResults, loading each tile's image with
 * Glide. When a tile is tapped, it hands that item's name and link to the owning BrowserFragment.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.model.AVSResults;

import java.util.ArrayList;

public class HomeImagesRecyclerAdapter extends RecyclerView.Adapter<HomeImagesRecyclerAdapter.ImagesViewHolder> {

    private Context context;
    private ArrayList<AVSResults> modelsArrayList;
    private BrowserFragment browserFragment;

    public HomeImagesRecyclerAdapter(Context context, ArrayList<AVSResults> modelsArrayList, BrowserFragment browserFragment) {
        this.modelsArrayList = modelsArrayList;
        this.context = context;
        this.browserFragment = browserFragment;
    }

    @Override
    public ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homeimages_adapter, parent, false);
        return new ImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagesViewHolder holder, int position) {

        RequestOptions requestOptions = new RequestOptions();
        // AUTOMATIC lets Glide choose the disk caching for each image based on where the image was
        // loaded from.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Glide is bound to the adapter's context, so these loads follow that context's lifecycle.
        Glide.with(context).load(modelsArrayList.get(position).getImage()).apply(requestOptions).into(holder.imageView);

        // The tap reads the name and link at the bound position and passes them to the fragment's
        // onFilterUrl; the adapter itself does nothing else on tap.
        holder.imageView.setOnClickListener(view -> browserFragment.onFilterUrl(modelsArrayList.get(position).getName(), modelsArrayList.get(position).getLink()));
    }

    @Override
    public int getItemCount() {
        return modelsArrayList.size();
    }

    public class ImagesViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImagesViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.images);
        }
    }
}
