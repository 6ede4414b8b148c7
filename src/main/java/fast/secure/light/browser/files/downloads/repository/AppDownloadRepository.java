/*
 * Lists the entries of a fixed downloads folder at the root of external storage, sorted newest
 * first by last-modified time, and turns them into file Uris grouped as images, videos, music and
 * documents. The four file-list methods build the same listing, so only the extension filter in
 * each Uri-list method decides the category. Each Uri-list method calls its file-list method and
 * returns null when the folder is missing, unreadable or empty.
 */
package fast.secure.light.browser.files.downloads.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class AppDownloadRepository {

    Context contexts;

    public AppDownloadRepository(Context contexts) {
        this.contexts = contexts;
    }

    //load downloaded data

    //Download Image List
    public List<Uri> getDownloadImageUriList() {
        File[] images = getDownloadImageFileList();

        // A null listing stays null, but a non-empty folder with no matching names gives an empty
        // list, so callers must handle both results.
        if (images != null) {
            List<Uri> uris = new ArrayList<>();
            for (File currentFile : images) {
                Uri currentUri = Uri.fromFile(currentFile);
                String input = currentUri.toString();
                String extension = input.substring(input.lastIndexOf(".") + 1);
                if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif")) {
                    uris.add(currentUri);
                }
            }
            return uris;
        }
        return null;
    }

    public File[] getDownloadImageFileList() {
        File destination = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IndianBrowserDownloads");
        // listFiles returns null when the folder does not exist or cannot be read, and its result
        // includes subfolders as well as files.
        File[] images = destination.listFiles();
        if (images != null) {
            // LASTMODIFIED_REVERSE puts the most recently modified entry first, so each filtered
            // Uri list also runs from newest to oldest.
            Arrays.sort(images, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            // An empty folder is reported as null, the same as a missing one.
            if (images.length != 0) {
                return images;
            }
        }
        return null;
    }

    //Download Video List
    public List<Uri> getDownloadVideoUriList() {
        File[] videos = getDownloadVideoFileList();
        if (videos != null) {
            List<Uri> uris = new ArrayList<>();
            for (File currentFile : videos) {
                Uri currentUri = Uri.fromFile(currentFile);
                String input = currentUri.toString();
                String extension = input.substring(input.lastIndexOf(".") + 1);
                // Only lowercase mp4 and 3gp count as video, and every other extension is dropped.
                if (extension.equals("mp4") || extension.equals("3gp")) {
                    uris.add(currentUri);
                }
            }
            return uris;
        }
        return null;
    }

    public File[] getDownloadVideoFileList() {
        File destination = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IndianBrowserDownloads");
        File[] videos = destination.listFiles();
        if (videos != null) {
            Arrays.sort(videos, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (videos.length != 0) {
                return videos;
            }
        }
        return null;
    }

    //Download Music List
    public List<Uri> getDownloadMusicUriList() {
        File[] videos = getDownloadMusicFileList();
        if (videos != null) {
            List<Uri> uris = new ArrayList<>();
            for (File currentFile : videos) {
                Uri currentUri = Uri.fromFile(currentFile);
                String input = currentUri.toString();
                String extension = input.substring(input.lastIndexOf(".") + 1);
                // Music takes mp3, 3gpp and ts. Because 3gpp is not the video filter's 3gp, a .3gp
                // file appears only in the video list.
                if (extension.equals("mp3") || extension.equals("3gpp") || extension.equals("ts")) {
                    uris.add(currentUri);
                }
            }
            return uris;
        }
        return null;
    }

    private File[] getDownloadMusicFileList() {
        File destination = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IndianBrowserDownloads");
        File[] videos = destination.listFiles();
        if (videos != null) {
            Arrays.sort(videos, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (videos.length != 0) {
                return videos;
            }
        }
        return null;
    }

    //Download Documents List
    public List<Uri> getDownloadDocumentsUriList() {
        File[] videos = getDownloadDocumentsFileList();
        if (videos != null) {
            List<Uri> uris = new ArrayList<>();
            for (File currentFile : videos) {
                Uri currentUri = Uri.fromFile(currentFile);
                String input = currentUri.toString();
                String extension = input.substring(input.lastIndexOf(".") + 1);
                // Only pdf is matched in both cases, while xlsx, docx and txt match only in
                // lowercase.
                if (extension.equals("pdf") || extension.equals("PDF") || extension.equals("xlsx") || extension.equals("docx") || extension.equals("txt")) {
                    uris.add(currentUri);
                }
            }
            return uris;
        }
        return null;
    }

    private File[] getDownloadDocumentsFileList() {
        File destination = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IndianBrowserDownloads");
        File[] videos = destination.listFiles();
        if (videos != null) {
            Arrays.sort(videos, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (videos.length != 0) {
                return videos;
            }
        }
        return null;
    }
}
