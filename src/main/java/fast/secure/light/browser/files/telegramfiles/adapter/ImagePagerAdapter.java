/*
 * Supplies ViewPager pages, one per image URI, each inflated from image_pager_item with the URI
 * bound and a 'position / total' counter, for example '3 / 10' for index 2 of ten items. Each
 * page's root view is itself the page key: instantiateItem adds and returns it, isViewFromObject
 * compares against it, and destroyItem removes it.
 */
package fast.secure.light.browser.files.telegramfiles.adapter;

import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.ImagePagerItemBinding;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

  private List<Uri> list ;
  private final LayoutInflater layoutInflater;

    public ImagePagerAdapter(List<Uri> list, LayoutInflater layoutInflater) {
        this.list = list;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return (list!=null)?list.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object view) {
        container.removeView((View)view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        ImagePagerItemBinding imagePagerItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.image_pager_item, container, false);
        imagePagerItemBinding.setUris(list.get(pos));
        imagePagerItemBinding.imgCount.setText((pos + 1)  + " / " + list.size());
        container.addView(imagePagerItemBinding.getRoot());
        return imagePagerItemBinding.getRoot();
    }

    /**
     * Swapping the list rebuilds the visible pages only because getItemPosition returns
     * POSITION_NONE.
     */
    public void updateList(List<Uri> list){
        this.list = list ;
        notifyDataSetChanged();
    }

    /**
     * No page state is kept across recreation; saveState returns null and restoreState ignores
     * what it receives.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return  null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing page counts as gone on each notifyDataSetChanged, so the pager recreates
        // them and every counter shows the new total.
        return POSITION_NONE;
    }
}
