/*
 * Shows the browser's main menu as a grid of labelled icons and turns each tap into a call on
 * MainActivity. setMenuOnGridView rebuilds the grid from the static name and icon arrays and swaps
 * in toggle icons from the saved preferences. It runs again on resume and after each toggle, so
 * the icons match the new state. The activity and preferences come only from the one-argument
 * constructor; with the no-arg constructor, taps do nothing and the grid keeps the default icons.
 */
package fast.secure.light.browser.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.adapter.CustomMyListAdapter;
import fast.secure.light.browser.utils.StaticArrays;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomMenuFragment extends Fragment {

    private SharedPreferences sharedPreferences;
    private GridView gridView;
    private MainActivity mainActivity;

    public CustomMenuFragment() {

    }

    public CustomMenuFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Reads the same named preference file that the bookmark and news screens use.
        sharedPreferences = mainActivity.getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_menu_fragment, container, false);
        gridView = view.findViewById(R.id.custom_menuGrid);
        setMenuOnGridView();
        // Grid positions follow the order of the static menu arrays, so each case number is tied
        // to that order.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {

            if (mainActivity != null) {
                switch (position) {
                    case 0://myDownloads
                        mainActivity.onMyVideosClicked();
                        break;
                    case 1://History
                        mainActivity.onHistoryClicked();
                        break;
                    case 2://Downloads
                        mainActivity.onDownloadClicked();
                        break;
                    case 3://Ads-Block
                        // Without a premium level of at least 1, the premium layout is shown
                        // instead of toggling ad blocking, and the icons are not rebuilt.
                        int premieumFeature = sharedPreferences.getInt("premieumFeature", 0);
                        if (premieumFeature < 1) {
                            mainActivity.premieum_feature_layout.setVisibility(View.VISIBLE);
                            mainActivity.hideBottomMenuBar();
                            break;
                        }
                        mainActivity.onAdsBlockClicked();
                        // Rebuilt after the toggle so the ad-block icon follows the newly saved
                        // flag; the other toggles below do the same.
                        setMenuOnGridView();
                        break;
                    case 4://bookmarks
                        mainActivity.onBookmarkClicked();
                        break;
                    case 5://incognito
                        mainActivity.onIncognitoClicked();
                        setMenuOnGridView();
                        break;
                    case 6://Clear
                        mainActivity.onClearDataClicked();
                        break;
                    case 7://setting
                        mainActivity.onSettingClicked();
                        break;
                    case 8://full-screen
                        mainActivity.onFullScreenClicked();
                        setMenuOnGridView();
                        break;
                    case 9://Night-Mode
                        mainActivity.onNightModeClicked();
                        setMenuOnGridView();
                        break;
                    case 10://desktop
                        mainActivity.onDesktopViewClicked();
                        setMenuOnGridView();
                        break;
                    case 11://Exit
                        // No break here: it falls through to default, and the menu bar is still
                        // hidden after finish.
                        mainActivity.finish();
                    default:
                        break;
                }
                // Runs after every tap, including the premium branch, which has already hidden it.
                mainActivity.hideBottomMenuBar();
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuOnGridView();
    }

    /**
     * Builds fresh lists on each call, so the static arrays stay unchanged. Icons at indexes 3, 5,
     * 8, 9 and 10 are swapped by flag; e.g. isIncognito true puts spyon at index 5.
     */
    public void setMenuOnGridView() {
        ArrayList<String> listMenuText = new ArrayList<>(Arrays.asList(StaticArrays.menu_name));
        ArrayList<Integer> listMenuIcon = new ArrayList<>();
        for (int i = 0; i < StaticArrays.menu_icon.length; i++) {
            listMenuIcon.add(StaticArrays.menu_icon[i]);
        }
        // With no preferences, as after the no-arg constructor, the icons stay as they are in the
        // arrays.
        if (sharedPreferences != null) {
            if (sharedPreferences.getBoolean("isAdsBlocked", false)) {
                listMenuIcon.set(3, R.drawable.ads_on);
            } else {
                listMenuIcon.set(3, R.drawable.ads);
            }
            // Besides the icon, this flag restyles MainActivity's tab counter with an orange or a
            // black look, so every rebuild keeps the counter in step with it.
            if (sharedPreferences.getBoolean("isIncognito", false)) {
                listMenuIcon.set(5, R.drawable.spyon);
                mainActivity.tabCountText.setBackgroundResource(R.drawable.border_tab_icognito);
                mainActivity.tabCountText.setTextColor(getResources().getColor(R.color.orange));
            } else {
                listMenuIcon.set(5, R.drawable.spyoff);
                mainActivity.tabCountText.setBackgroundResource(R.drawable.border_tab);
                mainActivity.tabCountText.setTextColor(getResources().getColor(R.color.black));
            }
            if (sharedPreferences.getBoolean("isFullScreen", false)) {
                listMenuIcon.set(8, R.drawable.exitfullscreen);
            } else {
                listMenuIcon.set(8, R.drawable.fullscreen);
            }
            // The reader-mode flag drives the night-mode slot: when it is on, the day-mode icon is
            // shown.
            if (sharedPreferences.getBoolean("isReaderMode", false)) {
                listMenuIcon.set(9, R.drawable.daymode);
            } else {
                listMenuIcon.set(9, R.drawable.nightmode);
            }
            if (sharedPreferences.getBoolean("isDesktopMode", false)) {
                listMenuIcon.set(10, R.drawable.mobile);
            } else {
                listMenuIcon.set(10, R.drawable.desktop);
            }
        }
        // A new adapter is set on each call rather than updating the old one.
        CustomMyListAdapter adapter = new CustomMyListAdapter(getActivity(), "main_menu", listMenuText, listMenuIcon);
        gridView.setAdapter(adapter);
    }
}
