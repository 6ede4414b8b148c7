/*
 * Lists document files given as URIs, showing for each a name, a type icon, size and last-modified
 * date, plus a popup menu for delete and share and a row click that opens the file. Display, size,
 * date, share and open all work on a plain path derived from the URI's string form, while delete
 * uses the URI's own decoded path. A row click sends pdf, text, image and media files to the app's
 * own viewer activities, and anything else to an external app through a FileProvider content URI.
 * Deleting replaces the list with a copy lacking that row and redraws.
 */
package fast.secure.light.browser.files.telegramfiles.adapter;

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
import fast.secure.light.browser.files.storage.activity.PlayVideoActivity;
import fast.secure.light.browser.files.telegramfiles.activity.ImageViewActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TeleDocumentsListAdapter extends BaseAdapter {
  /**
   * May be null, which shows as an empty list; setUriList replaces it and redraws.
   */
  private List<Uri> uriList;
  private final LayoutInflater layoutInflater;
  private PopupMenu popupMenu;
  private final Context context;

  public TeleDocumentsListAdapter(LayoutInflater layoutInflater, List<Uri> uriList, Context context) {
    this.layoutInflater = layoutInflater;
    this.uriList = uriList;
    this.context = context;
  }

  @Override
  public int getCount() {
    return (uriList!=null)?uriList.size():0;
  }

  @Override
  public Object getItem(int i) {
    return (uriList!=null)?uriList.get(i):null;
  }

  @Override
  public long getItemId(int i) {
    // Every row reports id 0.
    return 0;
  }

  public void setUriList(List<Uri> uriList) {
    this.uriList = uriList;
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder;
    if (view == null) {
      DocumentListItemBinding documentListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.document_list_item, viewGroup, false);
      viewHolder = new ViewHolder(documentListItemBinding);
      viewHolder.view = documentListItemBinding.getRoot();
      viewHolder.view.setTag(viewHolder);
    } else viewHolder = (ViewHolder) view.getTag();

    viewHolder.documentListItemBinding.setUris(uriList.get(position));

    Uri uri = uriList.get(position);
    File file = new File(uri.toString());
    // Only %20 and %26 are undone for display: 'Q3%20Sales%26Costs.xlsx' shows as 'Q3
    // Sales&Costs.xlsx', while other escapes stay as they are.
    viewHolder.document_name.setText(file.getName().replace("%20"," ").replace("%26","&"));
    // The icon tests look for the text anywhere in the name, in the order pdf, docx, xlsx, so the
    // first one found decides the icon.
    if (file.getName().contains("pdf")) viewHolder.imageViewIcon.setImageResource(R.drawable.pdf);
    else if (file.getName().contains("docx")) viewHolder.imageViewIcon.setImageResource(R.drawable.doc);
      else if (file.getName().contains("xlsx")) viewHolder.imageViewIcon.setImageResource(R.drawable.excel);
        else viewHolder.imageViewIcon.setImageResource(R.drawable.document);

    // The path used for size, date, share and open, without the scheme and decoded.
    String filePath = Uri.decode(file.getPath().replace("file:", ""));
    // Above API 23 the date comes from Files.getLastModifiedTime and the size from
    // Utils.getFileSize on a Path; otherwise both come from Utils helpers on a File.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      Path path = Paths.get(filePath);
      String lastDate = null;
      try {
        lastDate = String.valueOf(Files.getLastModifiedTime(path));
        // FileTime's string form begins with the ISO date as year-month-day, so the first ten
        // characters keep just the date; if reading fails, lastDate stays null and the date view
        // is given null.
        lastDate = lastDate.substring(0, 10);
      } catch (IOException e) {
        e.printStackTrace();
      }
      viewHolder.document_date.setText(lastDate);
      String sizeInMb = fast.secure.light.browser.utils.Utils.getFileSize(path);
      viewHolder.document_size.setText(sizeInMb);
    } else {
      File file1 = new File(filePath);
      String sizeInMb =  fast.secure.light.browser.utils.Utils.getFileLength(file1);
      viewHolder.document_size.setText(sizeInMb);
      viewHolder.document_date.setText(fast.secure.light.browser.utils.Utils.getLastDate(file1));
    }

    ViewHolder finalViewHolder = viewHolder;
    // Every row gets home_menu whatever its file type; only action_delete and action_share are
    // handled.
    viewHolder.imageView.setOnClickListener(view1 -> {
      popupMenu = new PopupMenu(context, finalViewHolder.imageView);
      popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
      popupMenu.setOnMenuItemClickListener(item -> {
        int itemId = item.getItemId();
        if (itemId == R.id.action_delete) {
          // Delete reads the URI's decoded path rather than filePath, and uses the position
          // captured when this row was bound.
          String path = uriList.get(position).getPath();
          File f = new File(Objects.requireNonNull(path));
          if (f.exists()) {
            if (f.delete()) {
              // The removal happens on a copy, so the list the caller passed in is left unchanged;
              // setUriList then redraws.
              List<Uri> remaining = new ArrayList<>(uriList);
              remaining.remove(position);
              setUriList(remaining);
              Toast.makeText(context, "FIle successfully deleted.", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(context, "File not deleted", Toast.LENGTH_SHORT).show();
              Log.e("FileFragBind.delete " , "file not delete");
            }
          } else {
            Toast.makeText(context, "File not found.", Toast.LENGTH_SHORT).show();
            Log.e("FileFragBind.delete " , "file not exists");
          }
        } else if (itemId == R.id.action_share) {
          // Share uses the decoded filePath as a content URI under the app's FileProvider
          // authority, with its MIME type from the content resolver and a read grant for the
          // receiving app.
          Uri uri1 = FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", new File(filePath));
          Intent sharingIntent = new Intent();
          sharingIntent.setAction(Intent.ACTION_SEND);
          sharingIntent.setType(context.getContentResolver().getType(uri1));
          sharingIntent.putExtra(Intent.EXTRA_STREAM, uri1);
          sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          context.startActivity(sharingIntent);
        }
        return true;
      });
      popupMenu.show();
    });

    viewHolder.linearLayout.setOnClickListener(view1 -> {
      File file1 = new File(filePath);
      // The viewer is chosen by the first match: pdf, then txt, then images, then media. The pdf
      // and media names are matched with a leading dot.
      if (file.getName().endsWith(".pdf")) {
        // The app's own viewers take the decoded filePath as their 'file_path' extra.
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra("file_path", filePath);
        context.startActivity(intent);
      } else
        if (file.getName().contains("txt")) {
          Intent intent = new Intent(context, OpenTxtFileActivity.class);
          intent.putExtra("file_path", filePath);
          context.startActivity(intent);
        } else
          if (file.getName().contains("jpg") || file.getName().contains("webp") || file.getName().contains("png")) {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("file_path", filePath);
            context.startActivity(intent);
          } else
            if (file.getName().contains(".mp4") || file.getName().contains(".3gp") || file.getName().contains(".webm") || file.getName().contains(".mp3")) {
              // Audio such as .mp3 goes to the same player activity, which takes the path as
              // 'video_url'.
              Intent intent = new Intent(context, PlayVideoActivity.class);
              intent.putExtra("video_url", filePath);
              context.startActivity(intent);
            } else {
                // Other types go to any app that can view the content URI; when none can, a toast
                // says so instead.
                Intent in = new Intent(Intent.ACTION_VIEW);
                Uri auxFile = FileProvider.getUriForFile(context, "fast.secure.light.browser.fileprovider", file1);
                in.setData(auxFile);
                // Lets the viewer read the content URI.
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (in.resolveActivity(context.getPackageManager()) != null) context.startActivity(in);
                else Toast.makeText(context, context.getString(R.string.you_donnot_have_app), Toast.LENGTH_SHORT).show();
            }
    });

    return viewHolder.view;
  }

  /**
   * Holds the binding and the views taken from it, created once per inflated row and kept as the
   * row's tag.
   */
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
      this.view = documentListItemBinding.getRoot();
      this.documentListItemBinding = documentListItemBinding;
      this.imageViewIcon = documentListItemBinding.documentIcon;
      this.document_name = documentListItemBinding.documentName;
      this.document_size = documentListItemBinding.documentSize;
      this.document_date = documentListItemBinding.documentDate;
      this.imageView = documentListItemBinding.documentAction;
      this.linearLayout = documentListItemBinding.parentLayout;
    }
  }
}
