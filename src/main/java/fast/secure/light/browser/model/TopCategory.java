/*
 * Describes one website category entry with a name, URL, search URL and category string, readable
 * through getters only. It can be filled from JSON keys through @SerializedName, and it implements
 * both Serializable and Parcelable. The Parcel path writes and reads the four strings in one fixed
 * order.
 */
package fast.secure.light.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopCategory implements Serializable, Parcelable {
    @SerializedName("website_name")
    String website_name;

    @SerializedName("website_url")
    String website_url;

    @SerializedName("web_search_url")
    String web_search_url;

    @SerializedName("web_category")
    String web_category;

    /**
     * Reads name, URL, search URL and category in the same order writeToParcel writes them;
     * changing one side alone would swap the values.
     */
    protected TopCategory(Parcel in) {
        website_name = in.readString();
        website_url = in.readString();
        web_search_url = in.readString();
        web_category = in.readString();
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances from a Parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<TopCategory> CREATOR = new Creator<TopCategory>() {
        @Override
        public TopCategory createFromParcel(Parcel in) {
            return new TopCategory(in);
        }

        @Override
        public TopCategory[] newArray(int size) {
            return new TopCategory[size];
        }
    };

    public String getWeb_search_url() {
        return web_search_url;
    }

    public String getWebsite_name() {
        return website_name;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public String getWeb_category() {
        return web_category;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Every field is a String, so a reordering here would not fail but would put values into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(website_name);
        dest.writeString(website_url);
        dest.writeString(web_search_url);
        dest.writeString(web_category);
    }
}
