/*
 * Fills an AdapterView grid with data-bound image cells from a list of URIs, recycling each cell
 * through a view holder kept in its tag. setUriList swaps in a new list and triggers a redraw; a
 * null list shows no cells.
 */
package fast.secure.light.browser.files.whatsappfiles.adapter;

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
    /**
     * May be null; getCount then reports zero, so getView is never asked for a position.
     */
    private List<Uri> uriList;

    public ImageGridAdapter(LayoutInflater layoutInflater, List<Uri> uriList) {
        this.layoutInflater = layoutInflater;
        this.uriList = uriList;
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
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A binding is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag is reused and its binding gets the new URI.
        if (convertView == null) {
            ImageGridItemBinding imageGridItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.image_grid_item, parent, false);
            holder = new ViewHolder(imageGridItemBinding);
            holder.view = imageGridItemBinding.getRoot();
            holder.view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides the save button in every cell, recycled ones included.
        holder.imageGridItemBindings.imageSave.setVisibility(View.GONE);
        holder.imageGridItemBindings.setUris(uriList.get(position));
        return holder.view;
    }

    private static class ViewHolder {
        ImageGridItemBinding imageGridItemBindings;
        View view;

        ViewHolder(ImageGridItemBinding dataBinding) {
            view = dataBinding.getRoot();
            this.imageGridItemBindings = dataBinding;
        }
    }
}
