/*
 * Holds one video's id, title, duration and timestamp, together with two display strings derived
 * from them. The public constructor computes the duration and date text once, and since there are
 * no setters they stay in step with the raw values. Parcelling writes all six fields and the
 * Parcel constructor reads them back in the same order, so the stored strings are reused rather
 * than recomputed.
 */
package fast.secure.light.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoInfo implements Parcelable {
    private int id;
    private String title;
    private String displayDuration;
    private int duration;
    private long date;
    private String displayDate;

    /**
     * Takes the display strings from the Parcel as written, so a copy rebuilt in another time zone
     * or locale keeps the sender's formatted date.
     */
    protected VideoInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        displayDuration = in.readString();
        duration = in.readInt();
        date = in.readLong();
        displayDate = in.readString();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    /**
     * Both display strings are derived here from the raw values, so duration is read as
     * milliseconds and date as seconds.
     */
    public VideoInfo(int id, String title, int duration, long date) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.date = date;

        displayDuration = durationInSeconds(duration);
        displayDate = dateInString(date);
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Turns milliseconds into zero-padded mm:ss. For example, 125000 gives 125 seconds, so 2
     * minutes and 5 seconds, and the result is "02:05". Minutes are not wrapped into hours, so
     * 6000000 ms gives "100:00".
     */
    private String durationInSeconds(int duration) {
        int seconds = duration / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String minStr = (minutes < 10) ? "0" + Integer.toString(minutes) : Integer.toString(minutes);
        String secStr = (seconds < 10) ? "0" + Integer.toString(seconds) : Integer.toString(seconds);

        return minStr + ":" + secStr;
    }

    /**
     * Multiplies by 1000 because Date expects milliseconds and the argument is in seconds.
     */
    public String dateInString(long time) {
        // Uses a 12-hour clock with an AM/PM marker, formatted in the default time zone and locale
        // of the device.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        Date netDate = (new Date(time * 1000));

        return sdf.format(netDate);
    }

    public String getDisplayDate() {
        return displayDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, string, int, long, string must match the Parcel constructor
        // exactly.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(displayDuration);
        dest.writeInt(duration);
        dest.writeLong(date);
        dest.writeString(displayDate);
    }
}
