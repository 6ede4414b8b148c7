/*
 * Binds a list of video Uris to grid cells, one data-bound cell per entry, with the save button
 * hidden. Tapping the thumbnail or the play button starts PlayVideoActivity and passes the Uri's
 * path in the video_url extra. setUriList swaps the list and redraws the grid. A null list gives a
 * count of 0, so getView is never called for it.
 */
package fast.secure.light.browser.files.downloads.adapter;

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
    private List<Uri> uriList;
    private final Context context;

    public VideoGridAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context) {
        this.layoutInflater = layoutInflater;
        this.uriList = uriList;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (uriList != null) {
            return uriList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (
                uriList != null) {
            return uriList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every cell has id 0, so the adapter offers no stable ids.
        return 0;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A cell is inflated and tagged with its holder only when no recycled view is passed;
        // otherwise the holder stored in the tag is reused.
        if (view == null) {
            VideoGridItemBinding itemBinding =
                    DataBindingUtil.inflate(layoutInflater, R.layout.video_grid_item, parent, false);
            holder = new ViewHolder(itemBinding);
            view = itemBinding.getRoot();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }



        holder.videoGridItemBindings.setUris(uriList.get(position));

        // The listener reads uriList when tapped, not when bound, so after setUriList a tap plays
        // whatever now sits at this position in the new list.
        holder.videoGridItemBindings.imageItem.setOnClickListener(view1 -> {
            // The path is fully decoded by Uri.getPath().
            String videoPath = uriList.get(position).getPath();
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", videoPath);
            context.startActivity(intent);
        });

        // Does the same as the thumbnail tap, so both targets open the same video.
        holder.videoGridItemBindings.playBtn.setOnClickListener(view1 -> {
            String videoPath = uriList.get(position).getPath();
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", videoPath);
            context.startActivity(intent);
        });
        // Hidden on every bind, so a recycled cell never shows it.
        holder.videoGridItemBindings.videoSave.setVisibility(View.GONE);
        return holder.view;
    }

    private static class ViewHolder {
        View view;
        VideoGridItemBinding videoGridItemBindings;

        ViewHolder(VideoGridItemBinding decArrayListItemBindings) {
            view = decArrayListItemBindings.getRoot();
            videoGridItemBindings = decArrayListItemBindings;
        }
    }
}
