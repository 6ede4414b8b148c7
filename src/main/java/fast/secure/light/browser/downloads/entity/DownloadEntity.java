package fast.secure.light.browser.downloads.entity;

import android.net.Uri;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.liulishuo.okdownload.DownloadTask;

import fast.secure.light.browser.downloads.uriSerializer.UriDeserializer;
import fast.secure.light.browser.downloads.uriSerializer.UriSerializer;

/**
 * One requested download: the okdownload task and the request it was built from. Its id is shared
 * with the DownloadUpdateEntity row that shows the download's progress.
 */
@Entity
@TypeConverters(DownloadEntity.class)
public class DownloadEntity {
    /**
     * Auto-generated and never reused, so a new entity never takes the id of an old progress row.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String fileName;
    /**
     * Stored as the task's JSON, the same text getDownloadEntityColoumn returns.
     */
    public DownloadTask downloadTask;
    public String url;
    public String userAgent;
    public String contentDisposition;
    public String mimetype;
    public long contentLength;

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Uri.class, new UriSerializer())
            .registerTypeAdapter(Uri.class, new UriDeserializer())
            .create();

    public DownloadEntity(String fileName, DownloadTask downloadTask, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.fileName = fileName;
        this.downloadTask = downloadTask;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    @TypeConverter
    public static String fromDownloadTask(DownloadTask downloadTask) {
        return gson.toJson(downloadTask);
    }

    @TypeConverter
    public static DownloadTask toDownloadTask(String json) {
        return gson.fromJson(json, DownloadTask.class);
    }
}
