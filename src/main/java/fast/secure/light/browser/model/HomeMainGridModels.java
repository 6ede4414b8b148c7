/*
 * Wraps one list of HomeMainGridResults; the getter returns the stored list, which is null until
 * set.
 */
package fast.secure.light.browser.model;

import java.util.ArrayList;

public class HomeMainGridModels {
    private ArrayList<HomeMainGridResults> result;

    public ArrayList<HomeMainGridResults> getResult() {
        return result;
    }

    public void setResult(ArrayList<HomeMainGridResults> result) {
        this.result = result;
    }
}
