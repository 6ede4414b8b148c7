/*
 * Maps a JSON "result" array into RSSApiData entries, each holding a "tabCode", an "rssFeed" and
 * an "authorName" string. The outer list and every inner field can be read and replaced through
 * getters and setters, and keys missing from the input leave the matching fields null.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RSSApiDynamicResponce {
    @SerializedName("result")
    ArrayList<RSSApiData> apiList;

    public ArrayList<RSSApiData> getApiList() {
        return apiList;
    }

    public void setApiList(ArrayList<RSSApiData> apiList) {
        this.apiList = apiList;
    }

    /**
     * Non-static inner class, so each entry is bound to an outer RSSApiDynamicResponce instance.
     */
    public class RSSApiData {
        @SerializedName("tabCode")
        String tabCode;

        @SerializedName("rssFeed")
        String rssFeed;

        @SerializedName("authorName")
        String authorName;

        public String getTabCode() {
            return tabCode;
        }

        public void setTabCode(String tabCode) {
            this.tabCode = tabCode;
        }

        public String getRssFeed() {
            return rssFeed;
        }

        public void setRssFeed(String rssFeed) {
            this.rssFeed = rssFeed;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }
    }
}
