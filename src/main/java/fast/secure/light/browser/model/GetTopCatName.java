/*
 * Binds the JSON "result" array to a list of TopCategoryName entries, each with a category code, a
 * serial number and a category name.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTopCatName {
    @SerializedName("result")
    private ArrayList<TopCategoryName> topCategoryNames;

    public ArrayList<TopCategoryName> getTopCategoriesName() {
        return topCategoryNames;
    }

    public void setTopCategoriesName(ArrayList<TopCategoryName> topCategoryNames) {
        this.topCategoryNames = topCategoryNames;
    }

    /**
     * Read-only from Java: the three string fields have getters but no setters, so their values
     * come only from parsing the "cat_code", "serial_no" and "cat_name" keys.
     */
    public class TopCategoryName implements Serializable {
        @SerializedName("cat_code")
        String cat_code;

        @SerializedName("serial_no")
        String serial_no;

        @SerializedName("cat_name")
        String cat_name;

        public String getSerial_no() {
            return serial_no;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_code() {
            return cat_code;
        }
    }
}
