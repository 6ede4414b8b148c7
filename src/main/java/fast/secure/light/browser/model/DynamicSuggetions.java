/*
 * Serializable wrapper binding the JSON "result" array to a list of DynamicResults.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicSuggetions implements Serializable {
    @SerializedName("result")
    private ArrayList<DynamicResults> result;

    public ArrayList<DynamicResults> getResult() {
        return result;
    }

    public void setResult(ArrayList<DynamicResults> result) {
        this.result = result;
    }

    /**
     * String.valueOf yields "null" when the list is unset, otherwise the list's bracketed form
     * built from each element's toString.
     */
    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
