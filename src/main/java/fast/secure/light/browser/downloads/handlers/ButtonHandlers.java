/*
 * Runs the actions behind a download entry's buttons, each given the repository and the download
 * id. Cancel and remove hand off to the repository. Pause cancels the entry's stored task, while
 * resume and retry enqueue that same task again with a new DownloadListeners for the id.
 * openDownloadFolder rebuilds the file path from the stored name and opens it in an in-app viewer
 * chosen by extension, or in an external app otherwise.
 */
package fast.secure.light.browser.downloads.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import fast.secure.light.browser.R;
import fast.secure.light.browser.downloads.backgroundService.DownloadListeners;
import fast.secure.light.browser.downloads.repository.DownloadRepository;
import fast.secure.light.browser.files.documents.activity.OpenTxtFileActivity;
import fast.secure.light.browser.files.documents.activity.PdfViewActivity;
import fast.secure.light.browser.files.storage.activity.PlayVideoActivity;
import fast.secure.light.browser.files.telegramfiles.activity.ImageViewActivity;

import java.io.File;

public class ButtonHandlers {

    public void cancelDownload(DownloadRepository downloadRepository, int id){
        Log.e("cancel download", String.valueOf(id));
            downloadRepository.cancelDownload(id);
    }

    public void resumeDownload(DownloadRepository downloadRepository, int id){
        Log.e("resume download", String.valueOf(id));
        // Reuses the task object kept in the repository's entity rather than building a new one; a
        // fresh listener is attached each time.
        downloadRepository.getDownloadEntity(id).getDownloadTask().enqueue(new DownloadListeners(id, downloadRepository));
    }

    public void pauseDownload(DownloadRepository downloadRepository, int id){
        // Pause only cancels the task and leaves the entity in the repository, which is what lets
        // resumeDownload find the same task again.
        downloadRepository.getDownloadEntity(id).getDownloadTask().cancel();
    }

    public void removeDownload(DownloadRepository downloadRepository, int id){
        downloadRepository.deleteDownloadEntityId(id);
    }

    public void openDownloadFolder(View view, DownloadRepository downloadRepository, int id){
        // The repository supplies only a file name, and the full path is rebuilt under a fixed
        // folder in external storage, so a file kept anywhere else is reported as missing.
        String fname = downloadRepository.opnDownloadedFile(id);
        String path = Environment.getExternalStorageDirectory().toString()+"/IndianBrowserDownloads/"+fname;
        File file = new File(path);
        Uri uri = Uri.fromFile(file);

        // For a path ending in song.mp3 this gives mp3 and the player branch; with no extension
        // the result is an empty string and the default branch runs, where mimeType may also be
        // null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // isFile is false both when nothing exists at the path and when it is a directory, and
        // either case shows the not-exist toast.
        if (file.isFile()) {
            // Matching is case-sensitive and only pdf has an upper-case label, so IMG.JPG skips
            // the image viewer and reaches the default chooser.
            switch (extension){

                case "m4a":
                case "3gpp":
                case "ts":
                case "mp4":
                case "mp3":
                case "webm":
                case "3gp":
                    // Audio and video extensions all go to the same player activity, which
                    // receives the plain path rather than a URI.
                    Intent intent =new Intent(view.getContext(), PlayVideoActivity.class);
                    intent.putExtra("video_url", path);
                    view.getContext().startActivity(intent);
                    break;

                case "pdf":
                case "PDF":
                    Intent intent1 =new Intent(view.getContext(), PdfViewActivity.class);
                    intent1.putExtra("file_path",path);
                    view.getContext().startActivity(intent1);
                    break;

                case "png":
                case "jpeg":
                case "jpg":
                case "webp":
                case "gif":
                    Intent intent3 =new Intent(view.getContext(), ImageViewActivity.class);
                    intent3.putExtra("file_path", path);
                    view.getContext().startActivity(intent3);
                    break;

                case "txt":
                    Intent intent2 = new Intent(view.getContext(), OpenTxtFileActivity.class);
                    intent2.putExtra("file_path",path);
                    view.getContext().startActivity(intent2);
                    break;

                default:
                    Intent intent4 = new Intent(Intent.ACTION_VIEW);
                    intent4.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // From Android N on, passing a file URI to another app throws
                    // FileUriExposedException. So a content URI from the FileProvider is used, and
                    // its authority must match the provider the app declares.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri2 = FileProvider.getUriForFile(view.getContext(), "fast.secure.light.browser.provider", new File(path));
                        intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent4.setDataAndType(uri2, mimeType);
                    } else {
                        intent4.setDataAndType(Uri.fromFile(file), mimeType);
                    }
                    // resolveActivity returns null when no installed app handles this data and
                    // type, and a toast is shown instead of an empty chooser.
                    if (intent4.resolveActivity(view.getContext().getPackageManager()) != null) {
                        view.getContext().startActivity(Intent.createChooser(intent4, "Open with:"));
                    } else {
                        Toast.makeText(view.getContext(), R.string.you_donnot_have_app, Toast.LENGTH_SHORT).show();
                    }
            }
        }
        else {
            Toast.makeText(view.getContext(), "This file is not exist in your directory", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as resumeDownload; the two differ only in that resume also logs.
     */
    public void retryDownload(DownloadRepository downloadRepository, int id) {
        downloadRepository.getDownloadEntity(id).getDownloadTask().enqueue(new DownloadListeners(id, downloadRepository));
    }
}
