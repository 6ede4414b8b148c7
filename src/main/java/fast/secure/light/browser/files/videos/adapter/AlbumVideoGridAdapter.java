/*
 * Shows the videos of one album, the entry at int_position in al_menu, as a grid of thumbnails.
 * Each cell has Glide load a frame from the video file, and tapping a cell opens PlayVideoActivity
 * with that file's path.
 */
package fast.secure.light.browser.files.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.storage.activity.PlayVideoActivity;
import fast.secure.light.browser.files.videos.model.VideoAlbumListModel;

import java.util.ArrayList;

public class AlbumVideoGridAdapter extends ArrayAdapter<VideoAlbumListModel> {
    Context context;
    ArrayList<VideoAlbumListModel> al_menu;
    /**
     * Index of the shown album in al_menu; every count, thumbnail and click reads
     * al_menu.get(int_position), so it must be a valid index.
     */
    int int_position;

    public AlbumVideoGridAdapter(Context context, ArrayList<VideoAlbumListModel> al_menu, int int_position) {
        super(context, R.layout.album_video_item, al_menu);
        this.al_menu = al_menu;
        this.context = context;
        this.int_position = int_position;
    }

    @Override
    public int getCount() {
        return al_menu.get(int_position).getVideoPath().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled view is handed back only to the
        // position that made it.
        return position;
    }

    @Override
    public int getViewTypeCount() {

        if (al_menu.get(int_position).getVideoPath().size() > 0) {
            return al_menu.get(int_position).getVideoPath().size();
        } else {
            // An empty album still reports one type, because an adapter must declare at least one.
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all getView calls; it only carries the holder of the view being bound at the
     * moment.
     */
    ViewHolder viewHolder;

    private static class ViewHolder {
        ImageView iv_image;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.album_video_item, viewGroup, false);
            viewHolder.iv_image = (ImageView) view.findViewById(R.id.videoImage);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Glide.with(context)
                .load("file://" + al_menu.get(int_position).getVideoPath().get(i))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.iv_image);



        viewHolder.iv_image.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, PlayVideoActivity.class);
            // The lambda captures i, so the intent carries the unprefixed path of the tapped cell.
            intent.putExtra("video_url", al_menu.get(int_position).getVideoPath().get(i));
            context.startActivity(intent);
        });


        return view;
    }
}
