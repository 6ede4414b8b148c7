/*
 * Describes one download as an id, a name, a file URL and three integer size counters, and lets it
 * pass between Android components as a Parcelable. writeToParcel flattens the six fields in a
 * fixed order, and CREATOR rebuilds the object through the Parcel constructor reading that same
 * order. The empty constructor leaves the ints at 0 and the strings null, to be filled through
 * setters.
 */
package fast.secure.light.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadDataModel implements Parcelable {

    private int id;

    private String name;

    private String fileUrl;

    private int size;

    private int totalSize;

    private int downloadingSize;

    public DownloadDataModel() {
    }

    public DownloadDataModel(int id, String name, String fileUrl, int size, int totalSize, int downloadingSize) {
        this.id = id;
        this.name = name;
        this.fileUrl = fileUrl;
        this.size = size;
        this.totalSize = totalSize;
        this.downloadingSize = downloadingSize;
    }

    /**
     * Reads int, string, string, int, int, int exactly as writeToParcel wrote them; adding or
     * reordering a field on one side only would shift values into the wrong fields.
     */
    protected DownloadDataModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        fileUrl = in.readString();
        size = in.readInt();
        totalSize = in.readInt();
        downloadingSize = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR when unparceling; newArray only
     * allocates an array of nulls of the requested length.
     */
    public static final Creator<DownloadDataModel> CREATOR = new Creator<DownloadDataModel>() {
        @Override
        public DownloadDataModel createFromParcel(Parcel in) {
            return new DownloadDataModel(in);
        }

        @Override
        public DownloadDataModel[] newArray(int size) {
            return new DownloadDataModel[size];
        }
    };

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getDownloadingSize() {
        return downloadingSize;
    }

    public void setDownloadingSize(int downloadingSize) {
        this.downloadingSize = downloadingSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(fileUrl);
        dest.writeInt(size);
        dest.writeInt(totalSize);
        dest.writeInt(downloadingSize);
    }
}
