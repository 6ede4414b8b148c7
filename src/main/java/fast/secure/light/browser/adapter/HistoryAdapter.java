/*
 * Lists browsing history entries by title for a BrowserFragment, inflating a fresh
 * custom_history_list row for each entry. Only the title is shown. getItem returns null and
 * getItemId returns 0 for every position, so callers must index historyLists themselves.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.model.HistoryModel;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    List<HistoryModel> historyLists;
    Context context;
    BrowserFragment browserFragment;
    RecordsDatabase recordsDatabase;

    public HistoryAdapter(Context context, List<HistoryModel> historyLists, BrowserFragment browserFragment) {
        this.historyLists = historyLists;
        this.context = context;
        this.browserFragment = browserFragment;
    }

    @Override
    public int getCount() {

        return historyLists.size();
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
    public View getView(final int position, View view, ViewGroup ViewGroup) {
        // A new RecordsDatabase is built on each getView call and stored in the field, replacing
        // the previous one.
        recordsDatabase=new RecordsDatabase(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent on every call; the recycled view argument is discarded.
        view = inflater.inflate(R.layout.custom_history_list, null);
        TextView customTv = view.findViewById(R.id.textTitle);
        customTv.setText(historyLists.get(position).getTitle());

        return view;
    }
}
