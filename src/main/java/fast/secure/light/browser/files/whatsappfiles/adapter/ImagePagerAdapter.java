/*
 * Supplies a ViewPager with one data-bound page per image URI, each page showing its position as
 * an "n / total" counter. Pages are added to and removed from the container directly, and the
 * page's root view serves as the key object.
 */
package fast.secure.light.browser.files.whatsappfiles.adapter;

import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page's root view as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page be destroyed and rebuilt after
        // notifyDataSetChanged, so updateList refreshes both the images and the counters.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImagePagerItemBinding pagerItem = DataBindingUtil.inflate(layoutInflater, R.layout.image_pager_item, container, false);
        pagerItem.setUris(list.get(position));
        // For example, the third of five images shows "3 / 5".
        pagerItem.imgCount.setText((position + 1) + " / " + list.size());
        container.addView(pagerItem.getRoot());
        return pagerItem.getRoot();
    }

    public void updateList(List<Uri> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
