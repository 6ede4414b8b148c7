/*
 * Lists document files from URIs, showing each file's partly decoded name, an icon chosen from
 * that name, its size and its last-modified date. On API levels above M, size and date come from
 * java.nio; on older levels they come from File-based helpers. Tapping a row opens a PDF viewer, a
 * text viewer or any app able to view the file. The action button's popup menu deletes or shares
 * the file. setUriList swaps the list and redraws, and rows are recycled through a holder stored
 * in the view tag.
 */
package fast.secure.light.browser.files.whatsappfiles.adapter;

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
import fast.secure.light.browser.files.documents.activity.OpenTxtFileActivity;
import fast.secure.light.browser.files.documents.activity.PdfViewActivity;
import fast.secure.light.browser.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class WhatsAppDocListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private List<Uri> uriList;
    private final Context context;
    /**
     * Holds only the most recently opened menu; each tap on an action button replaces it.
     */
    private PopupMenu popupMenu;

    public WhatsAppDocListAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context) {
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
        // Every row reports id 0.
        return 0;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            DocumentListItemBinding documentListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.document_list_item, parent, false);
            holder = new ViewHolder(documentListItemBinding);
            holder.view = documentListItemBinding.getRoot();
            holder.view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binds the URI to the layout's variable, then fills the text views directly below.
        holder.documentListItemBinding.setUris(uriList.get(position));

        Uri uri = uriList.get(position);
        File file = new File(uri.toString());
        // Only %20 and %26 are turned back into a space and "&", and other escapes stay as they
        // are, so "My%20Doc.pdf" shows as "My Doc.pdf".
        holder.document_name.setText(file.getName().replace("%20", " ").replace("%26", "&"));

        // Matches substrings anywhere in the name, checked in this order, so "pdf_notes.docx" gets
        // the PDF icon; a name that matches none of them gets the generic document icon.
        if (file.getName().contains("pdf") || file.getName().contains("PDF")) {
            holder.imageViewIcon.setImageResource(R.drawable.pdf);
        } else if (file.getName().contains("docx")) {
            holder.imageViewIcon.setImageResource(R.drawable.doc);
        } else if (file.getName().contains("xlsx")) {
            holder.imageViewIcon.setImageResource(R.drawable.excel);
        } else {
            holder.imageViewIcon.setImageResource(R.drawable.document);
        }

        // Removes "file:" and decodes the rest into a plain path, so "file:/sdcard/My%20Doc.pdf"
        // becomes "/sdcard/My Doc.pdf".
        String path = Uri.decode(file.getPath().replace("file:", ""));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Path path2 = Paths.get(path);
            String str1 = null;
            try {
                // FileTime prints in ISO-8601 form, so its first ten characters are the yyyy-MM-dd
                // date part; if the read fails, str1 stays null and the date text is set from
                // null.
                str1 = String.valueOf(Files.getLastModifiedTime(path2));
                str1 = str1.substring(0, 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.document_date.setText(str1);
            String fileSize = Utils.getFileSize(path2);
            holder.document_size.setText(fileSize);

        } else {
            // Older devices get the same size and date from the File-based helpers.
            File file1 = new File(path);
            String fileLength = Utils.getFileLength(file1);
            holder.document_size.setText(fileLength);
            holder.document_date.setText(Utils.getLastDate(file1));
        }

        // Lambdas need effectively final locals, which is why path is copied here.
        String finalPath = path;
        holder.imageView.setOnClickListener(v -> {
            popupMenu = new PopupMenu(context, holder.imageView);
            popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(menuItem -> {

                switch (menuItem.getItemId()) {
                    case R.id.action_delete:
                        // Delete works on the URI's own decoded path, not the path computed above,
                        // and leaves the list unchanged, so the row stays until the list is
                        // replaced.
                        String path1 = uriList.get(position).getPath();
                        // A URI without a path throws NullPointerException here, before any file
                        // access.
                        Objects.requireNonNull(path1);
                        File file1 = new File(path1);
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
                        Uri uri1 = FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", new File(finalPath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType(context.getContentResolver().getType(uri1));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri1);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(shareIntent);
                        break;
                }
                // Returns true for every item, marking the click as handled even when it matched
                // no case.
                return true;
            });
            popupMenu.show();
        });

        ViewHolder finalHolder = holder;
        String finalPath1 = path;
        // Chooses the viewer by the file name captured at bind time but passes the decoded path as
        // the extra.
        holder.linearLayout.setOnClickListener(view -> {
            File documentFile = new File(finalPath1);
            // Picks the PDF viewer by the ".pdf" extension and the text viewer by substring; any
            // other type goes to whatever app can view the FileProvider URI.
            if (file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf")) {

                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("file_path", finalPath1);
                context.startActivity(intent);

            } else if (file.getName().contains("txt")) {
                Intent intent = new Intent(context, OpenTxtFileActivity.class);
                intent.putExtra("file_path", finalPath1);
                context.startActivity(intent);
            } else {
                // The read grant lets the receiving app open the content URI; when no app can view
                // it, a toast is shown instead of starting an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", documentFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, context.getString(R.string.you_donnot_have_app), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return finalHolder.view;
    }

    private static class ViewHolder {
        ImageView imageViewIcon;
        TextView document_name;
        TextView document_size;
        TextView document_date;
        ImageView imageView;
        LinearLayout linearLayout;
        View view;
        DocumentListItemBinding documentListItemBinding;

        /**
         * Copies the binding's child views into fields once for each inflated row.
         */
        ViewHolder(DocumentListItemBinding binding) {
            this.view = binding.getRoot();
            this.documentListItemBinding = binding;
            imageViewIcon = documentListItemBinding.documentIcon;
            document_name = documentListItemBinding.documentName;
            document_size = documentListItemBinding.documentSize;
            document_date = documentListItemBinding.documentDate;
            imageView = documentListItemBinding.documentAction;
            linearLayout = documentListItemBinding.parentLayout;
        }
    }
}
