/*
 * Binds a list of image Uris to grid cells, one data-bound cell per entry. getView reuses the
 * holder stored in a recycled view's tag, hides the save button and hands the Uri to the binding.
 * setUriList swaps the list and redraws the grid. A null list gives a count of 0, so getView is
 * never called for it.
 */
package fast.secure.light.browser.files.downloads.adapter;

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
        // A cell is inflated and tagged with its holder only when no recycled view is passed.
        if (view == null) {
            ImageGridItemBinding itemBinding =
                    DataBindingUtil.inflate(layoutInflater, R.layout.image_grid_item, parent, false);
            holder = new ViewHolder(itemBinding);
            view = itemBinding.getRoot();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hidden on every bind, so a recycled cell never shows it.
        holder.imageGridItemBindings.imageSave.setVisibility(View.GONE);

        holder.imageGridItemBindings.setUris(uriList.get(position));



        return holder.view;
    }

    private static class ViewHolder {
        View view;
        ImageGridItemBinding imageGridItemBindings;

        ViewHolder(ImageGridItemBinding decArrayListItemBindings) {
            view = decArrayListItemBindings.getRoot();
            imageGridItemBindings = decArrayListItemBindings;
        }
    }
}
