/*
 * Inflates the gallery_fragment layout and resets videoList to a new empty list each time the view
 * is created. Nothing is added to that list or bound to the view here, and onDestroy only defers
 * to Fragment.
 */
package fast.secure.light.browser.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fast.secure.light.browser.adapter.DownloadFileAdapter;
import fast.secure.light.browser.model.DownloadDataModel;
import fast.secure.light.browser.R;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    private ArrayList<DownloadDataModel> videoList;
    private BroadcastReceiver broadcastReceiver;
    private DownloadFileAdapter adapter;
    private ArrayList<DownloadDataModel> downloadDataList;
    private LinearLayout frag_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        // Replaced on every onCreateView, so any items from an earlier view are dropped.
        videoList = new ArrayList<>();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
