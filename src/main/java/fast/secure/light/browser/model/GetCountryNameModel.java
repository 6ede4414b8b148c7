package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

/**
 * The ip lookup answer; only the country name is read.
 */
public class GetCountryNameModel {
    @SerializedName("country")
    private String country;

    public String getCountry() {
        return country;
    }
}
