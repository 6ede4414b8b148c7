/*
 * Wraps one list of AdsModelResult items; the getter hands back the stored list itself, which is
 * null until set.
 */
package fast.secure.light.browser.model;

import java.util.ArrayList;

public class AdsModel {
    private ArrayList<AdsModelResult> result;

    public ArrayList<AdsModelResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<AdsModelResult> result) {
        this.result = result;
    }
}
