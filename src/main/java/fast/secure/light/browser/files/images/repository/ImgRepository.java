/*
 * Scans seven fixed folders under external storage and merges their image files into one list of
 * file URIs. Each getter lists one folder, sorts it newest first by last-modified time, and
 * returns null when the folder cannot be listed or is empty. getImageUriList joins the results in
 * a fixed order and keeps entries ending in jpg, png, jpeg or gif. It returns null only when all
 * seven getters return null. The view models call it at construction and again on each reload
 * message.
 */
package fast.secure.light.browser.files.images.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class ImgRepository {

    Context contexts;

    public ImgRepository(Context contexts) {
        this.contexts = contexts;
    }

    // collects image uris from the known media folders, or null if none of them has files
    public List<Uri> getImageUriList() {
        // Telegram is fetched fifth but appended last. The returned order is camera, download,
        // WhatsApp, WhatsApp Business, Pictures/Screenshots, DCIM/Screenshots, then Telegram.
        File[] cameraImageFileList = getCameraImageFileList();
        File[] downloadImageFileList = getDownloadImageFileList();
        File[] whatsAppImageFileList = getWhatsAppImageFileList();
        File[] whatsAppBusinessImageFileList = getWhatsAppBusinessImageFileList();
        File[] telegramImageFileList = getTelegramImageFileList();
        File[] screenshotsImageFileList = getScreenshotsImageFileList();
        File[] screenshotsFileList2 = getScreenshotsFileList2();

        // If the folders hold only non-image files, the method returns an empty list instead of
        // null, so callers must handle both cases.
        if (cameraImageFileList==null && downloadImageFileList == null &&  whatsAppImageFileList == null &&
                whatsAppBusinessImageFileList==null && telegramImageFileList==null && screenshotsImageFileList==null
                    && screenshotsFileList2 == null)
            return null;

        List<Uri> imageUriList = new ArrayList<>();

        if (cameraImageFileList != null) {
            for (File file : cameraImageFileList) {
                // Uri.fromFile builds a file-scheme URI from the absolute path, and the text after
                // the last dot is taken as the type: ".../IMG_01.jpg" yields "jpg". A name with no
                // dot gives index -1+1=0, so the whole URI string is compared and fails. Matching
                // is case-sensitive, so "PHOTO.JPG" is skipped. Subfolders are listed too, but
                // they fail the same test unless their name ends in one of the four extensions.
                Uri uri = Uri.fromFile(file);
                String s = uri.toString();
                String type = s.substring(s.lastIndexOf(".") + 1);
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("gif"))
                    imageUriList.add(uri);
            }
        }

        if (downloadImageFileList != null) {
            // This list is not re-sorted, so downloads keep the newest-first order from the
            // getter.
            for (File file2 : downloadImageFileList) {
                Uri uri = Uri.fromFile(file2);
                String s = uri.toString();
                String type = s.substring(s.lastIndexOf(".") + 1);
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("gif"))
                    imageUriList.add(uri);
            }
        }

        if (whatsAppImageFileList != null) {
            // The natural File order sorts by pathname, which replaces the newest-first order from
            // the getter. Camera, download and WhatsApp Business keep date order, while this list,
            // both screenshot lists and Telegram end up in alphabetical path order.
            Arrays.sort(whatsAppImageFileList);
            for (File file3 : whatsAppImageFileList) {
                Uri uri = Uri.fromFile(file3);
                String s = uri.toString();
                String type = s.substring(s.lastIndexOf(".") + 1);
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("gif"))
                    imageUriList.add(uri);
            }
        }

        if (whatsAppBusinessImageFileList != null) {
            // Not re-sorted, so this list stays newest first, like camera and download.
            for (File file4 : whatsAppBusinessImageFileList) {
                Uri uri = Uri.fromFile(file4);
                String s = uri.toString();
                String type = s.substring(s.lastIndexOf(".") + 1);
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("gif"))
                    imageUriList.add(uri);
            }
        }

        if (screenshotsImageFileList != null) {
            // Pathname sort again, as for WhatsApp.
            Arrays.sort(screenshotsImageFileList);
            for (File file5 : screenshotsImageFileList) {
                Uri uri = Uri.fromFile(file5);
                String s = uri.toString();
                String type = s.substring(s.lastIndexOf(".") + 1);
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("gif"))
                    imageUriList.add(uri);
            }
        }

        if (screenshotsFileList2 != null) {
            Arrays.sort(screenshotsFileList2);
            for (File file6 : screenshotsFileList2) {
                Uri uri = Uri.fromFile(file6);
                String s = uri.toString();
                String type = s.substring(s.lastIndexOf(".") + 1);
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("gif"))
                    imageUriList.add(uri);
            }
        }

        // Telegram files go last even though they were listed before the screenshots.
        if (telegramImageFileList != null) {
            Arrays.sort(telegramImageFileList);
            for (File file3 : telegramImageFileList) {
                Uri uri = Uri.fromFile(file3);
                String s = uri.toString();
                String type = s.substring(s.lastIndexOf(".") + 1);
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("gif"))
                    imageUriList.add(uri);
            }
        }

        // A new list is built on every call, so each reload hands the LiveData a fresh instance.
        return imageUriList;
    }

    public File[] getCameraImageFileList() {

        // The folder path is fixed and relative to the shared external storage root.
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera");
        // listFiles returns null when the path is not a directory or cannot be read. Both that and
        // an empty array come back as null.
        File[] files = f.listFiles();

        if (files != null) {
            // LASTMODIFIED_REVERSE from Commons IO puts the most recently modified entry first:
            // files changed at times 10 and 20 come out 20, then 10.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (files.length == 0)
                return null;
        } else
            return null;

        return files;
    }

    public File[] getDownloadImageFileList() {

        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");
        File[] files = f.listFiles();

        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (files.length == 0)
                return null;
        } else
            return null;

        return files;
    }

    private File[] getWhatsAppImageFileList() {

        // This list's date order is later replaced by the pathname sort in getImageUriList.
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images");
        File[] files = f.listFiles();

        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (files.length == 0)
                return null;
        } else
            return null;

        return files;
    }

    public File[] getWhatsAppBusinessImageFileList() {

        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp Business/Media/WhatsApp Images");
        File[] files = f.listFiles();

        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (files.length == 0)
                return null;
        } else
            return null;

        return files;
    }

    private File[] getTelegramImageFileList() {

        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Images");
        File[] files = f.listFiles();

        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (files.length == 0)
                return null;
        } else
            return null;

        return files;
    }

    private File[] getScreenshotsImageFileList() {

        // Two screenshot locations are scanned. A device with both populated adds two separate
        // blocks to the list.
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Screenshots");
        File[] files = f.listFiles();

        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (files.length == 0)
                return null;
        } else
            return null;

        return files;
    }

    private File[] getScreenshotsFileList2() {

        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Screenshots");
        File[] files = f.listFiles();

        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (files.length == 0)
                return null;
        } else
            return null;

        return files;
    }
}
