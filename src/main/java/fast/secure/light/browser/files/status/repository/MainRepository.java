/*
 * Lists status files from the same two external-storage status directories, read both as images
 * (kept by a jpg, png, jpeg or gif suffix) and as videos (kept by an mp4 or 3gp suffix). Each list
 * method asks its two file-list methods for arrays sorted newest first and turns matching entries
 * into file Uris. Every call rescans the disk, because nothing is cached between calls.
 */
package fast.secure.light.browser.files.status.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MainRepository {

    Context contexts;

    // constructor take arguments of Application Context
    public MainRepository(Context contexts) {
        this.contexts = contexts;
    }

    /**
     * Returns null only when both directories give no files; otherwise it returns a list, which
     * may be empty. First-directory entries come newest first, followed by business-directory
     * entries newest first.
     */
    public List<Uri> getImageStatusUriList() {

        final File[] whatsAppImageStatusFileList = this.getImageStatusFileList();
        final File[] whatsAppBusinessImageStatusFileList = this.getBusinessImageStatusFileList();

        if (whatsAppImageStatusFileList == null && whatsAppBusinessImageStatusFileList == null)
            return null;

        final List<Uri> imageStatusUriList = new ArrayList<>();

        if (whatsAppImageStatusFileList != null) {

            for (File file : whatsAppImageStatusFileList) {

                Uri uri = Uri.fromFile(file);

                String extension = uri.toString();
                // Keeps the text after the last dot, so "a.b.jpeg" gives "jpeg". A name without a
                // dot yields the whole Uri string, which matches no suffix. Matching is
                // case-sensitive.
                extension = extension.substring(extension.lastIndexOf(".") + 1);

                if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif")) {

                    imageStatusUriList.add(uri);

                } else
                    continue;
            }
        }

        if (whatsAppBusinessImageStatusFileList != null) {

            for (File file : whatsAppBusinessImageStatusFileList) {

                Uri uri = Uri.fromFile(file);

                String extension = uri.toString();
                extension = extension.substring(extension.lastIndexOf(".") + 1);

                if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif")) {

                    imageStatusUriList.add(uri);

                } else
                    continue;
            }
        }

        return imageStatusUriList;
    }

    public File[] getBusinessImageStatusFileList() {

        File imageStatusDirectory;

        String WHATSAPP_BUSINESS__PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
        imageStatusDirectory = new File(WHATSAPP_BUSINESS__PATH);

        // listFiles is null for a missing or unreadable directory, and null is also returned for
        // an empty one, which lets the list methods treat both cases as absent.
        final File[] imageStatusFileList = imageStatusDirectory.listFiles();

        if (imageStatusFileList != null) {

            // LASTMODIFIED_REVERSE puts the newest file first, and the array is sorted in place.
            Arrays.sort(imageStatusFileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        } else
            return null;

        if (imageStatusFileList.length == 0) return null;

        return imageStatusFileList;
    }

    public File[] getImageStatusFileList() {

        File imageStatusDirectory;

        String WHATSAPP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        imageStatusDirectory = new File(WHATSAPP_PATH);

        final File[] imageStatusFileList = imageStatusDirectory.listFiles();

        if (imageStatusFileList != null) {

            Arrays.sort(imageStatusFileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        } else
            return null;

        if (imageStatusFileList.length == 0) return null;

        return imageStatusFileList;
    }

    /**
     * Has the same shape as the image method and reads the same two directories. A directory
     * holding only images gives an empty list, not null, because its file array is non-null.
     */
    public List<Uri> getVideoStatusUriList() {

        final File[] whatsAppVideoStatusFileList = this.getWhatsAppVideoStatusFileList();
        final File[] whatsAppBusinessVideoStatusFileList = this.getWhatsAppBusinessVideoStatusFileList();

        if (whatsAppVideoStatusFileList == null && whatsAppBusinessVideoStatusFileList == null)
            return null;

        final List<Uri> videoStatusUriList = new ArrayList<>();

        if (whatsAppVideoStatusFileList != null) {

            for (File file : whatsAppVideoStatusFileList) {

                Uri uri = Uri.fromFile(file);

                String extension = uri.toString();
                extension = extension.substring(extension.lastIndexOf(".") + 1);

                // Only mp4 and 3gp pass; every other entry, images included, is skipped.
                if (extension.equals("mp4") || extension.equals("3gp")) {

                    videoStatusUriList.add(uri);

                } else
                    continue;
            }
        }

        // Business-directory entries are appended after all first-directory ones, so the combined
        // list is not ordered by date across the two.
        if (whatsAppBusinessVideoStatusFileList != null) {

            for (File file : whatsAppBusinessVideoStatusFileList) {

                Uri uri = Uri.fromFile(file);

                String extension = uri.toString();
                extension = extension.substring(extension.lastIndexOf(".") + 1);

                if (extension.equals("mp4") || extension.equals("3gp")) {

                    videoStatusUriList.add(uri);

                } else
                    continue;
            }
        }

        return videoStatusUriList;
    }

    public File[] getWhatsAppVideoStatusFileList() {
        File videoStatusDirectory;

        String WHATSAPP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        videoStatusDirectory = new File(WHATSAPP_PATH);

        // listFiles returns every entry, including subdirectories and hidden files, so the suffix
        // check in getVideoStatusUriList is the only filter.
        final File[] videoStatusFileList = videoStatusDirectory.listFiles();

        if (videoStatusFileList != null) {

            Arrays.sort(videoStatusFileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        } else
            return null;

        if (videoStatusFileList.length == 0) return null;

        return videoStatusFileList;
    }

    public File[] getWhatsAppBusinessVideoStatusFileList() {
        File videoStatusDirectory;

        String WHATSAPP_BUSINESS__PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
        videoStatusDirectory = new File(WHATSAPP_BUSINESS__PATH);

        final File[] videoStatusFileList = videoStatusDirectory.listFiles();

        if (videoStatusFileList != null) {

            Arrays.sort(videoStatusFileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        } else
            return null;

        // An empty directory maps to null like a missing one, so getVideoStatusUriList's both-null
        // check covers empty directories as well.
        if (videoStatusFileList.length == 0) return null;

        return videoStatusFileList;
    }
}
