/*
 * One search result entry pairing the "key" and "mrk" strings, set once in the constructor and
 * read through getters.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

public class SearchResultModel {

    @SerializedName("key")
    private String key;

    @SerializedName("mrk")
    private String mrk;

    public SearchResultModel(String key, String mrk) {
        this.key = key;
        this.mrk = mrk;
    }

    public String getKey() {
        return key;
    }


    public String getMrk() {
        return mrk;
    }

}
