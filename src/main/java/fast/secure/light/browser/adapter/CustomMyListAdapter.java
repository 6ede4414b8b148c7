/*
 * One BaseAdapter serves three grids, chosen by constructor: a menu of names with drawable ids,
 * the user's saved favourites (type "my_fav_list"), and a home grid of HomeFixAppResult entries
 * whose images Glide loads. getCount and getView branch on isHomeMenuGrid and type to pick the
 * backing list. A favourite tile shows the first character of its title as a logo. Its delete icon
 * removes the tile from the list, saves the list with Utility.saveMyListData, and redraws the
 * grid.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import fast.secure.light.browser.R;
import fast.secure.light.browser.model.HomeFixedModel;
import fast.secure.light.browser.model.MyListModel;
import fast.secure.light.browser.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;

public class CustomMyListAdapter extends BaseAdapter {
    private ArrayList<String> menuNameLists;
    private String type;
    private ArrayList<Integer> menuIconLists;
    private final Context context;
    private ArrayList<MyListModel> myListModels;
    private ArrayList<HomeFixedModel.HomeFixAppResult> homeFixAppResults;
    /**
     * True only for the home-grid constructor. That constructor leaves type null, which getView
     * guards against and getCount never reaches, because it tests this flag first.
     */
    private final boolean isHomeMenuGrid;

    /**
     * Menu grid: names and icons are matched by index. The count comes from menuIconLists, so
     * menuNameLists needs at least as many entries.
     */
    public CustomMyListAdapter(Context context, String type, ArrayList<String> menuNameLists, ArrayList<Integer> menuIconLists) {
        this.menuNameLists = menuNameLists;
        this.menuIconLists = menuIconLists;
        this.context = context;
        this.type = type;
        this.isHomeMenuGrid = false;

    }

    public CustomMyListAdapter(Context context, String type, ArrayList<MyListModel> myListModels) {
        this.type = type;
        this.context = context;
        this.myListModels = myListModels;
        this.isHomeMenuGrid = false;
    }

    public CustomMyListAdapter(Context context, ArrayList<HomeFixedModel.HomeFixAppResult> homeFixAppResults) {
        this.isHomeMenuGrid = true;
        this.context = context;
        this.homeFixAppResults = homeFixAppResults;
    }

    @Override
    public int getCount() {
        // The flag is tested before type, because type is null in home-grid mode.
        if(isHomeMenuGrid) {
            return homeFixAppResults.size();
        }else if (type.equals("my_fav_list")) {
            return myListModels.size();
        } else {
            return menuIconLists.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call; the recycled view argument is replaced.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (type != null && type.equals("my_fav_list")) {
                view = inflater.inflate(R.layout.my_list_gridview, null);
                TextView my_list_logo = (TextView) view.findViewById(R.id.my_list_logo);
                TextView my_list_title = (TextView) view.findViewById(R.id.my_list_title);
                ImageView my_list_delete_img = (ImageView) view.findViewById(R.id.my_list_delete_img);
                my_list_title.setText(myListModels.get(i).getTitle());
                // The logo is the title's first character, for example "News" gives "N". An empty
                // title makes charAt(0) throw.
                my_list_logo.setText(myListModels.get(i).getTitle().charAt(0) + "");
                my_list_delete_img.setOnClickListener(v -> {
                    // Removes the index captured when this tile was built. notifyDataSetChanged
                    // redraws the grid, so the remaining tiles get new indices.
                    myListModels.remove(i);
                    try {
                        // The removal stays in memory even if saving fails; the IOException is
                        // only printed.
                        Utility.saveMyListData(context, myListModels);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    notifyDataSetChanged();
                });
            } else {
                view = inflater.inflate(R.layout.custom_menu_gridview, null);
                ImageView menu_icon = view.findViewById(R.id.menu_icon);
                TextView menu_name = view.findViewById(R.id.menu_name);
                // The font is loaded from assets on every getView call.
                Typeface face = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
                menu_name.setTypeface(face);
                if(isHomeMenuGrid){
                    int deviceDensity = context.getResources().getDisplayMetrics().densityDpi;
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    // The same value is passed for width and height, so Glide resizes each home
                    // icon to a square.
                    options.override(Utility.getDialogDeviceMaxSizeByDensity(deviceDensity, true, menu_icon)
                            , Utility.getDialogDeviceMaxSizeByDensity(deviceDensity, true, menu_icon));
                    menu_name.setText(homeFixAppResults.get(i).getName());
                    Glide.with(context).load(homeFixAppResults.get(i).getImage()).apply(options).into(menu_icon);
                    menu_name.setTextSize(12);
                } else {
                    menu_name.setText(menuNameLists.get(i));
                    menu_icon.setImageResource(menuIconLists.get(i));
                    if (face.equals("my_fav_list")) {
                        menu_name.setTextSize(12);
                    }
                }
            }
        }
        return view;
    }
}
