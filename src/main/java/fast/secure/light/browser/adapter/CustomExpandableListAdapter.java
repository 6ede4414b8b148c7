/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Group rows show the title in R.id.heading and child rows show the child string in
 * R.id.sub_title, each inflated from its own layout. Every count and lookup goes through the title
 * list first and then the map, so the two collections must stay in step.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import fast.secure.light.browser.R;

import java.util.List;
import java.util.Map;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
    private List<String> mExpandableListTitle;
    private Map<String, List<String>> mExpandableListDetail;
    private LayoutInflater mLayoutInflater;

    public CustomExpandableListAdapter(Context context, List<String> mExpandableListTitle, Map<String, List<String>> mExpandableListDetail) {
        this.mExpandableListTitle = mExpandableListTitle;
        this.mExpandableListDetail = mExpandableListDetail;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return this.mExpandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every title in the list must be a key in the map, or this lookup finds no child list to
        // size.
        return this.mExpandableListDetail.get(this.mExpandableListTitle.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mExpandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Resolves the child in two steps: the group index picks a title, and that title picks the
        // child list from the map.
        return this.mExpandableListDetail.get(this.mExpandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Only the child's position within its group is returned, so two groups can give the same
        // id; this matches hasStableIds returning false.
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            // A recycled convertView is reused and only its text is reset, so the layout is
            // inflated just for new rows.
            convertView = mLayoutInflater.inflate(R.layout.expand_list_parent_items, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.heading);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String expandedListText = (String) getChild(listPosition, expandedListPosition);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.expand_list_child_item, null);
        }
        TextView expandedListTextView = (TextView) convertView.findViewById(R.id.sub_title);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
