/*
 * Binds the JSON "result" array to TopCategory objects; with no setter, the list is filled only by
 * parsing.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTopCatagoryModel {
    @SerializedName("result")
    private ArrayList<TopCategory> topCategories;

    public ArrayList<TopCategory> getTopCategories() {
        return topCategories;
    }
}
