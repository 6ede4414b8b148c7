/*
 * Supplies a ViewPager with pages from a list of WebFragment instances that the caller owns. The
 * same list is used for the page count, the pages and the titles, and back presses are forwarded
 * to the page at a given position.
 */
package fast.secure.light.browser.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fast.secure.light.browser.fragment.WebFragment;

import java.util.ArrayList;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<WebFragment> fragmentArrayList;

    public TabsPagerAdapter(FragmentManager fm, ArrayList<WebFragment> fragmentArrayList) {
        // With this behavior, only the page being shown is resumed; the other pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentArrayList = fragmentArrayList;
    }

    @Override
    public int getCount() {
        return fragmentArrayList.size();
    }

    @NonNull
    @Override
    public WebFragment getItem(int position) {
        // Returns the stored instance from the list instead of building a new fragment.
        return fragmentArrayList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentArrayList.get(position).getName();
    }

    /**
     * Returns whatever the fragment's own onBackPress reports.
     */
    public boolean onBackPress(int position) {
        return getItem(position).onBackPress();
    }
}
