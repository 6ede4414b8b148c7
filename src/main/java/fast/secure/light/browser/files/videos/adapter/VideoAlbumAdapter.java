/*
 * Lists video albums, one row each, with the folder name, the number of videos and a thumbnail of
 * the album's first video. The list is kept by reference, not copied, and is read at each bind, so
 * changes appear once the adapter is notified.
 */
package fast.secure.light.browser.files.videos.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.videos.model.VideoAlbumListModel;

import java.util.ArrayList;

public class VideoAlbumAdapter extends ArrayAdapter<VideoAlbumListModel> {
    Context context;
    ArrayList<VideoAlbumListModel> al_menu;

    public VideoAlbumAdapter(Context context, ArrayList<VideoAlbumListModel> al_menu) {
        super(context, R.layout.album_list_adapter, al_menu);
        this.al_menu = al_menu;
        this.context = context;
    }

    @Override
    public int getCount() {
        Log.e("Adapter size: ", al_menu.size() + "");
        return al_menu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, matching getViewTypeCount below, so a recycled row returns
        // only to its own position.
        return position;
    }

    @Override
    public int getViewTypeCount() {

        if (al_menu.size() > 0) {
            return al_menu.size();
        } else {
            // At least one type must be reported, even when the list is empty.
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ViewHolder viewHolder;

    private static class ViewHolder {
        TextView tv_foldern, tv_foldersize;
        ImageView album_image;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.album_list_adapter, viewGroup, false);
            viewHolder.tv_foldern = (TextView) view.findViewById(R.id.tv_folder);
            viewHolder.tv_foldersize = (TextView) view.findViewById(R.id.tv_folder2);
            viewHolder.album_image = (ImageView) view.findViewById(R.id.album_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_foldern.setText(al_menu.get(i).getStr_folder());
        // The count is turned into text with + "" so that setText takes a string instead of
        // treating the int as a resource id.
        viewHolder.tv_foldersize.setText(al_menu.get(i).getVideoPath().size() + "");

        // Needs a non-empty path list; albums built by the albums fragment are each created with
        // one path.
        Glide.with(context)
                .load("file://" + al_menu.get(i).getVideoPath().get(0))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.album_image);

        return view;
    }
}
