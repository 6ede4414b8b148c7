/*
 * Gson fills each of the six fields from its same-named JSON key and leaves absent ones null.
 * There are no setters, so a cached item reads back exactly as it was parsed.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One private news item. Serializable, because the list is cached with Java serialization.
 */
public class PrivateNewsResult implements Serializable {
    @SerializedName("name")
    String name;

    @SerializedName("source")
    String source;

    @SerializedName("image")
    String image;

    @SerializedName("description")
    String description;

    /**
     * Kept as the raw text that was sent. No date parsing happens in this class.
     */
    @SerializedName("postdate")
    String postdate;

    @SerializedName("link")
    String link;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getPostdate() {
        return postdate;
    }

    public String getLink() {
        return link;
    }
}
