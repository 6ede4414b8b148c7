/*
 * Fragment that lists recordings in a grid, reusing the music grid layout and MusicListAdapter
 * with data from a fragment-scoped RecordingListModel. The adapter is created from the model's
 * current list in onActivityCreated and attached in onStart, which also picks between the grid and
 * an empty-list message. Each resume registers one observer that pushes new lists into the adapter
 * and updates those views. Tapping a cell opens the file's decoded path in PlayVideoActivity.
 */
package fast.secure.light.browser.files.music.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.databinding.MusicListFragBinding;
import fast.secure.light.browser.files.music.adapter.MusicListAdapter;
import fast.secure.light.browser.files.music.model.RecordingListModel;
import fast.secure.light.browser.files.storage.activity.PlayVideoActivity;

import java.io.File;

public class RecordingListFragment extends Fragment {

    public RecordingListFragment(){
        //Empty constructor
    }

    /**
     * Package-private fields, set in onCreateView, onCreate and onActivityCreated respectively;
     * onStart and onResume rely on all three.
     */
    MusicListFragBinding musicListFragBinding;
    RecordingListModel recordingListModel;
    MusicListAdapter musicListAdapter;

    public static RecordingListFragment getRecordingFragmentInstance(){
        return new RecordingListFragment();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tied to this fragment, so the recording list is loaded once per model rather than on
        // every view rebuild.
        recordingListModel = ViewModelProviders.of(this).get(RecordingListModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        musicListFragBinding = MusicListFragBinding.inflate(inflater,container,false);
        return musicListFragBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built with the list the model set in its constructor, so the first onStart already has a
        // count to check.
        musicListAdapter = new MusicListAdapter(getLayoutInflater(),
                recordingListModel.getListMutableLiveData().getValue(),getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        musicListFragBinding.musicListGrid.setAdapter(musicListAdapter);

        // Visibility is decided from the count at start time. The observer below updates the
        // adapter and these views when the list changes.
        if (musicListAdapter.getCount() <= 0){
            musicListFragBinding.musicListGrid.setVisibility(View.GONE);
            musicListFragBinding.noMusicTxt.setVisibility(View.VISIBLE);
        }
        else {
            musicListFragBinding.noMusicTxt.setVisibility(View.GONE);
            musicListFragBinding.musicListGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing old observers keeps one callback per fragment no matter how often onResume
        // runs.
        recordingListModel.getListMutableLiveData().removeObservers(this);
        // Runs immediately with the current list because the fragment is at least started, then
        // again on each setValue in the model.
        recordingListModel.getListMutableLiveData().observe(this, uriList -> {
            musicListAdapter.setUriList(uriList);
            boolean empty = musicListAdapter.getCount() <= 0;
            musicListFragBinding.musicListGrid.setVisibility(empty ? View.GONE : View.VISIBLE);
            musicListFragBinding.noMusicTxt.setVisibility(empty ? View.VISIBLE : View.GONE);
        });
        musicListFragBinding.musicListGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Looks up the tapped entry in the LiveData list, which is the same object the adapter
            // shows and edits.
            Uri uri = recordingListModel.getListMutableLiveData().getValue().get(position);
            String mUrl = Uri.decode(new File(uri.toString()).getPath()
                    .replace("file:",""));
            Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
            // The player expects the path under the "video_url" key.
            intent.putExtra("video_url",mUrl);
            startActivity(intent);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
