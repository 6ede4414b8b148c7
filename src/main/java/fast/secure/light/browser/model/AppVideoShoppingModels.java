/*
 * Serializable holder for one list of AVSResults; the list is returned as stored and stays null
 * until set.
 */
package fast.secure.light.browser.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppVideoShoppingModels implements Serializable {
    private ArrayList<AVSResults> result;

    public ArrayList<AVSResults> getResult() {
        return result;
    }

    public void setResult(ArrayList<AVSResults> result) {
        this.result = result;
    }
}
