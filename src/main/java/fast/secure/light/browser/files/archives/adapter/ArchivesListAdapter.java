/*
 * ListView adapter that shows archive files, one row per Uri in the list, with name, size, date
 * and an icon. getView binds each row, reusing recycled views through a ViewHolder kept in the
 * view's tag. It attaches two click handlers: a popup menu on the action icon that deletes or
 * shares the file, and a row click that opens the file through the app's FileProvider. A
 * successful delete posts message 1 to ArchivesListModel's static handler, which reloads the list
 * in the model.
 */
package fast.secure.light.browser.files.archives.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.DocumentListItemBinding;
import fast.secure.light.browser.files.archives.model.ArchivesListModel;
import fast.secure.light.browser.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;

public class ArchivesListAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    /**
     * May be null; getCount and getItem treat null as empty, but getView indexes it directly.
     */
    private List<Uri> uriList;
    private PopupMenu popupMenu;
    private final Context context;


    public ArchivesListAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Stores the given list reference and tells the ListView to redraw.
     */
    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DocumentListItemBinding documentListItemBinding;
        ViewHolder viewHolder;

        // A new row inflates the binding and stores the holder as the root view's tag; a recycled
        // row reads the holder back from that tag, so the tag must be set whenever a row is
        // inflated.
        if (convertView == null) {
           documentListItemBinding=DataBindingUtil.inflate(layoutInflater, R.layout.document_list_item, parent, false);
           viewHolder=new ViewHolder(documentListItemBinding);
            viewHolder.view = documentListItemBinding.getRoot();
            viewHolder.view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.documentListItemBinding.setUris(uriList.get(position));
        ViewHolder finalViewHolder = viewHolder;

        final Uri data = uriList.get(position);

        File file = new File(data.toString());

        viewHolder.document_name.setText(file.getName().replace("%20", " "));
        if(file.getName().contains("rar")){
            viewHolder.imageViewIcon.setImageResource(R.drawable.zip);
        }else if(file.getName().contains("zip")){
            viewHolder.imageViewIcon.setImageResource(R.drawable.zip);
        }else {viewHolder.imageViewIcon.setImageResource(R.drawable.zip);}

        // Strips the file: scheme and decodes escapes to get a filesystem path; in the example it
        // ends in /Download/a b.zip. This path feeds the size, date, share and open steps.
        final String filePath = Uri.decode(file.getPath().replace("file:", ""));

        // Above API level M the date and size come from java.nio; otherwise they come from the
        // File-based helpers in Utils.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            Path path = Paths.get(filePath);
            String string2 = null;
            try {
                string2 = String.valueOf(Files.getLastModifiedTime(path));
                // FileTime's text is ISO-8601, so the first ten characters are the yyyy-MM-dd
                // date. If reading the time fails, string2 stays null and the date view receives
                // null.
                string2 = string2.substring(0, 10);


            } catch (IOException e) {
                e.printStackTrace();
            }
            viewHolder.document_date.setText(string2);
            String filesize = Utils.getFileSize(path);
            viewHolder.document_size.setText(filesize);
        } else {
            File file1 = new File(filePath);
            String filesize = Utils.getFileLength(file1);
            viewHolder.document_size.setText(filesize);
            String lastdate = Utils.getLastDate(file1);
            viewHolder.document_date.setText(lastdate);
        }

        // The listener captures position and filePath from this bind; the next bind of a recycled
        // view replaces it with new listeners.
        viewHolder.imageView.setOnClickListener(view -> {
            popupMenu = new PopupMenu(context, finalViewHolder.imageView);
            popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.action_delete) {
                        // Uri.getPath already decodes escapes, so this path names the file on disk
                        // without the manual decoding done above.
                        String filepath = uriList.get(position).getPath();
                        final String absoluteFilename = Objects.requireNonNull(filepath).toString();
                        File file1 = new File(absoluteFilename);
                        if (file1.exists()) {
                            if (file1.delete()) {
                                // Message 1 makes ArchivesListModel reload the archive list; this
                                // depends on a model instance having set the static handler first.
                                ArchivesListModel.imageListHandler.sendMessage(ArchivesListModel.imageListHandler.obtainMessage(1));

                                Toast.makeText(context, "FIle successfully deleted.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "File not deleted", Toast.LENGTH_SHORT).show();

                                Log.e("FileFragBind.delete ", "file not delete");
                            }
                        } else {
                            Toast.makeText(context, "File not found.", Toast.LENGTH_SHORT).show();

                            Log.e("FileFragBind.delete ", "file not exists");
                        }

                } else if (item.getItemId() == R.id.action_share) {
                        // The authority must match a FileProvider declared in the manifest, and
                        // the file must lie under one of its configured paths, or getUriForFile
                        // throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", new File(filePath));
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // The provider gives the file's type from its extension.
                        intent.setType(context.getContentResolver().getType(uri));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);

                }
                return true;
            });
            popupMenu.show();
        });

        finalViewHolder.linearLayout.setOnClickListener(v -> {
            File file1 = new File(filePath);

            // Opens the file in another app through a content Uri from the same FileProvider
            // authority that sharing uses.
            Intent viewFileIntent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", file1));
            viewFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets startActivity work when context is not an Activity.
            viewFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // resolveActivity returns null when no installed app handles the Uri; the toast then
            // takes the place of the ActivityNotFoundException that startActivity would throw.
            if (viewFileIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(viewFileIntent);
            } else {
                Toast.makeText(context, context.getString(R.string.you_donnot_have_app), Toast.LENGTH_SHORT).show();
            }

        });
        return viewHolder.view;
    }

    private static class ViewHolder {
        View view;
        DocumentListItemBinding documentListItemBinding;
        ImageView imageViewIcon;
        TextView document_name;
        TextView document_size;
        TextView document_date;
        ImageView imageView;
        LinearLayout linearLayout;

        ViewHolder(DocumentListItemBinding documentListItemBinding) {
            view = documentListItemBinding.getRoot();
            this.documentListItemBinding = documentListItemBinding;
            imageViewIcon = this.documentListItemBinding.documentIcon;
            document_name = this.documentListItemBinding.documentName;
            document_size = this.documentListItemBinding.documentSize;
            document_date = this.documentListItemBinding.documentDate;
            imageView = this.documentListItemBinding.documentAction;
            linearLayout = this.documentListItemBinding.parentLayout;
        }
    }
}
