package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One app, video or shopping entry: name, link and image url.
 */
public class AVSResults implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("link")
    private String link;

    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
