/*
 * Shows the second page of the bottom menu as a grid whose taps call MainActivity, and call
 * browserFrag for shortcut and share. setMenuOnGridView builds the items from
 * StaticArrays.menu_name2 and menu_icon2, and swaps the icons at positions 0, 2, 3 and 4 when the
 * matching preference flags are set. The toggle actions rebuild the grid afterwards so those icons
 * follow the stored state. Preferences are loaded in onCreateView before the first build, and
 * without a MainActivity neither the grid contents nor the tap handler are set up.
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

public class CustomMenuFragment2 extends Fragment {
    private MainActivity mainActivity;
    private GridView gridView;
    private SharedPreferences sharedPreferences;

    public CustomMenuFragment2() {
    }

    @SuppressLint("ValidFragment")
    public CustomMenuFragment2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the first menu page's layout and grid id.
        View view = inflater.inflate(R.layout.custom_menu_fragment1, container, false);
        sharedPreferences =getActivity().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE);
        gridView = view.findViewById(R.id.custom_menuGrid1);
        if (mainActivity!=null){
        setMenuOnGridView();
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            switch (position) {
                case 0:
                    mainActivity.onIncognitoClicked();
                    setMenuOnGridView();
                    break;
                case 1:
                    mainActivity.onClearDataClicked();
                    break;
                case 2:
                    mainActivity.onFullScreenClicked();
                    setMenuOnGridView();
                    break;
                case 3:
                    mainActivity.onNightModeClicked();
                    setMenuOnGridView();
                    break;
                case 4:
                    mainActivity.onDesktopViewClicked();
                    setMenuOnGridView();
                    break;
                case 5:
                    // Positions 5 and 7 go through the static MainActivity.browserFrag, not
                    // through the mainActivity instance held here.
                    MainActivity.browserFrag.addShortCut();
                    break;
                case 6:
                    mainActivity.findTextInWebView();
                    break;
                case 7:
                    MainActivity.browserFrag.onShareClicked();
                    break;

            }
            // Every tap closes the menu bar, including taps on positions that have no case above.
            mainActivity.hideBottomMenuBar();
        });
        }
        return view;
    }

    private void setMenuOnGridView() {
        ArrayList<String> namelist2 = new ArrayList<>(Arrays.asList(StaticArrays.menu_name2));
        ArrayList<Integer> iconlist2 = new ArrayList<>();
        for (int i = 0; i < StaticArrays.menu_icon2.length; i++) {
            iconlist2.add(StaticArrays.menu_icon2[i]);
        }
        // Each index must match a case number in the tap handler. Position 4 shows the mobile icon
        // in desktop mode, 3 (the night-mode entry) switches to the day-mode icon on isReaderMode,
        // 2 shows exit-fullscreen, and 0 shows the incognito-on icon.
        if (sharedPreferences.getBoolean("isDesktopMode", false) ) iconlist2.set(4, R.drawable.mobile);
        if (sharedPreferences.getBoolean("isReaderMode", false)) iconlist2.set(3, R.drawable.daymode);
        if (sharedPreferences.getBoolean("isFullScreen",false)) iconlist2.set(2, R.drawable.exitfullscreen);
        if (sharedPreferences.getBoolean("isIncogonito",false)) iconlist2.set(0, R.drawable.spyon);

        CustomGridAdapter adapter = new CustomGridAdapter(getActivity(), "main_menu", namelist2, iconlist2);
        gridView.setAdapter(adapter);
    }


}
