/*
 * Builds a list of video albums from the device's media store and shows it in a grid. getVideoList
 * runs each time the view is created. It reads every video's file path and folder name, newest
 * first, groups the paths by folder into the static al_videos list and installs a
 * VideoAlbumAdapter over that list. Tapping an album opens AlbumVideoActivity with the album's
 * position in al_videos.
 */
package fast.secure.light.browser.files.videos.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fast.secure.light.browser.databinding.AlbumsListFragBinding;
import fast.secure.light.browser.files.videos.activity.AlbumVideoActivity;
import fast.secure.light.browser.files.videos.adapter.VideoAlbumAdapter;
import fast.secure.light.browser.files.videos.model.VideoAlbumListModel;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VideoAlbumsListFragment#getAlbumFragmentInstance()} factory method to
 * create an instance of this fragment.
 */
public class VideoAlbumsListFragment extends Fragment {

    private AlbumsListFragBinding albumsListFragBinding;

    /**
     * Set for each cursor row by the folder search in getVideoList; true means the row's folder
     * already has an entry at index.
     */
    boolean boolean_folder;
    /**
     * Static, so it is shared by every instance and outlives the fragment; getVideoList clears and
     * refills it.
     */
    public static ArrayList<VideoAlbumListModel> al_videos = new ArrayList<>();

    public VideoAlbumsListFragment() {
        // Required empty public constructor
    }

    public static VideoAlbumsListFragment getAlbumFragmentInstance() {
        return new VideoAlbumsListFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        albumsListFragBinding = AlbumsListFragBinding.inflate(inflater, container, false);

        // Runs the query each time the view is created, so the albums match the media store at
        // that moment.
        getVideoList();
        return albumsListFragBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on each resume; the position passed is the tapped album's index in al_videos, in the
        // order getVideoList built it.
        albumsListFragBinding.albumListGrid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(requireContext(), AlbumVideoActivity.class);
            intent.putExtra("value", position);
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

    public void getVideoList() {
        // Cleared first so that repeated calls don't add the same albums twice.
        al_videos.clear();


        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

        // Sorting newest first makes albums appear in the order of their newest video and keeps
        // each album's paths newest first.
        Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        // Group video paths by their bucket (folder) name
        while (cursor.moveToNext()) {
            String absolutePathOfAlbum = cursor.getString(column_index_data);
            int index = 0;
            boolean_folder = false;
            // Linear search by exact folder name, where the first match wins. Example: rows
            // (a.mp4, Camera), (b.mp4, Download), (c.mp4, Camera) give Camera with [a.mp4, c.mp4],
            // then Download with [b.mp4].
            for (int i = 0; i < al_videos.size(); i++) {
                if (al_videos.get(i).getStr_folder().equals(cursor.getString(column_index_folder_name))) {
                    boolean_folder = true;
                    index = i;
                    break;
                } else {
                    boolean_folder = false;
                }
            }

            if (boolean_folder) {
                // The path list is copied, extended and set back rather than changed in place.
                ArrayList<String> al_path = new ArrayList<>(al_videos.get(index).getVideoPath());
                al_path.add(absolutePathOfAlbum);
                al_videos.get(index).setVideoPath(al_path);
            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfAlbum);
                VideoAlbumListModel obj_model = new VideoAlbumListModel();
                obj_model.setStr_folder(cursor.getString(column_index_folder_name));
                obj_model.setVideoPath(al_path);

                al_videos.add(obj_model);

            }
        }


        // Closed before the adapter is built, since all the needed data is already in al_videos.
        cursor.close();

        VideoAlbumAdapter adapter = new VideoAlbumAdapter(requireContext(), al_videos);
        albumsListFragBinding.albumListGrid.setAdapter(adapter);

    }
}
