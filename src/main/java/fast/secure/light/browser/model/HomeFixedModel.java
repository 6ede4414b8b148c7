package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fixed home apps, read from the "result" key.
 */
public class HomeFixedModel {
    @SerializedName("result")
    private ArrayList<HomeFixAppResult> homeFixAppResults;

    public ArrayList<HomeFixAppResult> getHomeFixAppResults() {
        return homeFixAppResults;
    }

    /**
     * One home app: name and image url. Static, so a saved list holds no outer instance.
     */
    public static class HomeFixAppResult implements Serializable {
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
}
