/*
 * Plays status videos in an ExoPlayer view and lets the user save, share or delete the video now
 * playing. The player lives in the fragment-scoped VideoModel and is fed the URI list and start
 * index from the activity-scoped MainModel. Above API 23 (M) the player is built in onStart and
 * released in onStop; on API 23 and below it is built in onResume and released in onPause. Each
 * action turns the current item's tag back into a file path. A delete sets a LiveData flag whose
 * observer asks the model to update the player's list.
 */
package fast.secure.light.browser.files.status.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import fast.secure.light.browser.databinding.StatusVideoFragBinding;
import fast.secure.light.browser.files.status.model.MainModel;
import fast.secure.light.browser.files.status.model.VideoModel;
import fast.secure.light.browser.files.status.repository.ImageRepository;
import fast.secure.light.browser.utils.Utils;

import java.io.File;
import java.io.IOException;

public class StatusVideoFragment extends Fragment {
    private FragmentManager fragmentManager;
    private StatusVideoFragBinding statusVideoFragBinding;
    private VideoModel videoModel;
    private boolean fabExpanded = false;
    private MainModel mainModel;


    public static StatusVideoFragment getVideoFragmentInstance() {
        return new StatusVideoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The model is fetched here because onViewCreated hands its player to the view before
        // onActivityCreated runs.
        videoModel = ViewModelProviders.of(this).get(VideoModel.class);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusVideoFragBinding = StatusVideoFragBinding.inflate(inflater, container, false);
        fragmentManager = requireActivity().getSupportFragmentManager();
        return statusVideoFragBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches whatever player the model holds now; onStart and onResume attach it again after
        // it is rebuilt.
        statusVideoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MainModel is fetched once the activity exists, and onStart is the first place that reads
        // it.
        mainModel = ViewModelProviders.of(requireActivity()).get(MainModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Above API 23 the player spans onStart to onStop, so it keeps running while the screen is
        // visible but paused, as in multi-window.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            videoModel.initializePlayer(mainModel.getVideoUriListLiveData().getValue(), mainModel.getSelectedFileNumber().getValue());
        }
        // The player made by initializePlayer after a stop replaces the released one on screen.
        statusVideoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // The null check also rebuilds the player on newer APIs whenever the model holds no player
        // at resume time.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M) || (videoModel.getSimpleExoPlayer() == null)) {
            videoModel.initializePlayer(mainModel.getVideoUriListLiveData().getValue(), mainModel.getSelectedFileNumber().getValue());
            statusVideoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
        }

        statusVideoFragBinding.backBtn.setOnClickListener(v -> {
            requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            fragmentManager.popBackStackImmediate();
        });
        // hasObservers keeps repeated resumes from adding a second observer; the observer is bound
        // to this fragment's lifecycle and is dropped when the fragment is destroyed.
        if (!videoModel.getObserverLiveData().hasObservers()) {
            videoModel.getObserverLiveData().observe(this, aBoolean -> {
                // The Boolean value is ignored: any setValue, such as the one after a delete,
                // triggers the list update.
                videoModel.updateMediaPlayerList();
            });
        }

        statusVideoFragBinding.statusVideoLayout.fabStatusSetting.setOnClickListener(v -> {
            if (fabExpanded) {
                closeSubMenusFab();
            } else {
                openSubMenusFab();
            }
        });

        statusVideoFragBinding.statusVideoLayout.fabStatusSave.setOnClickListener(view -> {
            // save operation
            Log.e("save ", String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag()));
            // The current item's tag is turned into a string and parsed as a URI, and its path
            // part becomes the file path. This works only when that string is a URI or plain path
            // of a local file.
            String filePathToSave = Uri.parse(String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag())).getPath();
            assert filePathToSave != null;
            File sourceLocation = new File(filePathToSave);
            // Copies into the public Downloads directory; a failed copy is reported with a toast
            // and the stack trace.
            File targetLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            try {
                ImageRepository.copyFileOrDirectory(sourceLocation.toString(), targetLocation.toString());
                Toast.makeText(getContext(), "Video Saved in Download folder.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getContext(), "Video did not saved.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });

        statusVideoFragBinding.statusVideoLayout.fabStatusShare.setOnClickListener(view -> {
            // share operation
            String filePathToShare = Uri.parse(String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag())).getPath();
            assert filePathToShare != null;
            File shareFile = new File(filePathToShare);
            // The content URI comes from the app's FileProvider authority, and the read-grant flag
            // lets the chosen app open the video.
            Uri videoURI = FileProvider.getUriForFile(requireContext(), "fast.secure.light.browser.fileprovider", shareFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, videoURI);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no app can take the share intent, nothing is launched.
            if (share.resolveActivity(requireActivity().getPackageManager()) != null) {
                requireActivity().startActivity(share);
            }
        });

        statusVideoFragBinding.statusVideoLayout.fabStatusDelete.setOnClickListener(view -> {
            // delete operation
            String filePathToDelete = Uri.parse(String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag())).getPath();
            assert filePathToDelete != null;
            File deleteFile = new File(filePathToDelete);

            if (Utils.deleteRequestedFile(requireContext(), deleteFile)) {
                // Setting the flag runs the observer registered above, which updates the player's
                // list once the file is gone; unlike the image screen, this fragment stays open.
                videoModel.getObserverLiveData().setValue(true);
                Toast.makeText(getContext(), "Video successfully deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Video not deleted", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This release pairs with the build in onResume on API 23 and below.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) videoModel.releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("VideoFragment ", "onStop()");
        // This release pairs with the build in onStart above API 23.
        if (Util.SDK_INT > Build.VERSION_CODES.M) videoModel.releasePlayer();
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

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // Combines low-profile, hidden navigation and fullscreen with immersive sticky, so swipes
        // reveal the bars only briefly; the layout flags keep content from shifting when the bars
        // appear.
        statusVideoFragBinding.videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                /*Hides navigation bar */ | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Hides the three action buttons with INVISIBLE, keeping their space, and restores the plus
     * icon on the toggle.
     */
    private void closeSubMenusFab() {
        statusVideoFragBinding.statusVideoLayout.layoutFabStatusDelete.setVisibility(View.INVISIBLE);
        statusVideoFragBinding.statusVideoLayout.layoutFabStatusShare.setVisibility(View.INVISIBLE);
        statusVideoFragBinding.statusVideoLayout.layoutFabStatusSave.setVisibility(View.INVISIBLE);
        statusVideoFragBinding.statusVideoLayout.fabStatusSetting.setImageResource(R.drawable.ic_plus);
        fabExpanded = false;
    }

    /**
     * Shows the three action buttons so save, share and delete can be tapped.
     */
    private void openSubMenusFab() {
        statusVideoFragBinding.statusVideoLayout.layoutFabStatusDelete.setVisibility(View.VISIBLE);
        statusVideoFragBinding.statusVideoLayout.layoutFabStatusShare.setVisibility(View.VISIBLE);
        statusVideoFragBinding.statusVideoLayout.layoutFabStatusSave.setVisibility(View.VISIBLE);
        //Change settings icon to 'X' icon
        statusVideoFragBinding.statusVideoLayout.fabStatusSetting.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;
    }
}
