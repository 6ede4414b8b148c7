/*
 * Backs a grid of video items from a list of file Uris, binding each Uri into a data-bound item
 * layout. Tapping either the image or the play button turns the Uri back into a plain path and
 * opens PlayVideoActivity with it. setUriList swaps in a new list and asks the grid to rebind.
 */
package fast.secure.light.browser.files.videos.adapter;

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
        // A null list is shown as empty rather than failing.
        if (uriList != null)
            return uriList.size();
        else return 0;

    }

    @Override
    public Object getItem(int position) {

        if (uriList != null)
            return uriList.get(position);
        else return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        // Without this call the grid keeps showing the old list until something else rebinds it.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            // A binding is created only for a fresh view; a recycled view brings back its holder,
            // and the binding with it, through its tag.
            VideoGridItemBinding videoGridItemBindings = DataBindingUtil.inflate(layoutInflater, R.layout.video_grid_item, parent, false);
            holder = new ViewHolder(videoGridItemBindings);
            holder.view = videoGridItemBindings.getRoot();
            holder.view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, since a recycled holder still holds the Uri of the position it showed
        // before.
        holder.videoGridItemBindings.setUris(uriList.get(position));


        // Strip the "file://" prefix and decode percent-escapes
        holder.videoGridItemBindings.imageItem.setOnClickListener(view -> {
            String uri = uriList.get(position).toString();
            String video_url = Uri.decode(uri.substring(7, uri.length()));
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", video_url);
            context.startActivity(intent);
        });

        // Does the same as a tap on the image.
        holder.videoGridItemBindings.playBtn.setOnClickListener(view -> {
            String uri = uriList.get(position).toString();
            String video_url = Uri.decode(uri.substring(7, uri.length()));
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("video_url", video_url);
            context.startActivity(intent);
        });

        return holder.view;

    }

    private static class ViewHolder {

        VideoGridItemBinding videoGridItemBindings;
        View view;

        ViewHolder(VideoGridItemBinding videoGridItemBindings) {
            // The root is kept so getView can return it and store the holder as its tag.
            view = videoGridItemBindings.getRoot();
            this.videoGridItemBindings = videoGridItemBindings;
        }
    }
}
