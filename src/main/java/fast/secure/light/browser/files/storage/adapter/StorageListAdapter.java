/*
 * Fills a file-browser list from two parallel lists, one of display names and one of absolute
 * paths, where the same index means the same entry. getView picks an icon from the path's
 * extension (Glide thumbnails for images and videos, fixed drawables otherwise), shows the
 * modification date and size, and wires a popup menu on each row. Deleting through that menu
 * removes the file or whole folder tree from disk, then drops the entry from both lists at the
 * same index so they stay aligned. The root flag decides whether row 0 is a real entry or the
 * parent-folder row.
 */
package fast.secure.light.browser.files.storage.adapter;

import android.annotation.SuppressLint;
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
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fast.secure.light.browser.R;

import java.io.File;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StorageListAdapter extends BaseAdapter {
  Context m_context;
  /**
   * Display names; getCount and getItem use this list, while getView reads m_path at the same
   * index, so both lists must keep equal length and order.
   */
  private final List<String> m_item;
  private final List<String> m_path;
  public ArrayList<Integer> m_selectedItem;
  /**
   * When false, row 0 is treated as the parent-folder entry and its action button is hidden.
   */
  Boolean m_isRoot ;
  /**
   * Holds only the most recently opened menu; each click on an action button replaces it.
   */
  private PopupMenu popupMenu;

  public StorageListAdapter(Context m_context, List<String> m_item, List<String> m_path, Boolean aBoolean) {
    this.m_context = m_context;
    this.m_item = m_item;
    this.m_path = m_path;
    m_selectedItem = new ArrayList<>();
    m_isRoot = aBoolean ;
  }

  @Override
  public int getCount() {
    return m_item.size();
  }

  @Override
  public Object getItem(int position) {
    return m_item.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @SuppressLint("ViewHolder")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder ;
    if (convertView == null) {
      convertView = LayoutInflater.from(m_context).inflate(R.layout.storage_list_row, null);
      holder = new ViewHolder();
      holder.m_tvFileName = convertView.findViewById(R.id.lr_tvFileName);
      holder.m_tvDate = convertView.findViewById(R.id.lr_tvdate);
      holder.m_tvSize = convertView.findViewById(R.id.lr_tvsize);
      holder.m_ivIcon = convertView.findViewById(R.id.lr_ivFileIcon);
      holder.imageViewAction = convertView.findViewById(R.id.documentAction);
      // The holder is stored as the row's tag so a recycled convertView skips the findViewById
      // calls.
      convertView.setTag(holder);
    } else holder = (ViewHolder) convertView.getTag();

    File file = new File(m_path.get(position));
    holder.m_tvFileName.setText(m_item.get(position));
    // Index of the last dot anywhere in the path, or -1 when there is none; every extension test
    // below takes substring(i) from here.
    int i = file.getAbsolutePath().lastIndexOf(".");
    String path = file.getAbsolutePath();
    try {
      // Directories are tested first, so they never reach substring. For '/sdcard/a/photo.JPG',
      // substring(i) is '.JPG', which equalsIgnoreCase accepts as '.jpg' and sends to Glide; a dot
      // only in a folder name, as in '/sdcard/my.dir/readme', yields '.dir/readme' and falls
      // through to the generic icon.
      if (file.isDirectory()) holder.m_ivIcon.setImageResource(R.drawable.folder);
      else if (path.substring(i).equalsIgnoreCase(".png") ||
        path.substring(i).equalsIgnoreCase(".jpg") ||
        path.substring(i).equalsIgnoreCase(".jpeg") ||
        path.substring(i).equalsIgnoreCase(".gif")) {
          // Disk and memory caching are both off, so the thumbnail is decoded from the file each
          // time the row is bound.
          Glide.with(m_context).load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(holder.m_ivIcon);
      } else if (path.substring(i).equalsIgnoreCase(".mp4") ||
          path.substring(i).equalsIgnoreCase(".webm") ||
          path.substring(i).equalsIgnoreCase(".3gp")) {
           // Glide decodes a frame from the video file; the video drawable shows until that frame
           // is ready.
           Glide.with(m_context).load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(R.drawable.video)
            .into(holder.m_ivIcon);
        } else {
        holder.m_ivIcon.setImageResource(setFileImageType(path, i));
       }
    } catch (StringIndexOutOfBoundsException e) {
      // Reached when the path has no dot: i is -1, substring(-1) throws, and the row gets the
      // generic file icon.
      holder.m_ivIcon.setImageResource(R.drawable.file_files);
    }
    holder.m_tvDate.setText(getLastDate(position));
    // Folders show no size; the size text is still set below but stays hidden.
    if (file.isDirectory()) holder.m_tvSize.setVisibility(View.GONE);
    else holder.m_tvSize.setVisibility(View.VISIBLE);

    // The list holds plain file paths, so the path is used as it is.
    String filePath = file.getPath();
    // Above API 23 the size text comes from Utils.getFileSize on a java.nio Path, otherwise from
    // Utils.getFileLength on a File.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      String sizeInMb = fast.secure.light.browser.utils.Utils.getFileSize(Paths.get( filePath));
      holder.m_tvSize.setText(sizeInMb);
    } else {
      String sizeInMb =  fast.secure.light.browser.utils.Utils.getFileLength( new File( filePath));
      holder.m_tvSize.setText(sizeInMb);
    }

    // Below the storage root, row 0 is the parent folder ("../"), which gets no action menu.
    holder.imageViewAction.setVisibility(m_isRoot || position > 0 ? View.VISIBLE : View.GONE);
    ViewHolder finalHolder = holder;
    holder.imageViewAction.setOnClickListener(view -> {
      popupMenu = new PopupMenu(m_context, finalHolder.imageViewAction);
      // Folders get delete_menu and files get home_menu; only the action_delete and action_share
      // ids are handled below, and any other item just closes the menu.
      if (file.isDirectory()) popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
      else  popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
      popupMenu.setOnMenuItemClickListener(item -> {
        int itemId = item.getItemId();
          if (itemId == R.id.action_delete) {
            File f = new File(filePath);
            if (f.exists()) {
             deleteFilesFolder(f);
             // deleteFilesFolder returns nothing, so success is judged by the path no longer
             // existing; both lists then lose the same index to stay parallel.
             if (!f.exists()) {
               m_item.remove(position);
               m_path.remove(position);
               notifyDataSetChanged();
             }
            } else {
              Toast.makeText(m_context, "File not found.", Toast.LENGTH_SHORT).show();
              Log.e("FileFragBind.delete " , "file not exists");
            }
          } else if (itemId == R.id.action_share) {
            // The file is handed over as a content URI under the app's FileProvider authority; its
            // MIME type comes from the content resolver, and the read grant lets the receiving app
            // open it.
            Uri uri = FileProvider.getUriForFile(m_context, "fast.secure.light.browser.fileprovider", new File(filePath));
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType(m_context.getContentResolver().getType(uri));
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            m_context.startActivity(sharingIntent);
          }
        return true;
      });
      popupMenu.show();
    });
    return convertView;
  }

  /**
   * Deletes depth-first: each child file, each subfolder recursively, and finally the given file
   * or folder itself, since File.delete fails on a non-empty directory. A toast appears for every
   * child file and for every final delete, so a folder holding ten files produces eleven toasts.
   */
  void deleteFilesFolder(File fileOrDirectory)
  {
    if (fileOrDirectory.isDirectory())
    {
      String[] children = fileOrDirectory.list();
      // list() gives null when the folder cannot be read; the empty array then lets the method go
      // straight to deleting the folder itself.
      if (children == null) children = new String[0];
      for (String child : children)
      {
        File actualChild = new File(fileOrDirectory, child);
        if (actualChild.isDirectory()) {
          deleteFilesFolder(actualChild);
        }
        else {
          if (actualChild.delete()) {
            Toast.makeText(m_context, "File successfully deleted.", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(m_context, "File not deleted", Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
    // The result is ignored here; the caller checks exists() afterwards.
    fileOrDirectory.delete();
    Toast.makeText(m_context, "File deleted.", Toast.LENGTH_SHORT).show();
  }

  /**
   * Maps the extension starting at index i to a drawable, case-insensitively: '.M4A' gives music,
   * '.docx' gives doc, and any unlisted extension gives file_files. getView only calls it after
   * substring(i) has already succeeded there, so i is a valid index.
   */
  private int setFileImageType(String filePath, int i) {
    int resId;
    if (filePath.substring(i).equalsIgnoreCase(".zip") ||
        filePath.substring(i).equalsIgnoreCase(".rar") ||
        filePath.substring(i).equalsIgnoreCase(".tar")) {
          resId = R.drawable.zip;
    } else
      if (filePath.substring(i).equalsIgnoreCase(".mp3") ||
          filePath.substring(i).equalsIgnoreCase(".3gpp") ||
          filePath.substring(i).equalsIgnoreCase(".m4a") ||
          filePath.substring(i).equalsIgnoreCase(".ts")) {
            resId = R.drawable.music;
       } else
          if (filePath.substring(i).equalsIgnoreCase(".pdf") ||
            filePath.substring(i).equalsIgnoreCase(".PDF")) resId = R.drawable.pdf;
          else if (filePath.substring(i).equalsIgnoreCase(".docx")) resId = R.drawable.doc;
            else if (filePath.substring(i).equalsIgnoreCase(".txt")) resId = R.drawable.text;
              else if (filePath.substring(i).equalsIgnoreCase(".xlsx")) resId = R.drawable.excel;
                else resId = R.drawable.file_files;
    return resId;
  }

  /**
   * Formats the file's last-modified time as day/month/four-digit year in the default locale and
   * time zone; lastModified returns 0 for a missing file, so such a row shows the epoch in local
   * time.
   */
  String getLastDate(int position) {
    File file = new File(m_path.get(position));
    return new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified());
  }

  /**
   * Caches a row's views; created once per inflated row and kept as that row's tag.
   */
  static class ViewHolder {
    TextView m_tvFileName;
    ImageView m_ivIcon;
    TextView m_tvSize;
    TextView m_tvDate;
    ImageView imageViewAction;
  }
}
