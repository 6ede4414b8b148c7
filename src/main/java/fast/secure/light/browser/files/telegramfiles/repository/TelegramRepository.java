/*
 * Reads the Telegram Images, Telegram Video and Telegram Documents folders under external storage
 * and turns their files into Uri lists filtered by extension. Each Uri list method calls its
 * matching File[] method, which returns null for a missing, unreadable or empty folder. The Uri
 * method then returns null too; otherwise it returns a list that may be empty if no file matches.
 * Only the image folder is sorted newest first; the video and documents arrays keep whatever order
 * File.listFiles gives.
 */
package fast.secure.light.browser.files.telegramfiles.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class TelegramRepository {

    /**
     * Stored by the constructor but never read by any method here.
     */
    Context contexts;

    public TelegramRepository(Context contexts) {
        this.contexts = contexts;
    }

    // get all the images uri as a list
    public List<Uri> getTelegramImageUriList() {
        File[] files = getTelegramImageFileList();
        List<Uri> imageUriList = null;
        // A null array means no folder or no files, so null is returned instead of an empty list.
        if (files != null) {
            imageUriList = new ArrayList<>();
            for (File file : files) {
                Uri uri = Uri.fromFile(file);
                String uriStr = uri.toString();
                String extension = uriStr.substring(uriStr.lastIndexOf(".") + 1);
                // The comparison is case-sensitive, so "photo.JPG" is left out.
                if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif"))
                    imageUriList.add(uri);
            }
        }
        return imageUriList;
    }

    // get all the file from telegram images folder
    public File[] getTelegramImageFileList() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Images");
        // listFiles returns null when the path is not a readable directory, and its entries
        // include subfolders as well as files.
        File[] list = file.listFiles();
        if (list != null) {
            // Commons IO's reverse last-modified comparator puts the newest file first, and the
            // image Uri list keeps that order.
            Arrays.sort(list, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            // An empty folder is reported as null, the same as a missing folder.
            if (list.length != 0)
                return list;
        }
        return null;
    }

    // get all the video uri as a list
    public List<Uri> getTelegramVideoUriList() {
        File[] files = getTelegramVideoFileList();
        List<Uri> videoUriList = null;
        if (files != null) {
            videoUriList = new ArrayList<>();
            for (File file : files) {
                Uri uri = Uri.fromFile(file);
                String uriStr = uri.toString();
                String extension = uriStr.substring(uriStr.lastIndexOf(".") + 1);
                if (extension.equals("mp4") || extension.equals("3gp"))
                    videoUriList.add(uri);
            }
        }
        return videoUriList;
    }

    // get all the file from telegram video folder
    public File[] getTelegramVideoFileList() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Video");
        // This array is not sorted, so the order of video Uris depends on the file system.
        File[] list = file.listFiles();
        if (list != null) {
            if (list.length != 0) {
                return list;
            }
        }
        return null;
    }

    // get all the documents uri as a list
    public List<Uri> getTelegramDocumentsUriList() {
        File[] files = getTelegramDocumentsFileList();
        List<Uri> documentsUriList = null;
        if (files != null) {
            documentsUriList = new ArrayList<>();
            for (File file : files) {
                Uri uri = Uri.fromFile(file);
                String uriStr = uri.toString();
                String extension = uriStr.substring(uriStr.lastIndexOf(".") + 1);
                // Only PDF has both a lower and an upper case form here, so "REPORT.DOCX" is
                // excluded while "REPORT.PDF" is kept.
                if (extension.equals("pdf") || extension.equals("PDF") ||
                        extension.equals("xlsx") || extension.equals("docx")) {
                    documentsUriList.add(uri);
                }
            }
        }
        return documentsUriList;
    }

    // get all the file from telegram documents folder
    public File[] getTelegramDocumentsFileList() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Documents");
        File[] list = file.listFiles();
        if (list != null) {
            if (list.length != 0) {
                return list;
            }
        }
        return null;
    }

}
