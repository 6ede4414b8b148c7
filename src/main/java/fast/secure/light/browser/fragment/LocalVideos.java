/*
 * Lists device videos from MediaStore in a ListView and starts PlayingVideo for the tapped one.
 * The typeName argument "AllLocalVideos" selects every external video, newest added first. Any
 * other value keeps only files whose path contains IndianBrowserDownloads, ordered by datetaken
 * descending. Before the list is filled, the shared ImageLoader singleton is configured with
 * placeholder images and caches, and it is passed to the adapter for thumbnails. typeName travels
 * in the fragment arguments, so it is still available after the system recreates the fragment.
 */
package fast.secure.light.browser.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.PlayingVideo;
import fast.secure.light.browser.adapter.MyLocalVideosAdapter;
import fast.secure.light.browser.model.VideoInfo;

import java.util.ArrayList;

public class LocalVideos extends Fragment {

    private ListView videoList;
    Cursor cursor;
    ArrayList<Integer> videosList;
    DisplayImageOptions defaultOptions;
    ImageLoaderConfiguration config;
    ImageLoader imageLoader;
    String typeName;
    private ArrayList<VideoInfo> videoDetails;
    ContentResolver resolver;

    /**
     * Used when the system recreates the fragment; typeName then comes back from the arguments.
     */
    public LocalVideos() {
    }

    /**
     * Storing typeName in the arguments as well as the field lets onCreateView read it after
     * recreation.
     */
    public LocalVideos(String typeName) {
        this.typeName = typeName;
        Bundle arguments = new Bundle();
        arguments.putString("typeName", typeName);
        setArguments(arguments);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Always read from the arguments; requireArguments throws IllegalStateException if the
        // fragment was made with no arguments set.
        typeName = requireArguments().getString("typeName");
        View inflate = inflater.inflate(R.layout.local_videos, container, false);
        videoList = inflate.findViewById(R.id.localVideoList);
        videosList = new ArrayList<>();
        initializeList();


        videoList.setOnItemClickListener((parent, view, position, id) -> {
            String uri=MediaStore.Video.Media.EXTERNAL_CONTENT_URI+"/"+videoDetails.get(position).getId();
            Intent play=new Intent(getContext(), PlayingVideo.class);
            play.putExtra("uri",uri);
           play.putExtra("index",position);
            // Passes the whole list along with the tapped index.
            play.putParcelableArrayListExtra("videoDetails",videoDetails);
            play.putExtra("title",videoDetails.get(position).getTitle());
            play.putExtra("duration",videoDetails.get(position).getDuration());
            startActivityForResult(play,1);

        });
        return inflate;
    }


    private void initializeList() {
        // ImageLoader is a process-wide singleton, so this configuration is global.
        imageLoader = ImageLoader.getInstance();
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.video_list)
                .showImageForEmptyUri(R.drawable.video_list)
                .showImageOnFail(R.drawable.video_list)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        config = new ImageLoaderConfiguration.Builder(requireContext())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .discCacheSize(100 * 1024 * 1024).build();
        imageLoader.init(config);

        resolver = requireActivity().getContentResolver();
        // Columns are read by position below: 0 id, 1 display name, 2 duration, 3 date added.
        String[] projection = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_ADDED,
        };

        // The % wildcards make the LIKE match the folder name anywhere in the file path.
        String[] paths = {"%" + "IndianBrowserDownloads" + "%"};

        if (typeName.equals("AllLocalVideos")) {
            cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added desc");

        } else {
            // Matches against the DATA column, the file path, with the single placeholder bound to
            // paths.
            cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + " like?", paths, "datetaken DESC");

        }
        videoDetails = new ArrayList<VideoInfo>();

        // Copies each row into a VideoInfo, in the cursor's sort order.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String videoName = cursor.getString(1);
            // MediaStore gives duration in milliseconds; it is read as an int.
            int durationId = cursor.getInt(2);
            int dateModified = cursor.getInt(3);


            videoDetails.add(new VideoInfo(id, videoName, durationId, dateModified));
        }
        // Closed here because every row has already been copied into videoDetails.
        cursor.close();

        MyLocalVideosAdapter adapter = new MyLocalVideosAdapter(getActivity(), videoDetails, imageLoader, defaultOptions);
        videoList.setAdapter(adapter);
        Log.e("", "Video list" + videoList);
    }
}
