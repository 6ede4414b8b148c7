/*
 * Parcelable snapshot of one download's displayed state: id, name, size, status and speed text,
 * block count, progress-bar maximum and value, and finished, retry and pause flags. It is written
 * to a Parcel and rebuilt from one field by field, so writer and reader must agree exactly on
 * order and type.
 */
package fast.secure.light.browser.downloads.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadUpdateEntity implements Parcelable {
    /**
     * Fields are public, so the setters below are not the only way these values change.
     */
    public int id;
    public String downloadname;
    public String downloadSize;
    public String downloadStatus;
    public String downloadAvgSpeed;
    public int noOfBlocks;
    /**
     * The progress-bar values are ints, while the readable sizes further down are Strings; nothing
     * in this class keeps the two consistent.
     */
    public int progressBarTototalsize;
    public int progressBarProgress;
    public boolean downloadFinished;
    public boolean retryDownload;
    public boolean pauseResumeStatus;
    public String downloadingSize;
    public String totalSize;

    /**
     * Reads in exactly the order writeToParcel writes: int, four strings, three ints, three bytes,
     * two strings. Adding or moving a field on one side only shifts every later read onto the
     * wrong bytes.
     */
    protected DownloadUpdateEntity(Parcel in) {
        id = in.readInt();
        // A String written as null is read back as null.
        downloadname = in.readString();
        downloadSize = in.readString();
        downloadStatus = in.readString();
        downloadAvgSpeed = in.readString();
        noOfBlocks = in.readInt();
        progressBarTototalsize = in.readInt();
        progressBarProgress = in.readInt();
        // Each boolean travels as one byte; any nonzero byte reads as true, matching the 1 or 0
        // written below.
        downloadFinished = in.readByte() != 0;
        retryDownload = in.readByte() != 0;
        pauseResumeStatus = in.readByte() != 0;
        downloadingSize = in.readString();
        totalSize = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadname() {
        return downloadname;
    }

    public void setDownloadname(String downloadname) {
        this.downloadname = downloadname;
    }

    public String getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadAvgSpeed() {
        return downloadAvgSpeed;
    }

    public void setDownloadAvgSpeed(String downloadAvgSpeed) {
        this.downloadAvgSpeed = downloadAvgSpeed;
    }

    public int getNoOfBlocks() {
        return noOfBlocks;
    }

    public void setNoOfBlocks(int noOfBlocks) {
        this.noOfBlocks = noOfBlocks;
    }

    public int getProgressBarTototalsize() {
        return progressBarTototalsize;
    }

    public void setProgressBarTototalsize(int progressBarTototalsize) {
        this.progressBarTototalsize = progressBarTototalsize;
    }

    public int getProgressBarProgress() {
        return progressBarProgress;
    }

    public void setProgressBarProgress(int progressBarProgress) {
        this.progressBarProgress = progressBarProgress;
    }

    public boolean isDownloadFinished() {
        return downloadFinished;
    }

    public void setDownloadFinished(boolean downloadFinished) {
        this.downloadFinished = downloadFinished;
    }

    public boolean isRetryDownload() {
        return retryDownload;
    }

    public void setRetryDownload(boolean retryDownload) {
        this.retryDownload = retryDownload;
    }

    public boolean isPauseResumeStatus() {
        return pauseResumeStatus;
    }

    public void setPauseResumeStatus(boolean pauseResumeStatus) {
        this.pauseResumeStatus = pauseResumeStatus;
    }

    public String getDownloadingSize() {
        return downloadingSize;
    }

    public void setDownloadingSize(String downloadingSize) {
        this.downloadingSize = downloadingSize;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Thirteen positional parameters with runs of the same type (three adjacent ints, three
     * booleans, several Strings), so a swapped pair compiles without warning.
     */
    public DownloadUpdateEntity(int id, String downloadname, String downloadSize, String downloadStatus, String downloadAvgSpeed, int noOfBlocks, int progressBarTototalsize, int progressBarProgress, boolean downloadFinished, boolean retryDownload, boolean pauseResumeStatus, String downloadingSize, String totalSize) {
        this.id = id;
        this.downloadname = downloadname;
        this.downloadSize = downloadSize;
        this.downloadStatus = downloadStatus;
        this.downloadAvgSpeed = downloadAvgSpeed;
        this.noOfBlocks = noOfBlocks;
        this.progressBarTototalsize = progressBarTototalsize;
        this.progressBarProgress = progressBarProgress;
        this.downloadFinished = downloadFinished;
        this.retryDownload = retryDownload;
        this.pauseResumeStatus = pauseResumeStatus;
        this.downloadingSize = downloadingSize;
        this.totalSize = totalSize;
    }


    /**
     * Android's Parcelable mechanism looks up this field by the name CREATOR to rebuild instances,
     * so it must stay public, static and final.
     */
    public static final Creator<DownloadUpdateEntity> CREATOR = new Creator<DownloadUpdateEntity>() {
        @Override
        public DownloadUpdateEntity createFromParcel(Parcel in) {
            return new DownloadUpdateEntity(in);
        }

        @Override
        public DownloadUpdateEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for unparcelling arrays.
            return new DownloadUpdateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor depends on; change both together.
        dest.writeInt(id);
        dest.writeString(downloadname);
        dest.writeString(downloadSize);
        dest.writeString(downloadStatus);
        dest.writeString(downloadAvgSpeed);
        dest.writeInt(noOfBlocks);
        dest.writeInt(progressBarTototalsize);
        dest.writeInt(progressBarProgress);
        dest.writeByte((byte) (downloadFinished ? 1 : 0));
        dest.writeByte((byte) (retryDownload ? 1 : 0));
        dest.writeByte((byte) (pauseResumeStatus ? 1 : 0));
        dest.writeString(downloadingSize);
        dest.writeString(totalSize);
    }
}
