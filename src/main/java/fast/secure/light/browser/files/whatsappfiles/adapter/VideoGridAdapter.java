/*
 * Fills a grid with data-bound video cells from a list of file URIs. Tapping a cell's image or its
 * play button opens PlayVideoActivity with the decoded file path. Cells are recycled through a
 * holder kept in the view tag, and setUriList swaps the list and redraws.
 */
package fast.secure.light.browser.files.whatsappfiles.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.VideoGridItemBinding;
import fast.secure.light.browser.files.storage.activity.PlayVideoActivity;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * May be null, which leaves the grid empty; setUriList replaces the list rather than merging
     * into it.
     */
    private List<Uri> uriList;

    public VideoGridAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context) {
        this.layoutInflater = layoutInflater;
        this.uriList = uriList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return uriList != null ? uriList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return uriList != null ? uriList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0.
        return 0;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            VideoGridItemBinding videoGridItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.video_grid_item, parent, false);
            holder = new ViewHolder(videoGridItemBinding);
            holder.view = videoGridItemBinding.getRoot();
            holder.view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.videoGridItemBindings.setUris(uriList.get(position));
        // Listeners are reattached on every bind, so a recycled cell opens the video at its
        // current position rather than the one it was first built for.
        holder.videoGridItemBindings.imageItem.setOnClickListener(v -> {

            String url = uriList.get(position).toString();
            url = url.substring(7, url.length());
            // All percent escapes are decoded, so the example above ends as "/sdcard/a b.mp4".
            url = Uri.decode(url);

            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", url);
            context.startActivity(intent);
        });
        // Does the same path extraction and launch as the image tap, so both controls open the
        // same video.
        holder.videoGridItemBindings.playBtn.setOnClickListener(v -> {

            String url = uriList.get(position).toString();
            url = url.substring(7, url.length());
            url = Uri.decode(url);

            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", url);
            context.startActivity(intent);
        });
        // Hides the save button in every cell, recycled ones included.
        holder.videoGridItemBindings.videoSave.setVisibility(View.GONE);
        return holder.view;
    }

    private static class ViewHolder {
        VideoGridItemBinding videoGridItemBindings;
        View view;

        ViewHolder(VideoGridItemBinding dataBinding) {
            view = dataBinding.getRoot();
            this.videoGridItemBindings = dataBinding;
        }
    }
}
