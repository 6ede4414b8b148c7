package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the error report; success is "1" when it was stored.
 */
public class CookiesResponceModel {
    @SerializedName("success")
    private String success;

    public String getSuccess() {
        return success;
    }
}
