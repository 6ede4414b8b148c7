/*
 * Maps a JSON object whose "items" array holds ad entries into a list of AdsData, each with an id,
 * title, image, description and link string. Both levels are Serializable, and the inner class is
 * non-static, so each AdsData belongs to an outer MyAdsDataModels.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyAdsDataModels implements Serializable {

    @SerializedName("items")
    private ArrayList<AdsData> adsDataArrayList;

    public ArrayList<AdsData> getAdsDataArrayList() {
        return adsDataArrayList;
    }

    public void setAdsDataArrayList(ArrayList<AdsData> adsDataArrayList) {
        this.adsDataArrayList = adsDataArrayList;
    }

    public class AdsData implements Serializable {
        @SerializedName("AdsId")
        String AdsId;

        @SerializedName("AdsTitle")
        String AdsTitle;

        @SerializedName("AdsImage")
        String AdsImage;

        @SerializedName("AdsDescription")
        String AdsDescription;

        @SerializedName("AdsLink")
        String AdsLink;

        public String getAdsId() {
            return AdsId;
        }

        /**
         * The parameter is lowercase and the field capitalised, so the unqualified name resolves
         * to the field without needing this; the other setters rely on the same rule.
         */
        public void setAdsId(String adsId) {
            AdsId = adsId;
        }

        public String getAdsTitle() {
            return AdsTitle;
        }

        public void setAdsTitle(String adsTitle) {
            AdsTitle = adsTitle;
        }

        public String getAdsImage() {
            return AdsImage;
        }

        public void setAdsImage(String adsImage) {
            AdsImage = adsImage;
        }

        public String getAdsDescription() {
            return AdsDescription;
        }

        public void setAdsDescription(String adsDescription) {
            AdsDescription = adsDescription;
        }

        public String getAdsLink() {
            return AdsLink;
        }

        public void setAdsLink(String adsLink) {
            AdsLink = adsLink;
        }
    }
}
