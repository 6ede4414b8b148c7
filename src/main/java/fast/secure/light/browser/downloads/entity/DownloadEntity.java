package fast.secure.light.browser.downloads.entity;

import android.net.Uri;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.liulishuo.okdownload.DownloadTask;

import fast.secure.light.browser.downloads.uriSerializer.UriDeserializer;
import fast.secure.light.browser.downloads.uriSerializer.UriSerializer;

import java.io.File;
import java.io.IOException;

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

    /**
     * Files are kept by their path, in the form reflection gives them (which InsertDownload's own
     * Gson reads), so a task read back names the same (absolute) file on any runtime.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Uri.class, new UriSerializer())
            .registerTypeAdapter(Uri.class, new UriDeserializer())
            .registerTypeAdapter(File.class, new TypeAdapter<File>() {
                @Override
                public void write(JsonWriter out, File file) throws IOException {
                    out.beginObject().name("path").value(file.getPath()).endObject();
                }

                @Override
                public File read(JsonReader in) throws IOException {
                    String path = null;
                    in.beginObject();
                    while (in.hasNext()) {
                        if (in.nextName().equals("path")) {
                            path = in.nextString();
                        } else {
                            in.skipValue();
                        }
                    }
                    in.endObject();
                    return new File(path);
                }
            }.nullSafe())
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
