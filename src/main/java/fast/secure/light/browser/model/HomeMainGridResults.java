/*
 * Gson fills each field from the JSON key of the same name and leaves it null when the key is
 * absent. Serializable lets a parsed list be stored and read back with Java serialization.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One home-screen entry; type "Main" marks the tiles of the main grid.
 */
public class HomeMainGridResults implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("link")
    private String link;

    @SerializedName("image")
    private String image;

    @SerializedName("type")
    private String type;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
