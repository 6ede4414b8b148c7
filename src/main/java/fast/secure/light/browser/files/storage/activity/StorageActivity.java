/*
 * Shows a file browser rooted at external storage. getDirFromRoot lists one folder into a list
 * view, folders first and then files, each group newest first, and it rebuilds the adapter and
 * click listener on every call. Tapping a folder descends into it. Tapping a file opens an in-app
 * viewer chosen by extension, or else hands the file to another app through a FileProvider Uri.
 * Back press uses m_path and m_isRoot to close the screen at the root or to reopen the parent held
 * in the first row.
 */
package fast.secure.light.browser.files.storage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.ActivityStorageBinding;
import fast.secure.light.browser.files.documents.activity.OpenTxtFileActivity;
import fast.secure.light.browser.files.documents.activity.PdfViewActivity;
import fast.secure.light.browser.files.storage.adapter.StorageListAdapter;
import fast.secure.light.browser.files.telegramfiles.activity.ImageViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class StorageActivity extends AppCompatActivity {
    private ActivityStorageBinding activityStorageBinding;
    /**
     * Computed once per activity; getDirFromRoot compares against it to decide whether to add a
     * parent row.
     */
    private final String m_root = Environment.getExternalStorageDirectory().getPath();
    /**
     * Parallel to the adapter's names: index i of both describes row i, and index 0 holds the
     * parent path whenever m_isRoot is false.
     */
    private ArrayList<String> m_path;
    private boolean m_isRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStorageBinding = DataBindingUtil.setContentView(this, R.layout.activity_storage);
        activityStorageBinding.titleText.setText(R.string.storage);
        activityStorageBinding.closeBtn.setOnClickListener(v -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left , android.R.anim.slide_out_right);
        });
        getDirFromRoot(m_root);

    }

    /**
     * Rebuilds both lists on each call, so the previous folder's rows are discarded. Hidden
     * entries are left out. A folder that can't be listed shows only the parent row, or nothing at
     * the root.
     */
    public void getDirFromRoot(String dirPath)
    {
        ArrayList<String> item = new ArrayList<>();
        m_isRoot = true;
        m_path = new ArrayList<>();
        // Files are collected apart and appended after all folders, so rows read like [../, Music,
        // Download, a.txt, b.jpg].
        ArrayList<String> item_file = new ArrayList<>();
        ArrayList<String> path_file = new ArrayList<>();
        File f = new File(dirPath);
        File[] files = f.listFiles();
        // below the storage root, the first entry leads back to the parent folder
        if(!dirPath.equals(m_root))
        {

            item.add("../");
            m_path.add(f.getParent());
            m_isRoot=false;

        }
        if (files != null)
        {
            // Sorting before the split keeps newest-first order inside both the folder group and
            // the file group.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for(File file : files)
            {
                if(!file.isHidden())
                {
                    if(file.isDirectory())
                    {

                        item.add(file.getName());
                        m_path.add(file.getPath());

                    }
                    else
                    {
                        item_file.add(file.getName());
                        path_file.add(file.getPath());
                    }
                }
            }
        }
        item.addAll(item_file);
        m_path.addAll(path_file);

        StorageListAdapter storageListAdapter = new StorageListAdapter(this,item,m_path,m_isRoot);
        activityStorageBinding.rlLvListRoot.setAdapter(storageListAdapter);
        // position indexes m_path directly, which works because m_path was filled in the same
        // order as item, including the ../ row at 0.
        activityStorageBinding.rlLvListRoot.setOnItemClickListener((a, v, position, id) -> {
            File file = new File(m_path.get(position));
            if (file.isDirectory()) {
                getDirFromRoot(file.toString());
                // A folder named 0 gets the storage title, as the root does; any other folder
                // shows its own name.
                if(file.getName().equals("0")){
                    activityStorageBinding.titleText.setText(R.string.storage);
                }else{
                    activityStorageBinding.titleText.setText(file.getName());
                }
            }else {
                // The suffix runs from the last dot of the whole path, dot included, and is
                // compared ignoring case: /x/photo.JPG gives .JPG and opens the image viewer.
                int index_of_dot = file.getAbsolutePath().lastIndexOf(".");
                String path = file.getAbsolutePath();
                // a path without a dot has no extension
                if (index_of_dot < 0) index_of_dot = path.length();
                // With no dot the suffix is empty and matches nothing. A dot only in a folder
                // name, as in /a.b/notes, gives .b/notes, which also falls through to the external
                // viewer.
                if (path.substring(index_of_dot).equalsIgnoreCase(".png")
                || path.substring(index_of_dot).equalsIgnoreCase(".jpg")
                || path.substring(index_of_dot).equalsIgnoreCase(".jpeg")
                || path.substring(index_of_dot).equalsIgnoreCase(".webp")
                || path.substring(index_of_dot).equalsIgnoreCase(".gif"))
                {
                    Intent intent = new Intent(getApplicationContext(), ImageViewActivity.class);
                    intent.putExtra("file_path",path);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right , R.anim.slide_out_left);
                }
             else  if (path.substring(index_of_dot).equalsIgnoreCase(".mp3")
                || path.substring(index_of_dot).equalsIgnoreCase(".3gpp")
                || path.substring(index_of_dot).equalsIgnoreCase(".m4a")) {
                    // Audio extensions open the same player activity as video, under the video_url
                    // extra.
                    Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                    intent.putExtra("video_url", path);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right , R.anim.slide_out_left);
                }else if (path.substring(index_of_dot).equalsIgnoreCase(".mp4")
                || path.substring(index_of_dot).equalsIgnoreCase(".3gp")
                || path.substring(index_of_dot).equalsIgnoreCase(".webm")) {
                    Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                    intent.putExtra("video_url", path);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right , R.anim.slide_out_left);
                }else if (path.substring(index_of_dot).equalsIgnoreCase(".pdf")
                        || path.substring(index_of_dot).equalsIgnoreCase(".PDF")) {
                    Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                    intent.putExtra("file_path", path);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right , R.anim.slide_out_left);
                }else if(path.substring(index_of_dot).equalsIgnoreCase(".txt")) {
                    Intent intent = new Intent(getApplicationContext(), OpenTxtFileActivity.class);
                    intent.putExtra("file_path", path);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right , R.anim.slide_out_left);

                }else {
                    // Other types are offered to other apps as a content Uri from the app's
                    // FileProvider authority with read permission granted; if no app handles
                    // ACTION_VIEW, a toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(getApplicationContext(),"fast.secure.light.browser.fileprovider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if(intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }else {
                        Toast.makeText(getApplicationContext(), getString(R.string.you_donnot_have_app), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed()
    {
        // Below the root, row 0 always holds the parent path, so back reloads that folder; at the
        // root it closes with the reverse slide.
        if(m_isRoot)
        {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left , android.R.anim.slide_out_right);
        }
        else
        {
            File filee =new File(m_path.get(0));
            if (filee.isDirectory()) {
                getDirFromRoot(filee.toString());
                // Uses the same title rule as a folder tap: a folder named 0 shows the storage
                // title.
                if(filee.getName().equals("0")){
                    activityStorageBinding.titleText.setText(R.string.storage);
                }else{
                    activityStorageBinding.titleText.setText(filee.getName());
                }
            }
        }
    }
}
