/*
 * Lists downloaded files from external storage's IndianBrowserDownloads folder, one row per
 * DownloadUpdateEntity. Each bind builds the file path from the entity's name and guesses a MIME
 * type from its extension to pick an icon from StaticArrays.fileManagerIcons. It also sets a click
 * handler that opens the file through a chooser, using a FileProvider content URI on Android 7.0
 * and later. If the file no longer exists, the handler shows a toast instead.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.utils.StaticArrays;

import java.io.File;
import java.util.List;

public class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.MyViewHolder> {

    public static boolean isWebPage;
    /**
     * The list is static, so creating another adapter replaces the list used by every instance.
     */
    private static List<DownloadUpdateEntity> downloadDataModelList;
    private Context mcontext;

    public DownloadFileAdapter(Context mcontext, List<DownloadUpdateEntity> downloadDataModelList) {
        DownloadFileAdapter.downloadDataModelList = downloadDataModelList;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.downloadfileadapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // For a name such as "song.mp3", the path becomes the external storage root followed by
        // /IndianBrowserDownloads/song.mp3.
        final String imageSrc = Environment.getExternalStorageDirectory().toString() + "/IndianBrowserDownloads/" + downloadDataModelList.get(position).downloadname;
        File f = new File(imageSrc);

        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(f).toString());
        // Trace for "song.mp3": the extension is "mp3", MimeTypeMap gives "audio/mpeg", and the
        // audio branch picks icon 0. A name with no known extension yields null and the generic
        // icon.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        holder.fileName.setText(downloadDataModelList.get(position).downloadname);
        holder.downloadingfilesize.setText(downloadDataModelList.get(position).downloadingSize);

        String mimetypeStartsWith = mimeType;
        // When the type is unknown the generic icon is set, so a recycled holder does not keep the
        // previous row's icon.
        if (mimetypeStartsWith != null) {
            if (mimetypeStartsWith.startsWith("audio")) {
                holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[0]);
            } else if (mimetypeStartsWith.startsWith("image")) {
                holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[1]);
            } else if (mimetypeStartsWith.startsWith("video")) {
                holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[2]);
            } else if (mimetypeStartsWith.startsWith("text")) {
                holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[3]);
            } else if (mimetypeStartsWith.startsWith("application/zip") || mimetypeStartsWith.startsWith("application/x-rar-compressed")
                    || mimetypeStartsWith.startsWith("application/octet-stream")) {
                holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[4]);
            } else {
                holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[5]);
            }
        } else {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[5]);
        }

        holder.itemView.setOnClickListener(view -> {
            // Existence is checked at click time, so a file deleted after the row was bound gets
            // the toast.
            if (f.isFile()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final Uri uri = FileProvider.getUriForFile(mcontext, "fast.secure.light.browser.provider", new File(imageSrc));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, mimeType);
                } else {
                    intent.setDataAndType(Uri.fromFile(f), mimeType);
                }
                // The chooser lets the user pick a viewer each time. The read-permission flag lets
                // that viewer open the content URI.
                mcontext.startActivity(Intent.createChooser(intent, "Open with:"));
            } else {
                Toast.makeText(mcontext, "this file is not exist in your directory", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return downloadDataModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView fileName;
        private TextView downloadingfilesize;
        private ImageView fileTypeImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            fileName = (TextView) itemView.findViewById(R.id.downloadFileName);
            fileTypeImg = (ImageView) itemView.findViewById(R.id.fileTypeImage);
            downloadingfilesize = (TextView) itemView.findViewById(R.id.downloadingfilesize);
        }
    }

}
