/*
 * Serializable holder for one list of ToolsResults; the list is returned as stored and is null
 * until set.
 */
package fast.secure.light.browser.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ToolsModel implements Serializable {
    private ArrayList<ToolsResults> result;

    public ArrayList<ToolsResults> getResult() {
        return result;
    }

    public void setResult(ArrayList<ToolsResults> result) {
        this.result = result;
    }
}
