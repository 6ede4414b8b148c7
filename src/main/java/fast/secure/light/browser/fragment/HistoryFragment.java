/*
 * Shows a list of history entries in a vertical RecyclerView. When an entry is tapped, it stores
 * that entry's URL and title in shared preferences, sets HistoryActivity.isHistoryCall and leaves
 * through the activity's back press, so the activity can read the chosen entry. The list comes
 * from the constructor or, after the system recreates the fragment, from the hosting
 * HistoryActivity. The adapter sits in a public static field that onDestroyView clears only while
 * this view still shows it.
 */
package fast.secure.light.browser.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.HistoryActivity;
import fast.secure.light.browser.adapter.HistoryBookmarkRecyclerAdapter;
import fast.secure.light.browser.model.HistoryModel;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    /**
     * Static, so every instance shares one value; clearing it in onDestroyView is guarded so that
     * a newer instance's adapter is not dropped.
     */
    public static HistoryBookmarkRecyclerAdapter historyBookmarkRecyclerAdapter;
    private ArrayList<HistoryModel> historyLists;

    private SharedPreferences preferences;
    private SharedPreferences.Editor edit;

    /**
     * Used when the system recreates the fragment; the list then comes from HistoryActivity.
     */
    public HistoryFragment() {}

    public HistoryFragment(ArrayList<HistoryModel> historyLists) {
        this.historyLists = historyLists;
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.history_fragment, container, false);


        RecyclerView historyRecycler = view.findViewById(R.id.historyRecycler);

        setHasOptionsMenu(true);
        // The no-argument constructor leaves the list null, so it is read from the host; the cast
        // requires the host to be HistoryActivity.
        if (historyLists == null) historyLists = ((HistoryActivity) requireActivity()).historyLists;

        // With a null or empty list no layout manager or adapter is set, the recycler stays blank
        // and the static field keeps whatever it held before.
        if(historyLists!=null && historyLists.size()>0) {
            historyBookmarkRecyclerAdapter = new HistoryBookmarkRecyclerAdapter(historyLists, true);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);

            historyRecycler.setLayoutManager(linearLayoutManager);
            historyRecycler.setAdapter(historyBookmarkRecyclerAdapter);

            historyBookmarkRecyclerAdapter.setClickListener((view1, position) -> {
                HistoryActivity.isHistoryCall = true;
                // This preferences file and these key names are where the chosen entry is handed
                // over, so readers must use the same names.
                preferences = requireActivity().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
                edit = preferences.edit();
                // The position indexes historyLists, the same list given to the adapter.
                edit.putString("historyUrl", historyLists.get(position).getUrl());
                edit.putString("historyTitle", historyLists.get(position).getTitle()).apply();
                // Runs after the flag and preferences are set so the activity sees them once this
                // fragment is popped.
                requireActivity().onBackPressed();
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            RecyclerView historyRecycler = view.findViewById(R.id.historyRecycler);
            // The identity check ensures only the adapter attached to this view is detached and
            // cleared.
            if (historyBookmarkRecyclerAdapter != null && historyRecycler.getAdapter() == historyBookmarkRecyclerAdapter) {
                historyRecycler.setAdapter(null);
                historyBookmarkRecyclerAdapter = null;
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
