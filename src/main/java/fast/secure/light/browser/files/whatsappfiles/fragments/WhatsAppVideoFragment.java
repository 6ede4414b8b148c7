/*
 * Plays videos from the URI list in the activity-scoped WhatsAppMainModel through a player held by
 * the fragment-scoped WhatsAppVideoModel, starting at the selected file number. The player is
 * created and released in a pair of lifecycle callbacks picked by API level: onStart and onStop
 * above API 23, onResume and onPause at or below it. Every new player is attached to the view
 * again. Share and delete act on the file named by the current item's tag, read as a URI. A
 * successful delete sets the model's observer LiveData, whose observer calls
 * updateMediaPlayerList.
 */
package fast.secure.light.browser.files.whatsappfiles.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.VideoFragBinding;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppMainModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppVideoModel;
import fast.secure.light.browser.utils.Utils;

import java.io.File;

public class WhatsAppVideoFragment extends Fragment{
    VideoFragBinding videoFragBinding;
    private FragmentManager fragmentManager;
    WhatsAppVideoModel videoModel;
    WhatsAppMainModel mainModel;
    /**
     * True while the share and delete buttons are visible; toggled only by the two submenu
     * methods, which also swap the main button's icon.
     */
    private boolean fabExpanded = false;

    public static WhatsAppVideoFragment getVideoFragmentInstance(){
        return new WhatsAppVideoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        videoModel = ViewModelProviders.of(WhatsAppVideoFragment.this).get(WhatsAppVideoModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         videoFragBinding = VideoFragBinding.inflate(inflater,container,false);
         fragmentManager = requireActivity().getSupportFragmentManager();
         return videoFragBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This binds whatever player the model holds at view creation; onStart and onResume bind
        // it again after each initializePlayer.
        videoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched here, before onStart first reads its URI list and selected index.
        mainModel = ViewModelProviders.of(requireActivity()).get(WhatsAppMainModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop, matching the release in onStop.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            videoModel.initializePlayer(mainModel.getVideoUriListLiveData().getValue(),
                    mainModel.getSelectedFileNumber().getValue());
        }
        // The player made by initializePlayer after a stop replaces the released one on screen.
        videoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume so the player returns to full screen after the fragment comes
        // back into view.
        hideSystemUi();

        // At or below API 23 onPause releases the player, so it is rebuilt on each resume; above
        // that it is built here only if onStart left none.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || videoModel.getSimpleExoPlayer() == null)) {
            videoModel.initializePlayer(mainModel.getVideoUriListLiveData().getValue(),
                    mainModel.getSelectedFileNumber().getValue());
            videoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
        }
        videoFragBinding.videoBackBtn.setOnClickListener(v -> {
            requireActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            fragmentManager.popBackStackImmediate();
        });

        // The guard keeps repeated resumes from stacking observers, each of which would refresh
        // the player list again.
        if (!videoModel.getObserverLiveData().hasObservers()) {
            videoModel.getObserverLiveData().observe(this,uris ->  videoModel.updateMediaPlayerList());
        }

        videoFragBinding.fabVideoLayout.fabSetting.setOnClickListener(v -> {
            if (fabExpanded) closeSubMenusFab();
            else openSubMenusFab();
        });

        videoFragBinding.fabVideoLayout.fabShare.setOnClickListener(v -> {
            // The current item's tag is turned into a string, parsed as a URI, and its path is
            // used as the file's location.
            Uri uri = Uri.parse(String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag()));
            File newFile = new File(uri.getPath());
            Uri contentUri = FileProvider.getUriForFile(requireContext(), "fast.secure.light.browser.fileprovider", newFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM,contentUri);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(share.resolveActivity(requireContext().getPackageManager()) != null){
                requireActivity().startActivity(share);
            }
        });

        videoFragBinding.fabVideoLayout.fabDelete.setOnClickListener(v -> {
            Uri uri = Uri.parse(String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag()));
            File newFile = new File(uri.getPath());
            if(Utils.deleteRequestedFile(requireContext(),newFile)){
                // Setting the value triggers the observer, which refreshes the player's list
                // without the deleted video; the screen stays open, unlike the image view.
                videoModel.getObserverLiveData().setValue(true);
                Toast.makeText(getContext(), "Video successfully deleted", Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getContext(), "Video not deleted", Toast.LENGTH_SHORT).show();
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the creation in onResume for API 23 and below.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            videoModel.releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("VideoFragment ", "onStop()");
        // Pairs with the creation in onStart above API 23.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            videoModel.releasePlayer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again, and the
        // layout flags lay the view out as if the bars were hidden, so the video does not jump
        // when they appear.
        videoFragBinding.videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //Closes FAB submenus
    private void closeSubMenusFab() {
        videoFragBinding.fabVideoLayout.layoutFabDelete.setVisibility(View.INVISIBLE);
        videoFragBinding.fabVideoLayout.layoutFabShare.setVisibility(View.INVISIBLE);
        videoFragBinding.fabVideoLayout.fabSetting.setImageResource(R.drawable.ic_plus);
        fabExpanded = false;
    }

    //Opens FAB submenus
    private void openSubMenusFab() {
        videoFragBinding.fabVideoLayout.layoutFabDelete.setVisibility(View.VISIBLE);
        videoFragBinding.fabVideoLayout.layoutFabShare.setVisibility(View.VISIBLE);
        videoFragBinding.fabVideoLayout.fabSetting.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;
    }
}
