/*
 * Backs an AdapterView grid of icon-and-label cells drawn from one of three lists, picked by the
 * constructor used and the flags it sets. getCount and getView test the flags in the same order:
 * isMainGrid selects the home grid list; otherwise isType selects the AVSResults list over the
 * ToolsResults list. Each cell's image is loaded with Glide at a square size that Utility computes
 * from screen density, the isVideo flag and the target view.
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

import fast.secure.light.browser.model.AVSResults;
import fast.secure.light.browser.model.HomeMainGridResults;
import fast.secure.light.browser.model.ToolsResults;
import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.Utility;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AVSResults> gridViewDataLists;
    private ArrayList<ToolsResults> topGamesLists;
    private ArrayList<HomeMainGridResults> homeGridMainList;
    private ImageView menuIcon;
    /**
     * When isMainGrid is false, true picks gridViewDataLists and false picks topGamesLists; it
     * must match the list the chosen constructor filled, since the other list stays null.
     */
    private boolean isType;
    private TextView menuName;
    /**
     * Feeds the image size calculation; only the first constructor sets it, so the other two leave
     * it false.
     */
    private boolean isVideo;
    private boolean isMainGrid;
    private Typeface type;
    public GridViewAdapter(Context context, ArrayList<AVSResults> gridViewDataLists, boolean isType, boolean isVideo, boolean isMainGrid) {
        this.gridViewDataLists = gridViewDataLists;
        this.context = context;
        this.isType = isType;
        this.isVideo = isVideo;
        this.isMainGrid = isMainGrid;
    }
    /**
     * Fills the ToolsResults list, so callers pass isType false for getCount and getView to read
     * topGamesLists.
     */
    public GridViewAdapter(Context context, ArrayList<ToolsResults> topGamesLists, boolean isType, boolean isMainGrid, int flag) {
        this.topGamesLists = topGamesLists;
        this.context = context;
        this.isType = isType;
        this.isMainGrid = isMainGrid;
    }
    /**
     * Requires isMainGrid to be true, because only homeGridMainList is filled here.
     */
    public GridViewAdapter(Context context, ArrayList<HomeMainGridResults> homeGridMainList, boolean isMainGrid) {
        this.context = context;
        this.homeGridMainList = homeGridMainList;
        this.isMainGrid = isMainGrid;
    }
    @Override
    public int getCount() {
        if(isMainGrid) {
            return homeGridMainList.size();
        } else {
            if(isType) {
                return gridViewDataLists.size();
            } else {
                return topGamesLists.size();
            }
        }
    }
    /**
     * No item object or stable id is exposed, so click handlers must map the position back to the
     * list themselves.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Inflates a new cell on every call instead of reusing the passed view, and stores its icon
     * and label in the fields, which therefore refer to the latest cell built.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.custom_menu_gridview, null);
        menuIcon = view.findViewById(R.id.menu_icon);
        menuName = view.findViewById(R.id.menu_name);

        type= Typeface.createFromAsset(context.getAssets(),"arial.ttf");
        menuName.setTypeface(type);
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        RequestOptions options = new RequestOptions();
        // Width and height use the same computed value, so each image is bounded to a square;
        // Glide's automatic disk cache strategy decides what is kept.
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Utility.getDeviceMaxSideSizeByDensity(densityDpi, isVideo, menuIcon), Utility.getDeviceMaxSideSizeByDensity(densityDpi, isVideo, menuIcon));
        if(isMainGrid) {
            menuName.setText(homeGridMainList.get(position).getName());
            Glide.with(context).load(homeGridMainList.get(position).getImage()).apply(options).into(menuIcon);
        }else {
            if(isType) {
                menuName.setText(gridViewDataLists.get(position).getName());
                Glide.with(context).load(gridViewDataLists.get(position).getImage()).apply(options).into(menuIcon);
            } else {
                menuName.setText(topGamesLists.get(position).getName());
                Glide.with(context).load(topGamesLists.get(position).getImage()).apply(options).into(menuIcon);
            }

        }
        return view;
    }
}
