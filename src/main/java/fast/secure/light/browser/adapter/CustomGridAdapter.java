/*
 * Fills a grid in one of three modes chosen by the constructor. The home-menu mode loads each
 * entry's name and remote image with Glide. The "my_fav_list" mode shows saved titles with a
 * letter badge and a delete button that persists the shortened list. Any other type pairs a name
 * list with drawable icons by index. getCount and getView both branch on isHomeMenuGrid and type,
 * so those two fields decide which list is read.
 */
package fast.secure.light.browser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import fast.secure.light.browser.model.HomeFixedModel;
import fast.secure.light.browser.model.MyListModel;
import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> menuNameLists;
    private ArrayList<Integer> menuIconLists;
    private ArrayList<MyListModel> myListModels;
    private ArrayList<HomeFixedModel.HomeFixAppResult> homeFixAppResults;
    private String type;
    private boolean flag;
    /**
     * Set true only by the home-menu constructor, which leaves type null; the other constructors
     * set it false and supply a type.
     */
    private boolean isHomeMenuGrid;


    public CustomGridAdapter(Context context, ArrayList<HomeFixedModel.HomeFixAppResult> homeFixAppResults) {
        this.isHomeMenuGrid = true;
        this.context = context;
        this.homeFixAppResults = homeFixAppResults;
    }


    public CustomGridAdapter(Context context, String type, ArrayList<String> menuNameLists, ArrayList<Integer> menuIconLists) {
        this.menuNameLists = menuNameLists;
        this.menuIconLists = menuIconLists;
        this.context = context;
        this.type = type;
        this.isHomeMenuGrid = false;
    }

    public CustomGridAdapter(Context context, String type, ArrayList<MyListModel> myListModels) {
        this.type = type;
        this.context = context;
        this.myListModels = myListModels;
        this.isHomeMenuGrid = false;
    }

    @Override
    public int getCount() {
        if (isHomeMenuGrid) {
            return homeFixAppResults.size();
        } else {
            // Outside home-menu mode, type must not be null here, since equals is called on it
            // directly.
            if (type.equals("my_fav_list")) {
                return myListModels.size();
            } else {
                return menuIconLists.size();
            }
        }
    }

    @Override
    public Object getItem(int i) {
        // No item objects or ids are exposed; callers use the position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the inflater service is not available, convertView is returned as passed in, which
        // may be null.
        if (inflater != null) {
            if (type != null && type.equals("my_fav_list")) {
                // A new view is inflated on each call and convertView is not reused, so the click
                // listener below always captures this call's position.
                convertView = inflater.inflate(R.layout.my_list_gridview, null);
                TextView logo = (TextView) convertView.findViewById(R.id.my_list_logo);
                TextView title = (TextView) convertView.findViewById(R.id.my_list_title);
                ImageView deleteImg = (ImageView) convertView.findViewById(R.id.my_list_delete_img);
                title.setText(myListModels.get(position).getTitle());
                // The badge is the title's first character, so each saved title must be non-empty.
                logo.setText("" + myListModels.get(position).getTitle().charAt(0));
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the entry at the captured position, writes the whole remaining
                        // list through Utility.saveMyListData, then notifyDataSetChanged redraws
                        // the grid so later positions shift down by one.
                        myListModels.remove(position);
                        try {
                            Utility.saveMyListData(context, myListModels);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        notifyDataSetChanged();
                    }
                });

            } else {
                convertView = inflater.inflate(R.layout.custom_menu_gridview, null);
                ImageView img = (ImageView) convertView.findViewById(R.id.menu_icon);
                TextView menuName = (TextView) convertView.findViewById(R.id.menu_name);
                // The font is loaded from assets on every call for both the home-menu and icon
                // modes.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
                menuName.setTypeface(typeface);
                if (isHomeMenuGrid) {
                    RequestOptions requestOptions;
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    int dpi = metrics.densityDpi;
                    // Width and height get the same value from the display density, so each image
                    // is scaled into a square, and AUTOMATIC lets Glide choose what to keep in its
                    // disk cache.
                    requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(Utility.getDialogDeviceMaxSizeByDensity(dpi,  true, img), Utility.getDialogDeviceMaxSizeByDensity(dpi,  true, img));
                    menuName.setText(homeFixAppResults.get(position).getName());
                    Glide.with(context).load(homeFixAppResults.get(position).getImage()).apply(requestOptions).into(img);
                    menuName.setTextSize(12.0f);
                } else {
                    menuName.setText(menuNameLists.get(position));
                    // menuNameLists and menuIconLists are read at the same position, while
                    // getCount uses the icon list's size, so the name list needs at least as many
                    // entries.
                    img.setImageResource(menuIconLists.get(position));
                    if (typeface.equals("my_fav_list")) {
                        menuName.setTextSize(12.0f);
                    }
                }
            }
        }
        return convertView;
    }
}
