package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The news tabs of a language, read from the "result" key.
 */
public class NewsTabDataResponce implements Serializable {
    @SerializedName("result")
    ArrayList<NewsData> newsData;

    public ArrayList<NewsData> getNewsData() {
        return newsData;
    }

    /**
     * One tab: the title shown and the code its feeds are fetched by. Serializable, because the
     * tab list is cached with Java serialization.
     */
    public class NewsData implements Serializable {
        @SerializedName("tabName")
        String tabName;

        @SerializedName("tabCode")
        String tabCode;

        public String getTabName() {
            return tabName;
        }

        public String getTabCode() {
            return tabCode;
        }
    }
}
