/*
 * Maps a response whose "result" array holds objects keyed "countryname" into a list of
 * CountryNameModel.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryResultsModel {
    @SerializedName("result")
    private ArrayList<CountryNameModel> countryNames;

    public ArrayList<CountryNameModel> getCountryNames() {
        return countryNames;
    }

    public void setCountryNames(ArrayList<CountryNameModel> countryNames) {
        this.countryNames = countryNames;
    }

    /**
     * Non-static inner class, so each instance is tied to an outer CountryResultsModel; it carries
     * only the name string.
     */
    public class CountryNameModel {
        @SerializedName("countryname")
        String countryname;

        public String getCountryname() {
            return countryname;
        }

        public void setCountryname(String countryname) {
            this.countryname = countryname;
        }
    }
}
