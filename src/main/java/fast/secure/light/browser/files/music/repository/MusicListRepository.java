/*
 * Builds lists of file URIs for audio found in fixed folders under the external storage root: one
 * list for recordings and one for music. Each private helper lists a single folder and sorts its
 * entries newest-first by last-modified time. A helper returns null when its folder cannot be
 * listed or is empty. The two public methods call their helpers in a fixed order and keep only
 * entries whose URI ends in an accepted extension. Matches are appended source by source, so
 * results are grouped by folder first and ordered by age within each folder. Nothing is cached, so
 * every call reads the folders again.
 */
package fast.secure.light.browser.files.music.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MusicListRepository {

    Context contexts;

    public MusicListRepository(Context context) {
        this.contexts = context;
    }

    /**
     * Gathers recordings from five folders in the order PhoneRecord, Record/Call, Record,
     * Recording, Voice Recorder, accepting 3gpp, mp3 and m4a. The result is never null: when every
     * folder is missing or empty, an empty list is returned.
     */
    public List<Uri> getRecordingUriList() {
        File[] phoneRecords = getRecordingFileList();
        File[] callRecords = getRecordingFileList2();
        File[] ccRecords = getRecordingFileList3();
        File[] cceRecords = getRecordingFileList4();
        File[] callRecords2 = getRecordingFileList5();


        // A null array from a helper means that folder is absent, unreadable or empty, so its
        // block is skipped rather than iterated.
        List<Uri> uriList = new ArrayList<>();
        if (phoneRecords != null) {
            for (File file : phoneRecords) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("3gpp") || fileExtension.equals("mp3") || fileExtension.equals("m4a")) {
                    uriList.add(uri);
                }
            }
        }
        if (callRecords != null) {
            for (File file : callRecords) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("3gpp") || fileExtension.equals("mp3") || fileExtension.equals("m4a")) {
                    uriList.add(uri);
                }
            }
        }
        if (ccRecords != null) {
            for (File file : ccRecords) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("3gpp") || fileExtension.equals("mp3") || fileExtension.equals("m4a")) {
                    uriList.add(uri);
                }
            }
        }
        if (cceRecords != null) {
            for (File file : cceRecords) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("3gpp") || fileExtension.equals("mp3") || fileExtension.equals("m4a")) {
                    uriList.add(uri);
                }
            }
        }
        if (callRecords2 != null) {
            for (File file : callRecords2) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("3gpp") || fileExtension.equals("mp3") || fileExtension.equals("m4a")) {
                    uriList.add(uri);
                }
            }
        }
        return uriList;
    }

    /**
     * Gathers music from Download, WhatsApp Audio, WhatsApp Business Audio and Telegram Audio in
     * that order. Only mp3 and 3gpp are accepted here; m4a files are left out, unlike in the
     * recordings list.
     */
    public List<Uri> getMusicUriList() {
        File[] downloadMusicFiles = getDownloadMusicFileList();
        File[] whatsappMusicFiles = getWhatsAppMusicFileList();
        File[] businessMusicFiles = getWhatsAppBisMusicFileList();
        File[] tMusicFiles = getTelegramMusicFileList();


        List<Uri> uriList = new ArrayList<>();
        if (downloadMusicFiles != null) {
            for (File file : downloadMusicFiles) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                // Same last-dot extension rule as the recordings list, but with a narrower set of
                // accepted values.
                if (fileExtension.equals("mp3") || fileExtension.equals("3gpp")) {
                    uriList.add(uri);
                }
            }
        }
        if (whatsappMusicFiles != null) {
            for (File file : whatsappMusicFiles) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("mp3") || fileExtension.equals("3gpp")) {
                    uriList.add(uri);
                }
            }
        }
        if (businessMusicFiles != null) {
            for (File file : businessMusicFiles) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("mp3") || fileExtension.equals("3gpp")) {
                    uriList.add(uri);
                }
            }
        }
        if (tMusicFiles != null) {
            for (File file : tMusicFiles) {
                Uri uri = Uri.fromFile(file);
                String path = uri.toString();
                String fileExtension = path.substring(path.lastIndexOf(".") + 1);
                if (fileExtension.equals("mp3") || fileExtension.equals("3gpp")) {
                    uriList.add(uri);
                }
            }
        }
        // Null is returned only when all four helpers returned null. If any folder had entries but
        // none passed the filter, the result is an empty list instead, so callers must handle both
        // null and empty.
        if (downloadMusicFiles == null && whatsappMusicFiles == null && businessMusicFiles == null && tMusicFiles == null) {
            return null;
        }
        return uriList;
    }

    //get download music file list
    private File[] getDownloadMusicFileList() {
        // Only direct children are listed, so files inside subfolders are not found. Subfolder
        // entries themselves are returned and left to the caller's extension filter.
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Download");
        File[] files = file1.listFiles();
        // listFiles returns null when the path is not a readable directory. That case and an empty
        // folder both end in the null return below.
        if (files != null) {
            // LASTMODIFIED_REVERSE orders by last-modified time, newest first: a file with
            // lastModified 2000 comes before one with 1000.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    /**
     * Follows the same list, sort and null-on-empty pattern as every other helper here; the
     * helpers differ only in the folder path.
     */
    private File[] getRecordingFileList() {
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/PhoneRecord");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    private File[] getRecordingFileList2() {
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Record/Call");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    /**
     * Record is also the parent of Record/Call. Its listing contains the Call folder entry but not
     * the files inside it; those come from getRecordingFileList2.
     */
    private File[] getRecordingFileList3() {
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Record");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    private File[] getRecordingFileList4() {
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Recording");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    private File[] getRecordingFileList5() {
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Voice Recorder");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    //get whatsApp music file list
    private File[] getWhatsAppMusicFileList() {
        // The path is fixed relative to the external storage root. Audio stored anywhere else is
        // not seen, and this helper returns null.
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp/Media/WhatsApp Audio");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    private File[] getWhatsAppBisMusicFileList() {
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp Business/Media/WhatsApp Audio");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }

    private File[] getTelegramMusicFileList() {
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Telegram/Telegram Audio");
        File[] files = file1.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files.length != 0) {
                return files;
            }
        }
        return null;
    }


}
