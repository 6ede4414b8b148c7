/*
 * Gson maps the feed onto a tree. The top-level list holds Games entries, and each entry has a
 * url, a names object, an assets object and a categories object. The names and categories objects
 * read only their "en" key, so any other language in the JSON is dropped. No class here has
 * setters, so everything comes from parsing or deserialization.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The games feed: a "games" array whose names and categories are keyed by language ("en").
 * Serializable, because the game list is cached with Java serialization.
 */
public class GamesResponseModel implements Serializable {
    /**
     * Null when the JSON has no "games" key.
     */
    @SerializedName("games")
    ArrayList<Games> gamesLiast;

    public ArrayList<Games> getGamesLiast() {
        return gamesLiast;
    }

    public class Games implements Serializable {
        @SerializedName("url")
        String url;

        @SerializedName("name")
        GameNames gameNames;

        @SerializedName("assets")
        GameAssets gameAssets;

        @SerializedName("categories")
        GameCategories gameCategories;

        public String getUrl() {
            return url;
        }

        public GameNames getGameNames() {
            return gameNames;
        }

        public GameAssets getGameAssets() {
            return gameAssets;
        }

        public GameCategories getGameCategories() {
            return gameCategories;
        }
    }

    public class GameNames implements Serializable {
        @SerializedName("en")
        String name;

        public String getName() {
            return name;
        }
    }

    public class GameAssets implements Serializable {
        @SerializedName("thumb")
        String thumb;

        public String getThumb() {
            return thumb;
        }
    }

    public class GameCategories implements Serializable {
        /**
         * A game can list several categories for each language, but only the English list is kept.
         */
        @SerializedName("en")
        List<String> categoriesList;

        public List<String> getCategoriesList() {
            return categoriesList;
        }
    }
}
