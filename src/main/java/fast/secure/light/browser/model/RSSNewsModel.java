/*
 * Binds the JSON "items" array to a list of RSSNewsData; the getter and setter expose that stored
 * list directly, so it stays null when the key is absent.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RSSNewsModel {
    @SerializedName("items")
    ArrayList<RSSNewsData> rssNewsDataArrayList;

    public ArrayList<RSSNewsData> getRssNewsDataArrayList() {
        return rssNewsDataArrayList;
    }

    public void setRssNewsDataArrayList(ArrayList<RSSNewsData> rssNewsDataArrayList) {
        this.rssNewsDataArrayList = rssNewsDataArrayList;
    }
}
