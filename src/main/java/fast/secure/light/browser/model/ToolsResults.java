package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tool or game entry: name and image url.
 */
public class ToolsResults implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
