/*
 * Shows the first page of a bottom menu as a grid and turns taps into calls on MainActivity.
 * setMenuOnGridView builds the grid from StaticArrays.menu_name1 and menu_icon1, and swaps the
 * icon at position 3 when the stored isAdsBlocked flag is on. The tap handler maps positions 0
 * through 7 to activity actions and then hides the menu bar. onCreateView has to load the
 * SharedPreferences before the first grid build, because setMenuOnGridView reads them.
 */
package fast.secure.light.browser.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import fast.secure.light.browser.adapter.CustomGridAdapter;
import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.StaticArrays;
import fast.secure.light.browser.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomMenuFragment1 extends Fragment {
    public GridView gridView;
    public MainActivity mainActivity;


    private SharedPreferences sharedPreferences;

    /**
     * With this constructor mainActivity stays null, and every tap is then ignored, including the
     * menu-bar hide at the end.
     */
    public CustomMenuFragment1() {
    }

    @SuppressLint("ValidFragment")
    public CustomMenuFragment1(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_menu_fragment1, container, false);
        sharedPreferences =getActivity().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE);
        gridView = view.findViewById(R.id.custom_menuGrid1);
        setMenuOnGridView();
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            if (mainActivity != null) {
                switch (position) {
                    case 0:
                        mainActivity.onMyVideosClicked();
                        break;
                    case 1:
                        mainActivity.onHistoryClicked();
                        break;
                    case 2:
                        mainActivity.onDownloadClicked();
                        break;
                    case 3:
                        // A premieumFeature value below 1, which includes 0 when the key is unset,
                        // shows the premium layout instead of toggling ad blocking. Otherwise the
                        // grid is rebuilt so that position 3 picks up whatever isAdsBlocked now
                        // holds.
                        if (sharedPreferences.getInt("premieumFeature",0) <1) {
                            mainActivity.premieum_feature_layout.setVisibility(View.VISIBLE);
                            mainActivity.hideBottomMenuBar();
                        }else {
                            mainActivity.onAdsBlockClicked();
                            setMenuOnGridView();
                        }
                        break;
                    case 4:
                        mainActivity.onAddToBookmarkClicked();
                        break;
                    case 5:
                        mainActivity.onBookmarkClicked();
                        break;
                    case 6:
                        mainActivity.onSettingClicked();
                        break;
                    case 7:
                        mainActivity.finish();
                        break;
                }
                // Runs after every handled tap, so on the premium branch of position 3 the bar is
                // hidden a second time.
                mainActivity.hideBottomMenuBar();
            }
        });
        return view;
    }

    public void setMenuOnGridView() {
        ArrayList<String> namelist1 = new ArrayList<>(Arrays.asList(StaticArrays.menu_name1));
        ArrayList<Integer> iconlist1 = new ArrayList<>();
        for (int i = 0; i < StaticArrays.menu_icon1.length; i++) {
            iconlist1.add(StaticArrays.menu_icon1[i]);
        }
        // Index 3 is the ads-block entry of the tap handler. This line needs menu_icon1 to have at
        // least four entries.
        if (sharedPreferences.getBoolean("isAdsBlocked",false)) iconlist1.set(3, R.drawable.ads_on);
        CustomGridAdapter adapter = new CustomGridAdapter(getActivity(), "main_menu", namelist1, iconlist1);
        gridView.setAdapter(adapter);
    }
}
