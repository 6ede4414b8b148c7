/*
 * Plays a list of videos full screen and offers share and delete for the video playing. A
 * fragment-scoped VideosModel owns the player, while an activity-scoped VideosMainModel supplies
 * the Uri list and the selected index to start from. The player is created and released in step
 * with the lifecycle: in onStart and onStop on API levels above M, and in onResume and onPause at
 * M and below. A successful delete sets the model's observer LiveData, and its observer asks the
 * model to refresh the player's list.
 */
package fast.secure.light.browser.files.videos.fragments;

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
import fast.secure.light.browser.files.videos.model.VideosMainModel;
import fast.secure.light.browser.files.videos.model.VideosModel;
import fast.secure.light.browser.utils.Utils;

import java.io.File;

public class VideosFragment extends Fragment {

    private VideoFragBinding videoFragBinding;
    private VideosModel videoModel;
    private VideosMainModel mainModel;
    /**
     * Whether the share and delete sub-buttons are showing; only the open and close helpers flip
     * it.
     */
    private boolean fabExpanded = false;
    private FragmentManager fragmentManager;

    public VideosFragment() {
        // Required empty public constructor
    }

    public static VideosFragment getVideoFragmentInstance() {
        return new VideosFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the model holding the player survives configuration changes
        // but not the fragment itself.
        videoModel = ViewModelProviders.of(this).get(VideosModel.class);
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        videoFragBinding = VideoFragBinding.inflate(inflater,container,false);

        // The activity's manager, which the back button uses to pop this fragment.
        fragmentManager = requireActivity().getSupportFragmentManager();

        return videoFragBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches whatever player the model holds now; onStart or onResume attach the new one
        // after initializePlayer.
        videoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity-scoped, so the same instance is returned to anything asking the activity's
        // provider for this class; it is set before onStart reads it.
        mainModel = ViewModelProviders.of(requireActivity()).get(VideosMainModel.class);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Util.SDK_INT above M means API 24 and up.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            videoModel.initializePlayer(mainModel.getVideoUriListLiveData().getValue(), mainModel.getSelectedFileNumber().getValue());
        }


        // The player made by initializePlayer after a stop replaces the released one on screen.
        videoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // Also covers newer API levels when onStart left no player in the model.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || videoModel.getSimpleExoPlayer() == null)) {
            videoModel.initializePlayer(mainModel.getVideoUriListLiveData().getValue(), mainModel.getSelectedFileNumber().getValue());
            videoFragBinding.videoView.setPlayer(videoModel.getSimpleExoPlayer());
        }


        videoFragBinding.videoBackBtn.setOnClickListener(view -> {

            // Pops synchronously, after the transition is overridden (then no activity is left).
            requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            fragmentManager.popBackStackImmediate();
        });
        // Registered once, with this fragment as owner. A delete sets this to true, which
        // refreshes the player's list.
        if (!videoModel.getObserverLiveData().hasObservers()) {
            videoModel.getObserverLiveData().observe(this, b -> videoModel.updateMediaPlayerList());
        }


        videoFragBinding.fabVideoLayout.fabSetting.setOnClickListener(view -> {
            if (fabExpanded) {
                closeSubMenusFab();
            } else {
                openSubMenusFab();
            }
        });

        videoFragBinding.fabVideoLayout.fabShare.setOnClickListener(view -> {

            String filepath = Uri.parse(String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag())).getPath();
            File file = new File(filepath);
            // The authority must match the FileProvider declared for the app, and the file must
            // sit under a path it exposes, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(requireContext(), "fast.secure.light.browser.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // setFlags replaces any existing flags, leaving only the read grant, so the receiving
            // app may open the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starts only when some app can take the share, which avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                requireActivity().startActivity(intent);
            }
        });

        videoFragBinding.fabVideoLayout.fabDelete.setOnClickListener(view -> {
            String filepath = Uri.parse(String.valueOf(videoModel.getSimpleExoPlayer().getCurrentTag())).getPath();
            File file = new File(filepath);
            // The file is resolved the same way as for sharing.
            if (Utils.deleteRequestedFile(requireContext(), file)) {

                // setValue must run on the main thread, which is where click listeners run.
                videoModel.getObserverLiveData().setValue(true);
                Toast.makeText(getContext(), "Video successfully deleted", Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getContext(), "Video not deleted", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // At M and below the player lives from onResume to onPause.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) videoModel.releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("VideoFragment ", "onStop()");
        // Above M the player lives from onStart to onStop.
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
        // In sticky immersive mode the bars hide, reappear briefly after a swipe from the edge,
        // then hide again; the layout flags keep the video laid out as if the bars were hidden.
        videoFragBinding.videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void closeSubMenusFab() {

        // INVISIBLE keeps the sub-buttons' space in the layout, unlike GONE.
        videoFragBinding.fabVideoLayout.layoutFabDelete.setVisibility(View.INVISIBLE);
        videoFragBinding.fabVideoLayout.layoutFabShare.setVisibility(View.INVISIBLE);
        videoFragBinding.fabVideoLayout.fabSetting.setImageResource(R.drawable.ic_plus);

        fabExpanded = false;
    }

    //opens FAB submenus
    private void openSubMenusFab() {
        videoFragBinding.fabVideoLayout.layoutFabDelete.setVisibility(View.VISIBLE);
        videoFragBinding.fabVideoLayout.layoutFabShare.setVisibility(View.VISIBLE);
        //Change settings icon to 'X' icon
        videoFragBinding.fabVideoLayout.fabSetting.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;
    }
}
