/*
 * Shows search suggestion strings. Each row's go icon copies a suggestion into BrowserFragment's
 * active text field rather than running a search. The field depends on whether homeFragLayout is
 * visible: mFocusEditText when it is, otherwise searchViewText. The cursor is then moved to the
 * end of the text.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.BrowserFragment;

import java.util.ArrayList;

public class CustomSearchAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<String> searchResultModels;
    private final BrowserFragment browserFragment;

    public CustomSearchAdapter(Context context, BrowserFragment browserFragment, ArrayList<String> searchResultModels) {
        this.mContext = context;
        this.searchResultModels = searchResultModels;
        this.browserFragment = browserFragment;
    }

    @Override
    public int getCount() {
        return searchResultModels.size();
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
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a new row on every call; the recycled view is not reused.
            view = inflater.inflate(R.layout.custom_search_layout, null);
            TextView customTv = (TextView) view.findViewById(R.id.searchText);
            customTv.setText(searchResultModels.get(i));

            ImageView goImg = view.findViewById(R.id.goImg);
            goImg.setOnClickListener(view1 -> {
                if(browserFragment.homeFragLayout.getVisibility()==View.VISIBLE){
                    // The copied text is read from browserFragment.arrayList, while the label
                    // comes from searchResultModels. Both must hold the same items in the same
                    // order for the row to insert what it shows.
                    browserFragment.mFocusEditText.setText(browserFragment.arrayList.get(i));
                    // Setting the selection to the text length puts the cursor after the inserted
                    // suggestion.
                    browserFragment.mFocusEditText.setSelection(browserFragment.mFocusEditText.getText().length());
                }else{
                    browserFragment.searchViewText.setText(browserFragment.arrayList.get(i));
                    browserFragment.searchViewText.setSelection(browserFragment.searchViewText.getText().length());
                }
            });
        return view;
    }
}
