/*
 * Wraps one list of PrivateNewsResult; the getter returns the stored list, null until set.
 */
package fast.secure.light.browser.model;

import java.util.ArrayList;

public class PrivateNewsModel {
    private ArrayList<PrivateNewsResult> result;

    public ArrayList<PrivateNewsResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<PrivateNewsResult> result) {
        this.result = result;
    }
}
