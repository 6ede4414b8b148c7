/*
 * Grid adapter that shows a data-bound thumbnail cell per video URI and opens PlayVideoActivity
 * when the thumbnail or its play button is tapped. Cells are recycled through a holder kept in the
 * view's tag. A null list counts as zero items, and setUriList replaces the list and refreshes the
 * grid. The launched activity receives the video location as a string extra named video_url.
 */
package fast.secure.light.browser.files.status.adapter;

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
        ViewHolder viewHolder;
        // A cell is inflated only when nothing is offered for reuse; otherwise the holder saved in
        // the tag is reused.
        if (convertView == null) {
            VideoGridItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.video_grid_item, parent, false);
            viewHolder = new ViewHolder(binding);
            viewHolder.view = binding.getRoot();
            viewHolder.view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both click listeners are set again on every bind, so a recycled cell opens the video for
        // its current position rather than the one it first showed.
        viewHolder.videoGridItemBindings.setUris(uriList.get(position));
        viewHolder.videoGridItemBindings.imageItem.setOnClickListener(v -> {
            // The list is read when the tap happens, so the click uses whichever list setUriList
            // last installed.
            Uri videoUri = uriList.get(position);
            String uri = "file".equals(videoUri.getScheme()) ? videoUri.getPath() : videoUri.toString();
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", uri);
            context.startActivity(intent);
        });
        viewHolder.videoGridItemBindings.playBtn.setOnClickListener(v -> {
            // Repeats the thumbnail's launch, so tapping either control starts the same playback.
            Uri videoUri = uriList.get(position);
            String uri = "file".equals(videoUri.getScheme()) ? videoUri.getPath() : videoUri.toString();
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", uri);
            context.startActivity(intent);
        });
        return viewHolder.view;
    }

    private static class ViewHolder {
        View view;
        VideoGridItemBinding videoGridItemBindings;

        ViewHolder(VideoGridItemBinding videoGridItemBindings) {
            this.view = videoGridItemBindings.getRoot();
            this.videoGridItemBindings = videoGridItemBindings;
        }
    }
}
