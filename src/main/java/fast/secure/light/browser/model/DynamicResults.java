package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One keyword hint: the key that is matched against the typed text and the url it opens.
 */
public class DynamicResults implements Serializable {
    @SerializedName("key")
    private String key;

    @SerializedName("url")
    private String url;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
