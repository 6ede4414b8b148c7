/*
 * Shows the browser's open tabs as a list where a tapped row switches tabs and a delete icon
 * closes a tab. List indices must match positions in MainActivity.myBar, because each action
 * touches both the list and the tab bar at the same index. Each TabsModel carries a select flag
 * that drives the row's selected state, and exactly one flag is set after a switch. Deleting
 * removes the database record first, and only then the list entry and the bar tab. After a delete,
 * the selection moves to the bar's current tab, or the navigation controls switch to their off
 * state when no tabs remain.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.model.TabsModel;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class TabListRecyclerAdapter extends RecyclerView.Adapter<TabListRecyclerAdapter.TabListViewHolder> {
    Context context;
    private final ArrayList<TabsModel> tabsArrayList;
    private final MainActivity mainActivity;
    /**
     * A new instance is created on each delete click.
     */
    private RecordsDatabase recordsDatabase;

    public TabListRecyclerAdapter(Context context, MainActivity mainActivity, ArrayList<TabsModel> tabsArrayList) {
        this.tabsArrayList = tabsArrayList;
        this.context = context;
        this.mainActivity = mainActivity;
    }



    @NonNull
    @Override
    public TabListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_tab_layout, parent, false);
        return new TabListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabListViewHolder holder, int position) {

        // On every bind, the tab currently selected in the bar is flagged in the list. This throws
        // if the bar's position is outside the list.
        tabsArrayList.get(MainActivity.myBar.getSelectedTab().getPosition()).setSelect(true);
        String title = tabsArrayList.get(position).getTitle();
        String url = tabsArrayList.get(position).getUrl();
        // Tabs with no real title or URL, including about:blank, show the app name instead of
        // empty text.
        if (title == null || title.equals("") || title.equals("about:blank") || url == null || url.equals("") || url.equals("about:blank")) {
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.defaultText.setText(context.getResources().getString(R.string.app_name));
            holder.tabTitleTxt.setVisibility(View.GONE);
            holder.tabUrlTxt.setVisibility(View.GONE);
        } else {
            holder.defaultText.setVisibility(View.GONE);
            holder.tabTitleTxt.setVisibility(View.VISIBLE);
            holder.tabUrlTxt.setVisibility(View.VISIBLE);
            holder.tabTitleTxt.setText(title);
            holder.tabUrlTxt.setText(url);
        }

        // The position is captured when the row is bound. The list entry, bar tab and row are
        // removed only when deleteItem reports at least one deleted record. An out-of-range index
        // is caught and logged, and the remaining steps are skipped.
        holder.deletetab.setOnClickListener(v -> {
            recordsDatabase = new RecordsDatabase(context);
            try {
                if (recordsDatabase.deleteItem(tabsArrayList.get(position).getId(), "TAB") > 0) {
                    tabsArrayList.remove(position);
                    MainActivity.myBar.removeTabAt(position);
                    notifyItemRemoved(position);
                    mainActivity.getTabCountText();
                    // When the last tab is gone, the back, forward and home controls are swapped
                    // to their inactive versions.
                    if (tabsArrayList.size() == 0) {
                        mainActivity.goBackOn.setVisibility(View.GONE);
                        mainActivity.goBackOff.setVisibility(View.VISIBLE);
                        mainActivity.goForwardOn.setVisibility(View.GONE);
                        mainActivity.goForwardOff.setVisibility(View.VISIBLE);
                        mainActivity.homeOn.setVisibility(View.GONE);
                        mainActivity.homeFiles.setVisibility(View.VISIBLE);

                    }
                    // If tabs remain, the tab the bar now selects is loaded through onGetPrefTab
                    // and its row is highlighted.
                    if (MainActivity.myBar.getTabCount() >= 1) {
                        int currenttab = MainActivity.myBar.getSelectedTab().getPosition();
                        if (currenttab >= 0) {
                            mainActivity.onGetPrefTab(currenttab);
                        }
                        setTabSelector(currenttab);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        });
        holder.itemView.setOnClickListener(view -> {
            // isNewTab is set before the bar selection changes.
            MainActivity.isNewTab = true;
            try {
                // The current WebView is paused before the switch and resumed after it, with both
                // methods found by reflection. A tab whose page was never shown has no WebView yet
                // (its fragment is added later), so there is nothing to resume.
                if (MainActivity.browserFrag.mWebView != null) {
                    Method method = MainActivity.browserFrag.mWebView.getClass().getMethod("onPause");
                    method.invoke(MainActivity.browserFrag.mWebView, (Object[]) null);
                }
                MainActivity.myBar.getTabAt(position).select();
                if (MainActivity.browserFrag.mWebView != null) {
                    Method method2 = MainActivity.browserFrag.mWebView.getClass().getMethod("onResume");
                    method2.invoke(MainActivity.browserFrag.mWebView, (Object[]) null);
                }
                // After the switch, the dimmed overlay is hidden and the chosen tab is loaded. The
                // flags are then reset so that only this row is selected, and every row is
                // redrawn. Any failure in these steps is logged and leaves the remaining steps
                // undone.
                mainActivity.dimTabListBackground.setVisibility(View.GONE);
                mainActivity.onGetPrefTab(position);
                for (int i = 0; i < tabsArrayList.size(); i++) {
                    tabsArrayList.get(i).setSelect(false);
                }
                tabsArrayList.get(position).setSelect(true);
                notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TabListRecyclerAdapter", e.getMessage());
            }

        });

        try {
            // Applies the row's select flag to the row layout's selected state, which can drive a
            // state-based background.
            holder.custom_tab.setSelected(tabsArrayList.get(position).getSelect());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with three tabs, setTabSelector(1) leaves the flags as false, true, false and
     * redraws all rows. The position must be a valid index, or the call throws after the flags
     * have been cleared.
     */
    public void setTabSelector(int position) {
        for (int i = 0; i < tabsArrayList.size(); i++) {
            tabsArrayList.get(i).setSelect(false);
        }
        tabsArrayList.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabsArrayList.size();
    }

    static class TabListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout custom_tab;
        TextView defaultText;
        TextView tabTitleTxt;
        TextView tabUrlTxt;
        ImageView deletetab;

        private TabListViewHolder(View itemView) {
            super(itemView);
            custom_tab = (LinearLayout) itemView.findViewById(R.id.custom_tab);
            defaultText = (TextView) itemView.findViewById(R.id.defaultText);
            tabTitleTxt = (TextView) itemView.findViewById(R.id.tabTitle);
            tabUrlTxt = (TextView) itemView.findViewById(R.id.tabUrl);
            deletetab = (ImageView) itemView.findViewById(R.id.deleteTab);
        }
    }

}
