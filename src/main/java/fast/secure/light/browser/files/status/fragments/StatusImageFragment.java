/*
 * Shows a swipeable pager of status images and lets the user save, share or delete the one on
 * screen. The image list comes from a fragment-scoped ImageModel and feeds an ImagePagerAdapter.
 * That adapter is built in onActivityCreated, attached in onStart, and refreshed by a LiveData
 * observer registered in onResume. The start page is read from the activity-scoped MainModel only
 * on the first resume after the adapter is attached. A floating button toggles three action
 * buttons, and each action maps the current pager position back into the model's list to find the
 * file path. The binding from onCreateView and the adapter from onActivityCreated must exist
 * before onStart and onResume use them.
 */
package fast.secure.light.browser.files.status.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.StatusImageFragBinding;
import fast.secure.light.browser.files.status.adapter.ImagePagerAdapter;
import fast.secure.light.browser.files.status.model.ImageModel;
import fast.secure.light.browser.files.status.model.MainModel;
import fast.secure.light.browser.files.status.repository.ImageRepository;
import fast.secure.light.browser.utils.Utils;

import java.io.File;
import java.io.IOException;

public class StatusImageFragment extends Fragment implements View.OnTouchListener {
    private FragmentManager fragmentManager;
    private StatusImageFragBinding statusImageFragBinding;
    /**
     * True while the save, share and delete buttons are visible; only openSubMenusFab and
     * closeSubMenusFab change it.
     */
    private boolean fabExpanded = false;
    private ImageModel imageModel;
    private ImagePagerAdapter imagePagerAdapter;
    private MainModel mainModel;
    /**
     * Set when onStart attaches the adapter and cleared at the end of the next onResume, so the
     * start page is applied once per attach rather than on every resume.
     */
    private boolean adapterJustAttached;

    public static StatusImageFragment getImageFragmentInstance() {
        return new StatusImageFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the image list lives as long as the fragment does; MainModel
        // on the next line is scoped to the activity.
        imageModel = ViewModelProviders.of(this).get(ImageModel.class);
        mainModel = ViewModelProviders.of(requireActivity()).get(MainModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusImageFragBinding = StatusImageFragBinding.inflate(inflater, container, false);
        // Set from the activity that hosts this instance.
        fragmentManager = requireActivity().getSupportFragmentManager();
        return statusImageFragBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts from whatever list value the model holds at this moment; later
        // changes reach it only through the observer registered in onResume.
        imagePagerAdapter = new ImagePagerAdapter(imageModel.getListMutableLiveData().getValue(), getLayoutInflater());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Comparing with the pager's current adapter means a restart after onStop does not attach
        // the same adapter again or mark a fresh attach.
        if (statusImageFragBinding.imageViewPager.getAdapter() != imagePagerAdapter) {
            statusImageFragBinding.imageViewPager.setAdapter(imagePagerAdapter);
            adapterJustAttached = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Old observers are removed first so that repeated resumes do not stack several observers
        // that each push the same list into the adapter.
        imageModel.getListMutableLiveData().removeObservers(this);
        imageModel.getListMutableLiveData().observe(this, list -> imagePagerAdapter.updateList(list));
        // The selection comes from the activity-scoped MainModel, so it is shared with other
        // fragments of the same activity. It is applied only right after the adapter is attached.
        // With no selection the pager opens on the first page.
        if (adapterJustAttached && mainModel.getSelectedFileNumber().getValue() != null) {
            statusImageFragBinding.imageViewPager.setCurrentItem(mainModel.getSelectedFileNumber().getValue());
        } else if (adapterJustAttached) {
            statusImageFragBinding.imageViewPager.setCurrentItem(0);
        }
        adapterJustAttached = false;

        statusImageFragBinding.backBtn.setOnClickListener(v -> {
            // The transition animation is set before popping: once popped, the fragment has no
            // activity.
            requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            fragmentManager.popBackStackImmediate();
        });

        // Each tap flips between showing and hiding the three action buttons, based on
        // fabExpanded.
        statusImageFragBinding.statusFabLayout.fabStatusSetting.setOnClickListener(v -> {
            if (fabExpanded) {
                closeSubMenusFab();
            } else {
                openSubMenusFab();
            }
        });

        statusImageFragBinding.statusFabLayout.fabStatusSave.setOnClickListener(view -> {
            // save operation
            String filePathToSave = imageModel.getListMutableLiveData().getValue().get(statusImageFragBinding.imageViewPager.getCurrentItem()).getPath();
            // The file is looked up by the pager's current position in the model's list, so the
            // list order must match the adapter's page order.
            File sourceLocation = new File(filePathToSave);

            // The target is the public Downloads directory; copyFileOrDirectory receives that
            // directory path, and an IOException is reported with a toast and the stack trace.
            File targetLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            try {
                assert filePathToSave != null;
                ImageRepository.copyFileOrDirectory(sourceLocation.toString(), targetLocation.toString());
                Toast.makeText(getContext(), R.string.image_saved, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getContext(), "Image did not save.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });

        statusImageFragBinding.statusFabLayout.fabStatusShare.setOnClickListener(view -> {
            // share operation
            String filePathToShare = imageModel.getListMutableLiveData().getValue().get(statusImageFragBinding.imageViewPager.getCurrentItem()).getPath();
            File shareFile = new File(filePathToShare);
            // The file is exposed as a content URI through the FileProvider with this authority,
            // which has to match the provider declared for the app; the read-grant flag lets the
            // receiving app open it.
            Uri photoURI = FileProvider.getUriForFile(requireContext(), "fast.secure.light.browser.fileprovider", shareFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no activity accepts the share intent, nothing is started and no message is shown.
            if (share.resolveActivity(requireActivity().getPackageManager()) != null) {
                requireActivity().startActivity(share);
            }
        });

        statusImageFragBinding.statusFabLayout.fabStatusDelete.setOnClickListener(view -> {
            // delete operation
            imageModel.getListMutableLiveData().getValue().get(statusImageFragBinding.imageViewPager.getCurrentItem());
            String filePathToDelete = imageModel.getListMutableLiveData().getValue().get(statusImageFragBinding.imageViewPager.getCurrentItem()).getPath();
            File deleteFile = new File(filePathToDelete);

            // On success the fragment pops itself off the back stack, so no page stays open for
            // the removed file; on failure the pager remains where it was.
            if (Utils.deleteRequestedFile(requireContext(), deleteFile)) {
                Toast.makeText(getContext(), "Image successfully deleted", Toast.LENGTH_SHORT).show();
                fragmentManager.popBackStackImmediate();
            } else {
                Toast.makeText(getContext(), "Image not deleted", Toast.LENGTH_SHORT).show();
            }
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

    /**
     * Hides the three action buttons with INVISIBLE, which keeps their layout space, and puts the
     * plus icon back on the toggle.
     */
    private void closeSubMenusFab() {
        statusImageFragBinding.statusFabLayout.layoutFabStatusDelete.setVisibility(View.INVISIBLE);
        statusImageFragBinding.statusFabLayout.layoutFabStatusShare.setVisibility(View.INVISIBLE);
        statusImageFragBinding.statusFabLayout.layoutFabStatusSave.setVisibility(View.INVISIBLE);
        statusImageFragBinding.statusFabLayout.fabStatusSetting.setImageResource(R.drawable.ic_plus);
        fabExpanded = false;
    }

    /**
     * Makes the three action buttons visible so save, share and delete can be tapped.
     */
    private void openSubMenusFab() {
        statusImageFragBinding.statusFabLayout.layoutFabStatusDelete.setVisibility(View.VISIBLE);
        statusImageFragBinding.statusFabLayout.layoutFabStatusShare.setVisibility(View.VISIBLE);
        statusImageFragBinding.statusFabLayout.layoutFabStatusSave.setVisibility(View.VISIBLE);
        //Change settings icon to 'X' icon
        statusImageFragBinding.statusFabLayout.fabStatusSetting.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;
    }

    /**
     * Returns false, so the touch is not consumed and the view's default handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
