/*
 * Shows the bookmark list in a RecyclerView. On a tap it stores the chosen page's url and title in
 * the browser's preferences, sets HistoryActivity's call flag and goes back, so that screen can
 * load the page. The list comes from the constructor or, when the system rebuilt the fragment with
 * the no-arg constructor, from the HistoryActivity hosting it. The adapter is published in a
 * static field while its view is alive.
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
import fast.secure.light.browser.model.BookMarkModel;

import java.util.ArrayList;

public class BookMarkFragment extends Fragment {

    /**
     * Static and replaced on each onCreateView, so it points at the adapter of the latest view; it is
     * cleared when that view is destroyed.
     */
    public static HistoryBookmarkRecyclerAdapter bookmarkAdapter;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private ArrayList<BookMarkModel> bookMarkLists;

    /**
     * Used when the system recreates the fragment; the list then comes from HistoryActivity.
     */
    public BookMarkFragment() {
    }

    public BookMarkFragment(ArrayList<BookMarkModel> bookMarkList) {
        this.bookMarkLists = bookMarkList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_fragment, container, false);
        RecyclerView bookmarkRecyclerView = view.findViewById(R.id.bookmarkRecycler);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        // The cast requires the host to be HistoryActivity; if both sources are null the
        // RecyclerView gets no adapter and shows nothing.
        if (bookMarkLists == null) bookMarkLists = ((HistoryActivity) requireActivity()).bookMarkLists;
        if (bookMarkLists != null) {
            bookmarkAdapter = new HistoryBookmarkRecyclerAdapter(bookMarkLists);
            bookmarkRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            bookmarkRecyclerView.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setClickListener((view1, position) -> {
                // The flag and both preference keys are set before onBackPressed, so they are
                // already in place when this screen is left.
                HistoryActivity.isHistoryCall = true;
                pref = requireActivity().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
                editor = pref.edit();
                editor.putString("historyUrl", bookMarkLists.get(position).getUrl());
                editor.putString("historyTitle", bookMarkLists.get(position).getTitle()).apply();
                requireActivity().onBackPressed();
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            RecyclerView bookmarkRecyclerView = view.findViewById(R.id.bookmarkRecycler);
            // The static adapter is cleared only when it is the one this view shows, so an adapter
            // made meanwhile by a newer view is left alone.
            if (bookmarkAdapter != null && bookmarkRecyclerView.getAdapter() == bookmarkAdapter) {
                bookmarkRecyclerView.setAdapter(null);
                bookmarkAdapter = null;
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bookmark_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
