/*
 * Backs a grid of images with a list of URIs, binding each URI into the image_grid_item
 * data-binding layout. A null list shows as an empty grid, and setUriList swaps the list and
 * redraws.
 */
package fast.secure.light.browser.files.telegramfiles.adapter;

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

  /**
   * May be null; getCount then returns 0, so getView is never asked for a cell.
   */
  private List<Uri> uriList;
  private final LayoutInflater layoutInflater;

  public ImageGridAdapter(LayoutInflater layoutInflater, List<Uri> uriList) {
    this.layoutInflater = layoutInflater;
    this.uriList = uriList;
  }

  @Override
  public int getCount() {
    return (uriList!=null)?uriList.size():0;
  }

  @Override
  public Object getItem(int i) {
    return (uriList!=null)?uriList.get(i):null;
  }

  @Override
  public long getItemId(int i) {
    // Every cell reports id 0, so ids cannot tell cells apart.
    return 0;
  }

  public void setUriList(List<Uri> uriList) {
    this.uriList = uriList;
    notifyDataSetChanged();
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder;
    if (view == null) {
      // Inflated with the grid as parent but not attached, so the layout's parameters apply and
      // the grid adds the view itself.
      ImageGridItemBinding imageGridItemBindings = DataBindingUtil.inflate(layoutInflater, R.layout.image_grid_item, viewGroup, false);
      viewHolder = new ViewHolder(imageGridItemBindings);
      viewHolder.view = imageGridItemBindings.getRoot();
      viewHolder.view.setTag(viewHolder);
    } else viewHolder = (ViewHolder) view.getTag();

    // The layout reads the URI through its uris binding variable; a recycled cell gets the new URI
    // each time it is reused.
    viewHolder.imageGridItemBindings.setUris(uriList.get(i));
    return viewHolder.view;
  }

  private static class ViewHolder {
    ImageGridItemBinding imageGridItemBindings;
    View view;

    ViewHolder(ImageGridItemBinding imageGridItemBindings) {
      this.view = imageGridItemBindings.getRoot();
      this.imageGridItemBindings = imageGridItemBindings;
    }
  }
}
