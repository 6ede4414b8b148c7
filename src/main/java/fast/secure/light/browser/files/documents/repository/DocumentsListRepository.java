/*
 * Builds lists of file URIs from four fixed folders under external storage: WhatsApp documents,
 * WhatsApp Business documents, Telegram documents and Download. Each public list method calls the
 * four folder helpers, which list a folder sorted newest first or give null. It then walks the
 * arrays in that fixed folder order and keeps URIs whose text after the last dot matches its
 * allowed extensions. Nothing is cached, so each call rereads the disk. A list method returns null
 * only when all four folders are missing or empty; otherwise it returns a list, which may be
 * empty.
 */
package fast.secure.light.browser.files.documents.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class DocumentsListRepository {
    Context contexts;

    public DocumentsListRepository(Context context) {
        this.contexts = context;
    }


    /**
     * Accepts pdf, PDF, xlsx, docx and txt, the union of the four narrower methods below, so it
     * returns exactly their entries combined. The order is by folder, then newest first within a
     * folder, not one date order overall: an old WhatsApp file comes before a new Download file.
     */
    public List<Uri> getDocumentsUriList() {
        File[] watsAppDocumentsList = getWhatsAppDocumentsFileList();
        File[] watsAppBusinessDocumentsList = getWhatsAppBusinessDocumentsFileList();
        File[] telegramDocumentsList = getTelegramDocumentsFileList();
        File[] downloadDocumentsList = getDownloadedDocumentsFileList();

        // Null, not an empty list, signals that no folder had entries. If any folder has entries
        // but none match, the result is an empty list.
        if (watsAppDocumentsList == null && watsAppBusinessDocumentsList == null
                && telegramDocumentsList == null && downloadDocumentsList == null) {
            return null;
        }

        // A new ArrayList is built on each call, so callers may keep or modify it without
        // affecting later results.
        List<Uri> uriList = new ArrayList<>();
        String extension = "";
        // Each folder is read only if its helper returned an array, so one missing folder does not
        // stop the others.
        if (watsAppDocumentsList != null) {
            for (File file : watsAppDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // Matching is case-sensitive. PDF passes in all lower or all upper case, but
                // report.Pdf, sheet.XLSX and notes.TXT are skipped, as are .doc and .xls files.
                if (extension.equals("pdf") || extension.equals("PDF") || extension.equals("xlsx")
                        || extension.equals("docx") || extension.equals("txt")) {
                    // Entries are not checked to be regular files, so a subfolder named like
                    // archive.pdf is added too.
                    uriList.add(path);
                }
            }
        }

        // The WhatsApp Business folder's matches are appended after every WhatsApp match.
        if (watsAppBusinessDocumentsList != null) {

            for (File file : watsAppBusinessDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("pdf") || extension.equals("PDF") || extension.equals("xlsx")
                        || extension.equals("docx") || extension.equals("txt")) {
                    uriList.add(path);
                }
            }
        }

        // Telegram matches follow, again newest first within the folder.
        if (telegramDocumentsList != null) {
            for (File file : telegramDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("pdf") || extension.equals("PDF") || extension.equals("xlsx")
                        || extension.equals("docx") || extension.equals("txt")) {
                    uriList.add(path);
                }
            }
        }

        // Download is walked last, so its files end the list even when they are the newest.
        if (downloadDocumentsList != null) {
            for (File file : downloadDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("pdf") || extension.equals("PDF") || extension.equals("xlsx")
                        || extension.equals("docx") || extension.equals("txt")) {
                    uriList.add(path);
                }
            }
        }
        // For example, WhatsApp holding a.pdf and b.jpg and Download holding c.txt gives [a.pdf,
        // c.txt]; b.jpg fails every extension test.
        return uriList;
    }


    /**
     * Same walk as getDocumentsUriList, keeping only lowercase docx; report.DOCX and letter.doc
     * are left out.
     */
    public List<Uri> getDocUriList() {
        File[] watsAppDocumentsList = getWhatsAppDocumentsFileList();
        File[] watsAppBusinessDocumentsList = getWhatsAppBusinessDocumentsFileList();
        File[] telegramDocumentsList = getTelegramDocumentsFileList();
        File[] downloadDocumentsList = getDownloadedDocumentsFileList();

        // As in every list method here, null comes back only when all four folder helpers returned
        // null.
        if (watsAppDocumentsList == null && watsAppBusinessDocumentsList == null
                && telegramDocumentsList == null && downloadDocumentsList == null) {
            return null;
        }

        List<Uri> uriList = new ArrayList<>();
        String extension = "";
        if (watsAppDocumentsList != null) {
            for (File file : watsAppDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // letter.docx matches; letter.docx.bak gives bak after the last dot and does not.
                if (extension.equals("docx")) {
                    uriList.add(path);
                }
            }
        }

        if (watsAppBusinessDocumentsList != null) {

            for (File file : watsAppBusinessDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("docx")) {
                    uriList.add(path);
                }
            }
        }

        if (telegramDocumentsList != null) {
            for (File file : telegramDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("docx")) {
                    uriList.add(path);
                }
            }
        }

        if (downloadDocumentsList != null) {
            for (File file : downloadDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // Download docx files close the list, after the other three folders.
                if (extension.equals("docx")) {
                    uriList.add(path);
                }
            }
        }
        return uriList;
    }


    /**
     * Same walk, keeping pdf and PDF only; mixed case such as scan.Pdf is dropped.
     */
    public List<Uri> getPdfUriList() {
        File[] watsAppDocumentsList = getWhatsAppDocumentsFileList();
        File[] watsAppBusinessDocumentsList = getWhatsAppBusinessDocumentsFileList();
        File[] telegramDocumentsList = getTelegramDocumentsFileList();
        File[] downloadDocumentsList = getDownloadedDocumentsFileList();

        if (watsAppDocumentsList == null && watsAppBusinessDocumentsList == null
                && telegramDocumentsList == null && downloadDocumentsList == null) {
            return null;
        }

        List<Uri> uriList = new ArrayList<>();
        String extension = "";
        if (watsAppDocumentsList != null) {
            for (File file : watsAppDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // Only two exact spellings are compared, so the test is not a full
                // case-insensitive check.
                if (extension.equals("pdf") || extension.equals("PDF")) {
                    uriList.add(path);
                }
            }
        }

        if (watsAppBusinessDocumentsList != null) {

            for (File file : watsAppBusinessDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("pdf") || extension.equals("PDF")) {
                    uriList.add(path);
                }
            }
        }

        if (telegramDocumentsList != null) {
            for (File file : telegramDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("pdf") || extension.equals("PDF")) {
                    uriList.add(path);
                }
            }
        }

        if (downloadDocumentsList != null) {
            for (File file : downloadDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // The Download folder comes last here as well, so ordering by date holds only
                // within each folder.
                if (extension.equals("pdf") || extension.equals("PDF")) {
                    uriList.add(path);
                }
            }
        }
        return uriList;
    }


    /**
     * Same walk, keeping only lowercase xlsx; book.xls and book.XLSX are not listed.
     */
    public List<Uri> getExcelUriList() {
        File[] watsAppDocumentsList = getWhatsAppDocumentsFileList();
        File[] watsAppBusinessDocumentsList = getWhatsAppBusinessDocumentsFileList();
        File[] telegramDocumentsList = getTelegramDocumentsFileList();
        File[] downloadDocumentsList = getDownloadedDocumentsFileList();

        if (watsAppDocumentsList == null && watsAppBusinessDocumentsList == null
                && telegramDocumentsList == null && downloadDocumentsList == null) {
            // With no folder present, ExcelListModel receives null and publishes it to its
            // LiveData.
            return null;
        }

        List<Uri> uriList = new ArrayList<>();
        String extension = "";
        if (watsAppDocumentsList != null) {
            for (File file : watsAppDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // A name like ~$book.xlsx still ends in xlsx after the last dot and is kept.
                if (extension.equals("xlsx")) {
                    uriList.add(path);
                }
            }
        }

        if (watsAppBusinessDocumentsList != null) {

            for (File file : watsAppBusinessDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("xlsx")) {
                    uriList.add(path);
                }
            }
        }

        if (telegramDocumentsList != null) {
            for (File file : telegramDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("xlsx")) {
                    uriList.add(path);
                }
            }
        }

        if (downloadDocumentsList != null) {
            for (File file : downloadDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // Download matches are appended last.
                if (extension.equals("xlsx")) {
                    uriList.add(path);
                }
            }
        }
        return uriList;
    }


    /**
     * Same walk, keeping only lowercase txt; notes.TXT and notes.log are skipped.
     */
    public List<Uri> getTxtUriList() {
        File[] watsAppDocumentsList = getWhatsAppDocumentsFileList();
        File[] watsAppBusinessDocumentsList = getWhatsAppBusinessDocumentsFileList();
        File[] telegramDocumentsList = getTelegramDocumentsFileList();
        File[] downloadDocumentsList = getDownloadedDocumentsFileList();

        if (watsAppDocumentsList == null && watsAppBusinessDocumentsList == null
                && telegramDocumentsList == null && downloadDocumentsList == null) {
            return null;
        }

        List<Uri> uriList = new ArrayList<>();
        String extension = "";
        if (watsAppDocumentsList != null) {
            for (File file : watsAppDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // notes.backup.txt matches because only the part after the last dot counts.
                if (extension.equals("txt")) {
                    uriList.add(path);
                }
            }
        }

        if (watsAppBusinessDocumentsList != null) {

            for (File file : watsAppBusinessDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("txt")) {
                    uriList.add(path);
                }
            }
        }

        if (telegramDocumentsList != null) {
            for (File file : telegramDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                if (extension.equals("txt")) {
                    uriList.add(path);
                }
            }
        }

        if (downloadDocumentsList != null) {
            for (File file : downloadDocumentsList) {
                Uri path = Uri.fromFile(file);
                String sourcePath = path.toString();
                extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);

                // Download text files end the list, newest first among themselves.
                if (extension.equals("txt")) {
                    uriList.add(path);
                }
            }
        }
        return uriList;
    }


    /**
     * Builds the folder path from the external storage root, lists it, and sorts the array in
     * place, newest first by lastModified, using commons-io's reverse comparator. listFiles gives
     * null when the path is not a readable directory. An empty array is also turned into null, so
     * callers cannot tell a missing folder from an empty one.
     */
    private File[] getWhatsAppBusinessDocumentsFileList() {
        File[] documentsFiles;
        File documentsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/WhatsApp Documents");

        // Only direct children are listed; files in subfolders are never reached.
        documentsFiles = documentsDir.listFiles();
        if (documentsFiles != null) {
            // Arrays.sort on objects is stable, so files with equal modification times keep the
            // order listFiles gave them.
            Arrays.sort(documentsFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (documentsFiles.length != 0) {
                return documentsFiles;
            }
        }
        return null;
    }

    /**
     * Same steps as the WhatsApp Business helper, applied to the WhatsApp documents folder.
     */
    private File[] getWhatsAppDocumentsFileList() {
        File[] documentsFiles;
        File documentsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Documents");

        documentsFiles = documentsDir.listFiles();
        if (documentsFiles != null) {
            Arrays.sort(documentsFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (documentsFiles.length != 0) {
                return documentsFiles;
            }
        }
        return null;
    }


    /**
     * Public, unlike the two WhatsApp helpers, so outside code gets the same sorted array or null
     * for the Telegram folder.
     */
    public File[] getTelegramDocumentsFileList() {
        File[] documentsFiles;
        File documentsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Documents");
        documentsFiles = documentsDir.listFiles();
        if (documentsFiles != null) {
            Arrays.sort(documentsFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (documentsFiles.length != 0) {
                return documentsFiles;
            }
        }
        return null;
    }

    /**
     * Gives the same null-or-sorted result for the Download folder. It lists every entry there,
     * not only documents, and the callers filter by extension.
     */
    public File[] getDownloadedDocumentsFileList(){
        File[] documentsFiles;
        // The path is fixed under the storage root, e.g. /storage/emulated/0/Download.
        File documentsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");
        documentsFiles = documentsDir.listFiles();
        if (documentsFiles != null) {
            Arrays.sort(documentsFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (documentsFiles.length != 0) {
                return documentsFiles;
            }
        }
        return null;
    }
}
