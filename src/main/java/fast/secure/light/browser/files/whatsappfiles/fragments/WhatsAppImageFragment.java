/*
 * Shows a swipeable pager of images from a fragment-scoped ImageModel list, opening at the page
 * chosen in the activity-scoped WhatsAppMainModel. The adapter is built in onActivityCreated,
 * attached to the pager in onStart and fed later list changes by an observer registered in
 * onResume. A floating button toggles share and delete buttons, both of which act on the file
 * behind the pager's current page. Share sends it through a FileProvider content URI. Delete
 * removes it through Utils and, on success, pops back. The page shown is saved in onPause and
 * restored in the next onResume.
 */
package fast.secure.light.browser.files.whatsappfiles.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import fast.secure.light.browser.databinding.ImageFragBinding;
import fast.secure.light.browser.files.whatsappfiles.adapter.ImagePagerAdapter;
import fast.secure.light.browser.files.whatsappfiles.model.ImageModel;
import fast.secure.light.browser.files.whatsappfiles.model.WhatsAppMainModel;
import fast.secure.light.browser.utils.Utils;

import java.io.File;

public class WhatsAppImageFragment extends Fragment implements View.OnTouchListener {

    /**
     * Set from the host activity in onCreateView, so back navigation uses this instance's manager.
     */
    private FragmentManager fragmentManager;
    /**
     * True while the share and delete buttons are visible; only openSubMenusFab and
     * closeSubMenusFab change it, together with the main button's icon.
     */
    private boolean fabExpanded = false;
    /**
     * -1 means no page has been saved yet; onPause stores the pager position here so onResume
     * takes it over the selected file number.
     */
    private int currentPage = -1;
    ImageModel imageModel;
    ImagePagerAdapter imagePagerAdapter;
    ImageFragBinding imageFragBinding;
    WhatsAppMainModel mainModel;

    public static WhatsAppImageFragment getImageFragmentInstance() {
        return new WhatsAppImageFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image list lives in a model scoped to this fragment, while the selected file number
        // comes from the model shared through the host activity.
        imageModel = ViewModelProviders.of(WhatsAppImageFragment.this).get(ImageModel.class);
        mainModel = ViewModelProviders.of(requireActivity()).get(WhatsAppMainModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageFragBinding = ImageFragBinding.inflate(inflater,container,false);
        fragmentManager = requireActivity().getSupportFragmentManager();
        return imageFragBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with whatever the list holds now; later changes reach it through
        // updateList in the observer added in onResume.
        imagePagerAdapter = new ImagePagerAdapter(imageModel.getListMutableLiveData().getValue(), getLayoutInflater());
    }

    @Override
    public void onStart() {
        super.onStart();
        imageFragBinding.imageViewPager.setAdapter(imagePagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is bound to this fragment's lifecycle, so it stops receiving updates once
        // the fragment is destroyed.
        imageModel.getListMutableLiveData().observe(WhatsAppImageFragment.this,uris -> imagePagerAdapter.updateList(uris));
        // Returns to the page last shown, else jumps to the page the user picked. With nothing
        // selected it opens at the first image.
        if (currentPage >= 0)
            imageFragBinding.imageViewPager.setCurrentItem(currentPage);
        else if (mainModel.getSelectedFileNumber().getValue() != null)
            imageFragBinding.imageViewPager.setCurrentItem(mainModel.getSelectedFileNumber().getValue());
        else imageFragBinding.imageViewPager.setCurrentItem(0);

        imageFragBinding.backBtn.setOnClickListener(v -> {
            // Slides the screen out to the right, matching a return to the previous screen; set
            // before popping, after which the fragment has no activity.
            requireActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            fragmentManager.popBackStackImmediate();
        });

        imageFragBinding.fabLayout.fabSetting.setOnClickListener(v -> {
            if (fabExpanded) {
                closeSubMenusFab();
            } else {
                openSubMenusFab();
            }
        });

        imageFragBinding.fabLayout.fabShare.setOnClickListener(v -> {
            // The pager position doubles as an index into the model's list, since the adapter is
            // built from and updated with that same list.
            String str = imageModel.getListMutableLiveData().getValue().get(imageFragBinding.imageViewPager.getCurrentItem()).getPath();
            assert str != null;
            File newFile = new File(str);
            // getUriForFile needs this authority to match a FileProvider the app declares, and
            // throws if the file lies outside that provider's configured paths.
            Uri contentUri = FileProvider.getUriForFile(requireContext(),"fast.secure.light.browser.fileprovider",newFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The read grant lets the receiving app open the content URI.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no installed app handles an image send, resolveActivity returns null and the
            // tap does nothing.
            if (share.resolveActivity(requireContext().getPackageManager()) != null) {
                requireContext().startActivity(share);
            }
        });

        imageFragBinding.fabLayout.fabDelete.setOnClickListener(v -> {
            imageModel.getListMutableLiveData().getValue().get(imageFragBinding.imageViewPager.getCurrentItem());
            String str = imageModel.getListMutableLiveData().getValue().get(imageFragBinding.imageViewPager.getCurrentItem()).getPath();
            assert str != null;
            File file = new File(str);
            // On success the shown image no longer exists, so the screen closes; on failure it
            // stays on the same page.
            if(Utils.deleteRequestedFile(requireContext(),file)){
                Toast.makeText(getContext(), "Image successfully deleted", Toast.LENGTH_SHORT).show();
                fragmentManager.popBackStackImmediate();
            } else Toast.makeText(getContext(), "Image not deleted", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        currentPage = imageFragBinding.imageViewPager.getCurrentItem();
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

    //Closes FAB submenus
    private void closeSubMenusFab() {
        imageFragBinding.fabLayout.layoutFabDelete.setVisibility(View.INVISIBLE);
        imageFragBinding.fabLayout.layoutFabShare.setVisibility(View.INVISIBLE);
        imageFragBinding.fabLayout.fabSetting.setImageResource(R.drawable.ic_plus);
        fabExpanded = false;
    }

    //Opens FAB submenus
    private void openSubMenusFab() {
        imageFragBinding.fabLayout.layoutFabDelete.setVisibility(View.VISIBLE);
        imageFragBinding.fabLayout.layoutFabShare.setVisibility(View.VISIBLE);
        //Change settings icon to 'X' icon
        imageFragBinding.fabLayout.fabSetting.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so it passes on to the view's normal
        // handling.
        return false;
    }
}
