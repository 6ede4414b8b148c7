/*
 * Shows a list of audio file Uris as grid cells and gives each cell a popup menu to share or
 * delete its file. Each cell shows a decoded file name plus a size and last-modified date read
 * from the file system. The cell layout comes from a data-binding class whose views a small holder
 * caches. The Uri list is held by reference, so a delete removes the entry from the same list
 * object the caller passed in, then redraws the grid.
 */
package fast.secure.light.browser.files.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.MusicGridItemBinding;
import fast.secure.light.browser.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class MusicListAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * May be null; getCount and getItem then act as if the list were empty, so the grid asks for
     * no views.
     */
    private List<Uri> uriList;
    /**
     * Replaced on every click of a cell's action icon, so only the most recently opened menu is
     * kept here.
     */
    private PopupMenu popupMenu;

    public MusicListAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context) {
        this.layoutInflater = layoutInflater;
        this.uriList = uriList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return uriList != null ? uriList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return uriList != null ? uriList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the new list by reference and tells the attached grid to rebuild its cells; a null
     * list shows as empty.
     */
    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MusicViewHolder musicViewHolder;
        // A fresh cell stores its holder as the root view's tag; a recycled convertView returns it
        // through getTag, so the child views are not looked up again.
        if (convertView == null) {
            MusicGridItemBinding musicGridItemBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.music_grid_item, parent, false);
            musicViewHolder = new MusicViewHolder(musicGridItemBinding);
            musicViewHolder.view = musicGridItemBinding.getRoot();
            musicViewHolder.view.setTag(musicViewHolder);
        } else {
            musicViewHolder = (MusicViewHolder) convertView.getTag();
        }
        musicViewHolder.musicGridItemBinding.setUris(uriList.get(position));

        Uri u = uriList.get(position);
        File file = new File(u.toString());

        // Only these three escapes are turned back, e.g. "My%20Song%26Mix.mp3" shows as "My
        // Song&Mix.mp3"; any other escape stays as it is.
        final String absName = file.getName()
                .replace("%20", " ")
                .replace("%26", "&")
                .replace("%40", "@");
        musicViewHolder.music_name.setText(absName);

        // Strips the scheme and decodes the rest, e.g. "file:/music/a%20b.mp3" becomes "/music/a
        // b.mp3"; both the size and date lookups and the share action use this path.
        String fileLocation = Uri.decode(file.getPath()
                .replace("file:", ""));
        final String filePath = fileLocation;

        // java.nio.file is only available from API 26
        int ver = Build.VERSION.SDK_INT;
        if (ver >= Build.VERSION_CODES.O) {
            Path mm = Paths.get(filePath);
            String extractedDate = null;
            try {
                // Keeps the first ten characters of FileTime's ISO-8601 text, which is the
                // year-month-day part.
                extractedDate = String.valueOf(Files.getLastModifiedTime(mm));
                extractedDate = extractedDate.substring(0, 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            musicViewHolder.music_date.setText(extractedDate);
            String sd = Utils.getFileSize(mm);
            musicViewHolder.music_size.setText(sd);
        } else {
            // Older devices fall back to the Utils helpers that work on a plain File.
            File f = new File(filePath);
            String size = Utils.getFileLength(f);
            musicViewHolder.music_size.setText(size);
            musicViewHolder.music_date.setText(Utils.getLastDate(f));
        }

        // Set again on each bind, so a recycled cell's icon acts on the row and path of its latest
        // position.
        musicViewHolder.imageView.setOnClickListener(v -> {
            popupMenu = new PopupMenu(context, musicViewHolder.imageView);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.home_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                switch (item.getItemId()) {
                    case R.id.action_share: {
                        // The FileProvider Uri, with the read grant below, lets the app picked in
                        // the chooser open the file without a raw file path.
                        Uri videoURI = FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", new File(filePath));

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType(context.getContentResolver().getType(videoURI));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(shareIntent, "Share Audio File"));
                        break;
                    }

                    case R.id.action_delete: {

                        // Deletion uses the Uri's own path component rather than the decoded
                        // filePath built above.
                        Uri m = uriList.get(position);
                        String mUrl = m.getPath();

                        File file2 = new File(mUrl);
                        if (file2.exists()) {
                            boolean deleted = file2.delete();
                            if (deleted) {
                                // Removing by index shifts later entries up by one, and the redraw
                                // rebinds every visible cell so their captured positions match
                                // again.
                                uriList.remove(position);
                                notifyDataSetChanged();
                                Toast.makeText(context, "FIle successfully deleted.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "File not deleted", Toast.LENGTH_SHORT).show();
                                Log.e("FileFragBind.delete ", "file not delete");
                            }
                        } else {
                            Toast.makeText(context, "File not found.", Toast.LENGTH_SHORT).show();
                            Log.e("FileFragBind.delete ", "file not exists");
                        }
                        break;
                    }
                }
                // Every menu item counts as handled, including ones with no case above.
                return true;
            });
            popupMenu.show();
        });
        return musicViewHolder.view;
    }

    private static class MusicViewHolder {
        View view;
        MusicGridItemBinding musicGridItemBinding;
        TextView music_name;
        TextView music_size;
        TextView music_date;
        ImageView imageView;

        MusicViewHolder(MusicGridItemBinding musicGridItemBinding) {
            view = musicGridItemBinding.getRoot();
            this.musicGridItemBinding = musicGridItemBinding;
            music_name = musicGridItemBinding.musicName;
            music_size = musicGridItemBinding.musicSize;
            music_date = musicGridItemBinding.musicDate;
            imageView = musicGridItemBinding.musicAction;
        }
    }
}
