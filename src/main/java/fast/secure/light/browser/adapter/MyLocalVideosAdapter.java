/*
 * Fills a list with local videos, one row per VideoInfo, showing title, duration, date and a
 * thumbnail. The thumbnail is fetched by the passed-in Universal Image Loader from a media-store
 * URI built from the video's id, using the display options given at construction.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import fast.secure.light.browser.R;
import fast.secure.light.browser.model.VideoInfo;

import java.util.ArrayList;

public class MyLocalVideosAdapter extends BaseAdapter {

    Context context;
    private final ArrayList<VideoInfo> videosList;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions defaultOptions;

    public MyLocalVideosAdapter(Context context, ArrayList<VideoInfo> videosList, ImageLoader imageLoader, DisplayImageOptions defaultOptions) {
        this.context = context;
        this.videosList = videosList;
        this.imageLoader = imageLoader;
        this.defaultOptions = defaultOptions;
    }

    @Override
    public int getCount() {
        return videosList.size();
    }

    /**
     * No item object is exposed: getItem returns null and getItemId returns 0 for every position,
     * so rows are told apart only by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call once the inflater is available, replacing any
        // convertView. Only when the system service returns null is convertView returned
        // unchanged.
        if (inflater != null) {
            rowView = inflater.inflate(R.layout.videolists, null);

            TextView videoTitle =  rowView.findViewById(R.id.title);
            TextView videoDuration =  rowView.findViewById(R.id.duration);
            ImageView videoIcons = rowView.findViewById(R.id.icon);
            TextView videoDates =  rowView.findViewById(R.id.date);

            VideoInfo videoInfo = videosList.get(position);
            videoTitle.setText(videoInfo.getTitle());
            videoDuration.setText(videoInfo.getDisplayDuration());
            int id = videoInfo.getId();

            // Appending the id to the external video content URI addresses one video; for example,
            // id 42 gives that URI followed by /42, which the loader then displays into the icon
            // view.
            final String uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id;
            imageLoader.displayImage(uri, videoIcons, defaultOptions);
            videoIcons.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoDates.setText(videoInfo.getDisplayDate());
        }
        return rowView;
    }
}
