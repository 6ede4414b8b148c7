/*
 * Binds a list of downloaded files, given as Uris, to document rows that show the name, a type
 * icon, the last-modified date and the size. Each row's action button opens a popup that deletes
 * or shares the file. Tapping the row opens PDFs and text files in the app's own viewers, and
 * hands other files to an outside app through the FileProvider. setUriList swaps the list and
 * redraws the rows. A delete removes only the file on disk, so its Uri stays listed until
 * setUriList is called again.
 */
package fast.secure.light.browser.files.downloads.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import fast.secure.light.browser.files.documents.activity.OpenTxtFileActivity;
import fast.secure.light.browser.files.documents.activity.PdfViewActivity;
import fast.secure.light.browser.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;

public class DownloadDocListAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    /**
     * A null list is allowed: getCount then reports 0, so getView is never asked for a row.
     */
    private List<Uri> uriList = null;
    private final Context context;
    private PopupMenu popupMenu;

    public DownloadDocListAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context) {
        this.layoutInflater = layoutInflater;
        this.uriList = uriList;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (this.uriList != null) {
            return this.uriList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (this.uriList != null) {
            return this.uriList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so the adapter offers no stable ids.
        return 0;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and tagged with its holder only when no recycled view is passed;
        // otherwise the holder stored in the tag is reused.
        if (view == null) {
            DocumentListItemBinding itemBinding =
                    DataBindingUtil.inflate(layoutInflater, R.layout.document_list_item, parent, false);
            holder = new ViewHolder(itemBinding);
            view = itemBinding.getRoot();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.documentListItemBinding.setUris(uriList.get(position));
        Uri uri = uriList.get(position);
        // The Uri's string form is treated as a path, so the name can still hold escapes; for
        // example my%20file.pdf is shown as my file.pdf by the next line.
        File file = new File(uri.toString());
        holder.document_name.setText(file.getName().replace("%20", " ").replace("%26", "&"));
        // The icon is chosen by substring, not extension, in the order pdf, docx, xlsx, then the
        // fallback; a name such as pdf_notes.txt contains pdf and gets the PDF icon.
        if (file.getName().contains("pdf") || file.getName().contains("PDF")) {
            holder.imageViewIcon.setImageResource(R.drawable.pdf);
        } else if (file.getName().contains("docx")) {
            holder.imageViewIcon.setImageResource(R.drawable.doc);
        } else if (file.getName().contains("xlsx")) {
            holder.imageViewIcon.setImageResource(R.drawable.excel);
        } else {
            holder.imageViewIcon.setImageResource(R.drawable.document);
        }
        String filePath = Uri.decode(file.getPath().replace("file:", ""));


        // Above API 23 the date and size come from java.nio.file; otherwise only the size is set,
        // and the date view keeps whatever text it already had.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            Path path = Paths.get(filePath);
            String lastModifiedTime = null;
            try {
                lastModifiedTime = String.valueOf(Files.getLastModifiedTime(path));
                // The string form of a FileTime is ISO-8601, so its first 10 characters are the
                // yyyy-MM-dd date; if reading fails the text stays null and the date view shows
                // nothing.
                lastModifiedTime = lastModifiedTime.substring(0, 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.document_date.setText(lastModifiedTime);
            String document_size = Utils.getFileSize(path);
            holder.document_size.setText(document_size);
        } else {
            String document_size = Utils.getFileLength(new File(filePath));
            holder.document_size.setText(document_size);
        }


        // An effectively final copy, so the lambdas below can capture it.
        final ViewHolder tempHolder = holder;
        holder.imageView.setOnClickListener(view1 -> {
            // A new popup is built on each tap and kept in the shared field, so the field holds
            // only the most recent one.
            popupMenu = new PopupMenu(context, tempHolder.imageView);
            popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                switch (item.getItemId()) {
                    case R.id.action_delete:
                        // The list is read at tap time, not bind time, so after setUriList this
                        // deletes whatever now sits at this position; requireNonNull fails here if
                        // the Uri has no path.
                        String deletePath = uriList.get(position).getPath();
                        Objects.requireNonNull(deletePath);
                        File file1 = new File(deletePath);

                        // Checking existence first gives a missing file and a failed delete
                        // separate messages.
                        if (file1.exists()) {
                            if (file1.delete()) {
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
                    case R.id.action_share:
                        // Shares the file through the app's FileProvider, with the type it gives.
                        Uri uri1 = FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", new File(filePath));
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType(context.getContentResolver().getType(uri1));
                        intent.putExtra(Intent.EXTRA_STREAM, uri1);
                        // The read grant lets the receiving app open the content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                        break;
                }
                // Returning true marks every menu click as handled, even one that matches no case.
                return true;
            });
            popupMenu.show();
        });

        holder.linearLayout.setOnClickListener(view12 -> {
            File file12 = new File(filePath);
            // Opening uses endsWith for PDFs but contains for txt, so any name that holds txt
            // anywhere opens in the text viewer.
            if (file.getName().endsWith(".pdf") || file.getName().endsWith(".PDF")) {
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("file_path", filePath);
                context.startActivity(intent);
            } else if (file.getName().contains("txt")) {
                Intent intent = new Intent(context, OpenTxtFileActivity.class);
                intent.putExtra("file_path", filePath);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", file12));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Without this check, startActivity would throw ActivityNotFoundException when no
                // app can view the file.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else
                    Toast.makeText(context, context.getString(R.string.you_donnot_have_app), Toast.LENGTH_SHORT).show();
            }
        });
        return holder.view;
    }

    /**
     * Keeps one row's bound views, so a recycled row skips the lookups.
     */
    private static class ViewHolder {
        View view;
        TextView document_name, document_date, document_size;
        DocumentListItemBinding documentListItemBinding;
        ImageView imageViewIcon, imageView;
        LinearLayout linearLayout;

        ViewHolder(DocumentListItemBinding itemBinding) {
            view = itemBinding.getRoot();
            documentListItemBinding = itemBinding;
            imageViewIcon = itemBinding.documentIcon;
            document_name = itemBinding.documentName;
            document_size = itemBinding.documentSize;
            document_date = itemBinding.documentDate;
            imageView = itemBinding.documentAction;
            linearLayout = itemBinding.parentLayout;
        }
    }


}
