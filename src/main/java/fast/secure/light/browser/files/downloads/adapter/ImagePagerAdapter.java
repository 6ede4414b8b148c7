/*
 * Pages through a list of image Uris, inflating a fresh data-bound page for each position along
 * with a counter. Pages are never reused: destroyItem removes the view, and getItemPosition makes
 * updateList rebuild every page. Pager state is neither saved nor restored.
 */
package fast.secure.light.browser.files.downloads.adapter;

import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.ImagePagerItemBinding;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<Uri> list;
    private final LayoutInflater layoutInflater;

    public ImagePagerAdapter(List<Uri> list, LayoutInflater layoutInflater) {
        this.list = list;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        if (this.list != null) {
            return this.list.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImagePagerItemBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.image_pager_item, container, false);

        itemBinding.setUris(list.get(position));
        // position is 0-based, so the first of ten pages reads 1 / 10.
        itemBinding.imgCount.setText((position + 1) + " / " + list.size());
        container.addView(itemBinding.getRoot());

        return itemBinding.getRoot();
    }

    public void updateList(List<Uri> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE for every page makes notifyDataSetChanged drop and recreate all pages,
        // which keeps the counters and Uris in step with the new list.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
