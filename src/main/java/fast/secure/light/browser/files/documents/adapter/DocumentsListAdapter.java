/*
 * Binds a list of document Uris to list rows that show each file's name, size, modified date and
 * an icon chosen by the category given at construction. Tapping a row opens PDFs in
 * PdfViewActivity, names containing txt in OpenTxtFileActivity, and anything else in an external
 * app via a FileProvider content Uri. The row's action button opens a popup to delete or share the
 * file. setUriList replaces the data and makes the list rebind, and row views are recycled through
 * a ViewHolder kept in the view tag.
 */
package fast.secure.light.browser.files.documents.adapter;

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
import java.nio.file.attribute.FileTime;
import java.util.List;

public class DocumentsListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    private List<Uri> uriList;
    private final Context context;
    /**
     * Category that picks the row icon in getView: "Excel", "Doc", "Txt", "Pdf" or "All". Any
     * other value matches no case, so a reused row keeps its previous icon.
     */
    private final String DocName;
    /**
     * Holds only the most recent popup; each tap on a row's action button replaces it.
     */
    private PopupMenu popupMenu;

    public DocumentsListAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context, String docName) {
        this.layoutInflater = layoutInflater;
        this.uriList = uriList;
        this.context = context;
        DocName = docName;
    }

    @Override
    public int getCount() {
        if (uriList != null) {
            return uriList.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        return uriList != null ? uriList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged so the ListView rebinds its visible rows
     * through getView.
     */
    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated through data binding and its holder is stored as the view's tag.
        // Recycled rows get that holder back from the tag, so each row view is inflated only once.
        if (view == null) {
            DocumentListItemBinding documentListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.document_list_item, viewGroup, false);
            viewHolder = new ViewHolder(documentListItemBinding);
            viewHolder.view = documentListItemBinding.getRoot();
            viewHolder.view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.documentListItemBinding.setUris(uriList.get(position));
        String formattedDate = null;
        String fileSize;
        Uri musicuri = uriList.get(position);
        File file = new File(musicuri.toString());

        viewHolder.music_name.setText(file.getName().replace("%20", " ").replace("%26", "&"));

        switch (DocName) {
            case "Excel":
                viewHolder.imageViewIcon.setImageResource(R.drawable.excel);
                break;
            case "Doc":
                viewHolder.imageViewIcon.setImageResource(R.drawable.doc);
                break;
            case "Txt":
                viewHolder.imageViewIcon.setImageResource(R.drawable.text);
                break;
            case "Pdf":
                viewHolder.imageViewIcon.setImageResource(R.drawable.pdf);
                break;
            case "All":
                // Matches substrings anywhere in the name and tests pdf first, so notes_pdf.docx
                // gets the PDF icon; the docx, xlsx and txt checks are lowercase only.
                if (file.getName().contains("pdf") || file.getName().contains("PDF"))
                    viewHolder.imageViewIcon.setImageResource(R.drawable.pdf);
                else if (file.getName().contains("docx"))
                    viewHolder.imageViewIcon.setImageResource(R.drawable.doc);
                else if (file.getName().contains("xlsx"))
                    viewHolder.imageViewIcon.setImageResource(R.drawable.excel);
                else if (file.getName().contains("txt"))
                    viewHolder.imageViewIcon.setImageResource(R.drawable.text);
                else
                    viewHolder.imageViewIcon.setImageResource(R.drawable.document);
                break;
        }

        final String filePath = Uri.decode(file.getPath().replace("file:", ""));
        // Above API 23 the date and size come from java.nio.file; older versions use the
        // File-based Utils helpers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FileTime time;
            Path file_path = Paths.get(filePath);
            try {
                time = Files.getLastModifiedTime(file_path);
                // FileTime.toString gives ISO-8601 text that begins with the yyyy-MM-dd date, so
                // the first 10 characters keep only the date. If reading the time fails,
                // formattedDate stays null and the date field is left empty.
                formattedDate = String.valueOf(time);
                formattedDate = formattedDate.substring(0, 10);

            } catch (IOException e) {
                e.printStackTrace();
            }
            viewHolder.music_date.setText(formattedDate);

            fileSize = Utils.getFileSize(file_path);

            viewHolder.music_size.setText(fileSize);

        } else {
            File realFile = new File(filePath);
            String realFileSize = Utils.getFileLength(realFile);

            viewHolder.music_size.setText(realFileSize);

            viewHolder.music_date.setText(Utils.getLastDate(realFile));

        }
        // Listeners are set again on every bind, so they capture the position and path of the item
        // currently in this row rather than an earlier one.
        viewHolder.imageView.setOnClickListener(view1 -> {

            popupMenu = new PopupMenu(context,viewHolder.imageView);
            popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.action_delete) {
                    // Deletes by the Uri's decoded path. uriList is not changed, so the row stays
                    // until the caller supplies a new list through setUriList.
                    String path = uriList.get(position).getPath();
                    File fileN = new File(path);
                    if (fileN.exists()) {
                        if (fileN.delete()) {
                            Toast.makeText(context, "File successfully deleted.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "File not deleted", Toast.LENGTH_SHORT).show();
                            Log.e("FileFragBind.delete ", "file not delete");
                        }
                    } else {
                        Toast.makeText(context, "File not found.", Toast.LENGTH_SHORT).show();
                        Log.e("FileFragBind.delete ", "file not exists");
                    }
                } else if (itemId == R.id.action_share) {
                    // Shares the file through the app's FileProvider, with the type it gives.
                    Uri photoURI = FileProvider.getUriForFile(this.context, "fast.secure.light.browser.fileprovider", new File(filePath));
                    Intent sendInt = new Intent();
                    sendInt.setAction(Intent.ACTION_SEND);
                    // The MIME type comes from the content provider that serves photoURI.
                    sendInt.setType(context.getContentResolver().getType(photoURI));
                    sendInt.putExtra(Intent.EXTRA_STREAM, photoURI);
                    sendInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.context.startActivity(sendInt);
                }
                // Returning true marks every menu click as handled.
                return true;
            });
            popupMenu.show();

        });
        // Routing: a ".pdf"/".PDF" extension opens the in-app viewer, "txt" opens the text viewer,
        // and everything else goes to an external app.
        viewHolder.linearLayout.setOnClickListener(view2 -> {
            // Despite its name, this holds the File to open externally.
            final File intent = new File(filePath);
            // A PDF needs an exact .pdf or .PDF ending, so report.Pdf goes to an external app,
            // while txt matches anywhere in the name.
            if ((file.getName().endsWith(".pdf")) || (file.getName().endsWith(".PDF"))) {
                Intent intent1 = new Intent(context, PdfViewActivity.class);
                intent1.putExtra("file_path", filePath);
                context.startActivity(intent1);


            } else if (file.getName().contains("txt")) {
                Intent intent1 = new Intent(context, OpenTxtFileActivity.class);
                intent1.putExtra("file_path", filePath);
                context.startActivity(intent1);

            } else {
                // Other types open in an external app through a content Uri with temporary read
                // permission; a toast appears when no app can handle it.
                Uri photoURI = FileProvider.getUriForFile(this.context,
                        "fast.secure.light.browser.fileprovider", intent);
                Intent intent3 = new Intent(Intent.ACTION_VIEW, photoURI);
                intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intent3.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent3);
                }else
                    Toast.makeText(this.context,context.getString(R.string.you_donnot_have_app),Toast.LENGTH_SHORT).show();
            }
        });


        return viewHolder.view;
    }

    /**
     * Caches the binding and its views so getView skips repeated lookups on recycled rows.
     */
    private static class ViewHolder {
        View view;
        DocumentListItemBinding documentListItemBinding;
        TextView music_name;
        TextView music_size;
        TextView music_date;
        ImageView imageView, imageViewIcon;
        LinearLayout linearLayout;

        ViewHolder(DocumentListItemBinding documentListItemBinding) {
            this.view = documentListItemBinding.getRoot();
            this.documentListItemBinding = documentListItemBinding;
            this.imageViewIcon = documentListItemBinding.documentIcon;
            this.music_name = documentListItemBinding.documentName;
            this.music_size = documentListItemBinding.documentSize;
            this.music_date = documentListItemBinding.documentDate;
            this.imageView = documentListItemBinding.documentAction;
            this.linearLayout = documentListItemBinding.parentLayout;
        }
    }
}
