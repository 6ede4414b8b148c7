/*
 * Collects archive files from four fixed folders on external storage: Download, WhatsApp
 * Documents, WhatsApp Business Documents and Telegram Documents. Each folder helper lists its
 * entries newest first and returns null when the folder is missing, unreadable or empty.
 * getArchivesUriList then keeps entries whose extension is rar, zip or tar and returns them as
 * file Uris, folder by folder in that order.
 */
package fast.secure.light.browser.files.archives.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class ArchivesListRepository {
    Context contexts;

    public ArchivesListRepository(Context context) {
        this.contexts = context;
    }

    public List<Uri> getArchivesUriList() {
        File[] whatsAppArchivesFileList = getWhatsAppArchivesFileList();
        File[] whatsAppBusinessArchivesFileList = getWhatsAppBusinessArchivesFileList();
        File[] telegramArchivesFileList = getTelegramDocumentsFileList();
        File[] downloadArchivesFileList = getDownloadArchiveFileList();


        // The result is null only when all four folders gave null; if files exist but none is an
        // archive, it is an empty list, so callers must handle both.
        if (downloadArchivesFileList != null || whatsAppArchivesFileList != null || whatsAppBusinessArchivesFileList != null || telegramArchivesFileList != null) {
            List<Uri> uriArchives = new ArrayList<>();
            if (downloadArchivesFileList != null) {
                for (final File file : downloadArchivesFileList) {
                    Uri uri = Uri.fromFile(file);
                    String uriString = uri.toString();
                    // The extension is the text after the last dot, compared case-sensitively, so
                    // a.ZIP and b.tar.gz are skipped; a name with no dot yields the whole Uri
                    // string, which never matches.
                    String extension = uriString.substring(uriString.lastIndexOf(".") + 1);
                    if (extension.equals("rar") || extension.equals("zip") || extension.equals("tar")) {
                        uriArchives.add(uri);
                    }
                }
            }
            // The result lists Download first, then each WhatsApp folder, then Telegram, each
            // folder newest first; entries are not re-sorted across folders.
            if (whatsAppArchivesFileList != null) {
                for (final File file : whatsAppArchivesFileList) {
                    Uri uri = Uri.fromFile(file);
                    String uriString = uri.toString();
                    String extension = uriString.substring(uriString.lastIndexOf(".") + 1);
                    if (extension.equals("rar") || extension.equals("zip") || extension.equals("tar")) {
                        uriArchives.add(uri);
                    }
                }
            }
            if (whatsAppBusinessArchivesFileList != null) {
                for (final File file : whatsAppBusinessArchivesFileList) {
                    Uri uri = Uri.fromFile(file);
                    String uriString = uri.toString();
                    String extension = uriString.substring(uriString.lastIndexOf(".") + 1);
                    if (extension.equals("rar") || extension.equals("zip") || extension.equals("tar")) {
                        uriArchives.add(uri);
                    }
                }
            }
            if (telegramArchivesFileList != null) {
                for (final File file : telegramArchivesFileList) {
                    Uri uri = Uri.fromFile(file);
                    String uriString = uri.toString();
                    String extension = uriString.substring(uriString.lastIndexOf(".") + 1);
                    if (extension.equals("rar") || extension.equals("zip") || extension.equals("tar")) {
                        uriArchives.add(uri);
                    }
                }
            }
            return uriArchives;

        }

        return null;
    }

    private File[] getWhatsAppBusinessArchivesFileList() {
        // listFiles returns null when the path is not a readable directory, which the null check
        // below covers.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/WhatsApp Documents");

        File[] filesList = file.listFiles();
        if (filesList != null) {
            // LASTMODIFIED_REVERSE sorts by modification time, newest first; an empty array passes
            // through the sort and is returned as null next.
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (filesList.length != 0) {
                return filesList;
            }
        }
        // An empty folder maps to null, the same as a missing one, so the caller cannot tell them
        // apart.
        return null;
    }

    private File[] getWhatsAppArchivesFileList() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Documents");

        File[] filesList = file.listFiles();
        if (filesList != null) {
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (filesList.length != 0) {
                return filesList;
            }
        }
        return null;
    }

    private File[] getTelegramDocumentsFileList() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Documents");
        File[] filesList = file.listFiles();
        if (filesList != null) {
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (filesList.length != 0) {
                return filesList;
            }
        }
        return null;
    }

    private File[] getDownloadArchiveFileList() {
        // listFiles is not recursive, so archives inside subfolders of Download are not found.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");

        File[] filesList = file.listFiles();
        if (filesList != null) {
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (filesList.length != 0) {
                return filesList;
            }
        }
        return null;
    }

}
