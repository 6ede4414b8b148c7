/*
 * Models a three-level JSON tree: a "countries" array whose entries carry a "countryCode" and a
 * "languages" array, and each language holds a "languageName", a "languageCode" and a "categories"
 * list of plain strings. Each level is a non-static inner class of the level above, so a language
 * object is reached only through its country. A list stays null when its key is absent from the
 * parsed input, so callers walking the tree need a null check at each level.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsCountryLanguageModel {

    @SerializedName("countries")
    ArrayList<CountriesData> countriesDataList;

    public ArrayList<CountriesData> getCountriesDataList() {
        return countriesDataList;
    }

    public void setCountriesDataList(ArrayList<CountriesData> countriesDataList) {
        this.countriesDataList = countriesDataList;
    }

    /**
     * One country entry, pairing its code with the languages listed for it.
     */
    public class CountriesData {

        @SerializedName("countryCode")
        String countryCode;

        @SerializedName("languages")
        ArrayList<LanguagesData> languagesDataList;

        public ArrayList<LanguagesData> getLanguagesDataList() {
            return languagesDataList;
        }

        public void setLanguagesDataList(ArrayList<LanguagesData> languagesDataList) {
            this.languagesDataList = languagesDataList;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * Only this innermost level declares Serializable.
         */
        public class LanguagesData implements Serializable {
            @SerializedName("languageName")
            String languageName;

            @SerializedName("languageCode")
            String languageCode;

            /**
             * Typed as List rather than ArrayList, so the setter accepts any List implementation.
             */
            @SerializedName("categories")
            List<String> categoriesList;

            public String getLanguageName() {
                return languageName;
            }

            public void setLanguageName(String languageName) {
                this.languageName = languageName;
            }

            public String getLanguageCode() {
                return languageCode;
            }

            public void setLanguageCode(String languageCode) {
                this.languageCode = languageCode;
            }

            public List<String> getCategoriesList() {
                return categoriesList;
            }

            public void setCategoriesList(List<String> categoriesList) {
                this.categoriesList = categoriesList;
            }
        }
    }
}
