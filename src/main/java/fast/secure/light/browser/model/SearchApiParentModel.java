/*
 * Models a search response with the query "qry", a "gprid" string and a "results" list of
 * SearchResultModel.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchApiParentModel {

    @SerializedName("qry")
    private String qry;


    @SerializedName("gprid")
    private String gprid;

    @SerializedName("results")
    private ArrayList<SearchResultModel> results;

    /**
     * There are no setters, so these three references are fixed after construction, although the
     * list itself stays mutable.
     */
    public SearchApiParentModel(String qry, String gprid, ArrayList<SearchResultModel> results) {
        this.qry = qry;
        this.gprid = gprid;
        this.results = results;
    }

    public String getQry() {
        return qry;
    }

    public String getGprid() {
        return gprid;
    }

    public ArrayList<SearchResultModel> getResults() {
        return results;
    }
}
