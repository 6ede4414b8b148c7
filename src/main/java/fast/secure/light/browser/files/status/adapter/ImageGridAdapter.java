/*
 * Grid adapter that shows one data-bound image cell per URI in a replaceable list. Cell views are
 * reused through a holder stored in each view's tag. A null list counts as zero items, and
 * setUriList swaps the list and asks the grid to redraw.
 */
package fast.secure.light.browser.files.status.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.ImageGridItemBinding;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private List<Uri> uriList;

    public ImageGridAdapter(LayoutInflater layoutInflater, List<Uri> uriList) {
        this.layoutInflater = layoutInflater;
        this.uriList = uriList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid can be attached before any data arrives.
        return uriList != null ? uriList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return uriList != null ? uriList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot be used to tell items apart.
        return 0;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when no recycled view is offered. The holder is stored as
        // the view's tag so that a recycled view can be rebound without inflating again.
        if (convertView == null) {
            ImageGridItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.image_grid_item, parent, false);
            viewHolder = new ViewHolder(binding);
            viewHolder.view = binding.getRoot();
            viewHolder.view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding must run on every call, because a recycled cell still shows the URI from its
        // previous position.
        viewHolder.imageGridItemBindings.setUris(uriList.get(position));
        return viewHolder.view;
    }

    private static class ViewHolder {
        View view;
        ImageGridItemBinding imageGridItemBindings;

        ViewHolder(ImageGridItemBinding imageGridItemBindings) {
            this.view = imageGridItemBindings.getRoot();
            this.imageGridItemBindings = imageGridItemBindings;
        }
    }
}
