/*
 * Builds lists of file Uris for WhatsApp media on external storage, reading the regular app's and
 * the Business app's folders for images, videos and documents. Each folder method lists one
 * directory, sorts it newest first by last-modified time, and returns null if the directory cannot
 * be listed or is empty. Each list method takes both arrays, keeps files whose text after the last
 * dot matches a fixed, case-sensitive set, and appends the regular app's matches before the
 * Business app's. A list method returns null only when both folder methods return null; otherwise
 * it returns a list, which may be empty.
 */
package fast.secure.light.browser.files.whatsappfiles.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class WhatsAppRepository {
    Context contexts;

    public WhatsAppRepository(Context context){
        this.contexts = context;
    }

    /**
     * Example: if the WhatsApp Images folder holds a.jpg (newer) and b.png, and the Business
     * folder holds c.gif, the result is a, b, c. Each part is newest first, but the two parts are
     * not merged by date.
     */
    public List<Uri> getWhatsAppImageUriList(){

        File[] whatsAppImageFileList = getWhatsAppImageFileList();
        File[] whatsappBusinessImageFileList = getWhatsAppBusinessImageFileList();

        // A single null array is skipped below, so one app's files are still returned when the
        // other's folder is absent.
        if(whatsAppImageFileList == null && whatsappBusinessImageFileList == null)
            return null;

        List<Uri> whatsAppImagesUriList = new ArrayList<>();
        Uri uri;
        String path , file_extension;

        if(whatsAppImageFileList != null) {
            for (File file : whatsAppImageFileList) {
                uri = Uri.fromFile(file);
                path = uri.toString();
                // Takes the text after the last dot of the whole Uri string. For a path with no
                // dot, lastIndexOf gives -1, so the whole string is compared and never matches,
                // which drops such files and dotless subfolders.
                file_extension = path.substring(path.lastIndexOf(".") + 1);
                // The comparison is case-sensitive, so photo.JPG or photo.Png is left out.
                if (file_extension.equals("jpg") || file_extension.equals("png") || file_extension.equals("jpeg") || file_extension.equals("gif")) {
                    whatsAppImagesUriList.add(uri);
                }
            }
        }

        // Business matches are appended after all regular matches, not interleaved by date.
        if(whatsappBusinessImageFileList != null) {
            for (File file : whatsappBusinessImageFileList) {
                uri = Uri.fromFile(file);
                path = uri.toString();
                file_extension = path.substring(path.lastIndexOf(".") + 1);
                if (file_extension.equals("jpg") || file_extension.equals("png") || file_extension.equals("jpeg") || file_extension.equals("gif")) {
                    whatsAppImagesUriList.add(uri);
                }
            }
        }

        return  whatsAppImagesUriList;
    }

    public File[] getWhatsAppBusinessImageFileList() {

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/WhatsApp Images");
        File[] mediaFile = file.listFiles();
        if(mediaFile != null) {
            // LASTMODIFIED_REVERSE puts the most recently modified file first. Subdirectories are
            // listed and sorted too, and only the extension check drops them later.
            Arrays.sort(mediaFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            // An empty directory gives null, the same as a missing one, so callers cannot tell the
            // two apart.
            if (mediaFile.length != 0) {
                return mediaFile;
            }
        }
        return null;
    }

    public File[] getWhatsAppImageFileList() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images");
        File[] mediaFile = file.listFiles();
        if(mediaFile != null) {
            Arrays.sort(mediaFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (mediaFile.length != 0) {
                return mediaFile;
            }
        }
        return null;
    }

    public File[] getWhatsAppImageFileList2() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.wahtsapp/WhatsApp/Media/WhatsApp Images");
        File[] mediaFile = file.listFiles();
        if(mediaFile != null) {
            Arrays.sort(mediaFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (mediaFile.length != 0) {
                return mediaFile;
            }
        }
        return null;
    }

    /**
     * Follows the same null and ordering rules as the image list. Only names ending in lowercase
     * "mp4" or "3gp" are kept, as in WhatsAppVideoRepository's list the grid shows.
     */
    public List<Uri> getWhatsAppVideoUriList(){

        File[] whatsAppVideoFileList = getWhatsAppVideoFileList();
        File[] whatsAppBusinessVideoFileList = getWhatsAppBusinessVideoFileList();

        if(whatsAppVideoFileList == null && whatsAppBusinessVideoFileList == null)
            return null;

        List<Uri> whatsAppVideoUriList = new ArrayList<>();
        Uri uri;
        String path , file_extension;

        if(whatsAppVideoFileList != null) {
            for (File file : whatsAppVideoFileList) {
                uri = Uri.fromFile(file);
                path = uri.toString();
                file_extension = path.substring(path.lastIndexOf(".") + 1);
                if (file_extension.equals("mp4") || file_extension.equals("3gp")) {
                    whatsAppVideoUriList.add(uri);
                }
            }
        }

        if(whatsAppBusinessVideoFileList != null) {
            for (File file : whatsAppBusinessVideoFileList) {
                uri = Uri.fromFile(file);
                path = uri.toString();
                file_extension = path.substring(path.lastIndexOf(".") + 1);
                if (file_extension.equals("mp4") || file_extension.equals("3gp")) {
                    whatsAppVideoUriList.add(uri);
                }
            }
        }
        return  whatsAppVideoUriList;
    }

    public File[] getWhatsAppVideoFileList() {

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video");
        File[] mediaFile = file.listFiles();
        if(mediaFile != null) {
            Arrays.sort(mediaFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (mediaFile.length != 0) {
                return mediaFile;
            }
        }
        return null;
    }

    public File[] getWhatsAppBusinessVideoFileList() {

        // Builds the external storage root plus /WhatsApp Business/Media/WhatsApp Video, which is
        // also one of the six folders the main model watches.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/WhatsApp Video");
        File[] mediaFile = file.listFiles();
        if(mediaFile != null) {
            Arrays.sort(mediaFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (mediaFile.length != 0) {
                return mediaFile;
            }
        }
        return null;
    }

    public List<Uri> getDocumentsUriList(){

        File[] whatsAppDocumentsFileList = getWhatsAppDocumentsFileList();
        File[] whatsAppBusinessDocumentsFileList = getWhatsAppBusinessDocumentsFileList();

        // As with images, the result is null only when both document folders are missing or empty.
        if(whatsAppDocumentsFileList == null && whatsAppBusinessDocumentsFileList == null)
            return null;

        List<Uri> whatsAppDocumentsUriList = new ArrayList<>();
        Uri uri;
        String path , file_extension;

        if(whatsAppDocumentsFileList != null) {
            for (File file : whatsAppDocumentsFileList) {
                uri = Uri.fromFile(file);
                path = uri.toString();
                file_extension = path.substring(path.lastIndexOf(".") + 1);
                // Accepts pdf only in all-lowercase or all-uppercase, so Report.Pdf is dropped.
                // xlsx and docx must be lowercase, and formats such as doc or xls are not kept.
                if (file_extension.equals("pdf") || file_extension.equals("PDF") || file_extension.equals("xlsx") || file_extension.equals("docx")) {
                    whatsAppDocumentsUriList.add(uri);
                }
            }
        }

        if(whatsAppBusinessDocumentsFileList != null) {
            for (File file : whatsAppBusinessDocumentsFileList) {
                uri = Uri.fromFile(file);
                path = uri.toString();
                file_extension = path.substring(path.lastIndexOf(".") + 1);
                if (file_extension.equals("pdf") || file_extension.equals("PDF") || file_extension.equals("xlsx") || file_extension.equals("docx")) {
                    whatsAppDocumentsUriList.add(uri);
                }
            }
        }
        return  whatsAppDocumentsUriList;
    }

    /**
     * Private, unlike the image and video folder methods, and called only from
     * getDocumentsUriList.
     */
    private File[] getWhatsAppBusinessDocumentsFileList() {

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/WhatsApp Documents");
        File[] mediaFile = file.listFiles();
        if(mediaFile != null) {
            Arrays.sort(mediaFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (mediaFile.length != 0) {
                return mediaFile;
            }
        }
        return null;
    }

    private File[] getWhatsAppDocumentsFileList() {

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Documents");
        File[] mediaFile = file.listFiles();
        if(mediaFile != null) {
            Arrays.sort(mediaFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (mediaFile.length != 0) {
                return mediaFile;
            }
        }
        return null;
    }
}
