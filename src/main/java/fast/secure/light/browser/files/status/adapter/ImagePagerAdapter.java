/*
 * Pager adapter that builds one page per URI, each showing a counter such as 3 / 10. It adds a
 * page to the container when the pager asks for it and removes the page when it is discarded. The
 * page's root view is the key object handed back to the pager, and updateList forces every page to
 * be rebuilt.
 */
package fast.secure.light.browser.files.status.adapter;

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
        // This check works because instantiateItem returns the page's root view itself as the key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImagePagerItemBinding imagePagerItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.image_pager_item, container, false);
        imagePagerItemBinding.setUris(list.get(position));
        // The expression is evaluated left to right, so position 2 in a list of 10 first computes
        // 2 + 1 = 3 and then produces the text 3 / 10.
        imagePagerItemBinding.imgCount.setText(position + 1 + " / " + list.size());
        container.addView(imagePagerItemBinding.getRoot());
        return imagePagerItemBinding.getRoot();
    }

    public void updateList(List<Uri> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged, so page contents and counters follow the new list.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores whatever it receives.
        return null;
    }
}
