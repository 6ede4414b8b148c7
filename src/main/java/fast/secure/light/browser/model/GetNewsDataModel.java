/*
 * Holds only the types Gson needs to parse a news item. An item points to ImagesData, which points
 * to MainImageThumbnail, whose shortURL is the thumbnail link. The outer class has no fields of
 * its own.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

/**
 * Personalised news content. Each item carries a title, its source, its URL and a thumbnail.
 */
public class GetNewsDataModel {

    public class NewsContents {
        @SerializedName("title")
        String title;

        @SerializedName("contentSource")
        String contentSource;

        @SerializedName("contentURL")
        String contentURL;

        /**
         * To reach the thumbnail, call getImagesData().getMainImageThumbnail().getShortURL().
         * Either step returns null when its key is missing from the JSON.
         */
        @SerializedName("imagesData")
        ImagesData imagesData;

        public String getTitle() {
            return title;
        }

        public String getContentSource() {
            return contentSource;
        }

        public String getContentURL() {
            return contentURL;
        }

        public ImagesData getImagesData() {
            return imagesData;
        }
    }

    public class ImagesData {
        @SerializedName("mainImageThumbnail")
        MainImageThumbnail mainImageThumbnail;

        public MainImageThumbnail getMainImageThumbnail() {
            return mainImageThumbnail;
        }
    }

    public class MainImageThumbnail {
        @SerializedName("shortURL")
        String shortURL;

        public String getShortURL() {
            return shortURL;
        }
    }
}
