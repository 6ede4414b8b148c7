/*
 * Builds lists of image status files from two fixed directories under external storage, and copies
 * files or directory trees. getImageStatusUriList reads both directories through the two file-list
 * methods, keeps entries ending in jpg, png, jpeg or gif, and returns their file Uris. The static
 * copy helpers share no state with the listing methods.
 */
package fast.secure.light.browser.files.status.repository;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class ImageRepository {

    /**
     * Returns null only when both directories give no files; otherwise it returns a list, which
     * may be empty. The list holds the first directory's matches newest first, followed by the
     * business directory's matches newest first, with no merge by date.
     */
    public List<Uri> getImageStatusUriList() {

        final File[] whatsAppImageStatusFileList = this.getImageStatusFileList();
        final File[] whatsAppBusinessImageStatusFileList = this.getBusinessImageStatusFileList();

        if (whatsAppImageStatusFileList == null && whatsAppBusinessImageStatusFileList == null) return null;

        final List<Uri> imageStatusUriList = new ArrayList<>();

        if (whatsAppImageStatusFileList != null) {

            for (File file : whatsAppImageStatusFileList) {

                Uri uri = Uri.fromFile(file);

                String extension = uri.toString();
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

        // listFiles returns null for a missing or unreadable directory; the empty-array check
        // below maps an empty directory to null too, so callers see a single "nothing here" value.
        final File[] imageStatusFileList = imageStatusDirectory.listFiles();

        if (imageStatusFileList != null) {

            // Sorts in place with the newest modification time first.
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

    public static void copyFileOrDirectory(String srcDir, String dstDir) throws IOException {
        File src = new File(srcDir);
        // The source's own name is appended. Copying "/a/pics" into "/b" writes "/a/pics/x.jpg" to
        // "/b/pics/x.jpg", because each recursion passes the new dst as the next parent. An empty
        // source directory creates nothing.
        File dst = new File(dstDir, src.getName());
        if (src.isDirectory()) {
            String files[] = src.list();
            for (String file : files) {
                File src1 = new File(src, file);
                copyFileOrDirectory(src1.getPath(), dst.getPath());
            }
        } else {
            copyFile(src, dst);
        }
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        // FileOutputStream truncates an existing destination, so an older file is overwritten
        // rather than appended to.
        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try (FileChannel source = new FileInputStream(sourceFile).getChannel(); FileChannel destination = new FileOutputStream(destFile).getChannel()) {


            // Copies source.size() bytes starting at position 0; try-with-resources closes both
            // channels even when the transfer throws.
            destination.transferFrom(source, 0, source.size());
        }
    }
}
