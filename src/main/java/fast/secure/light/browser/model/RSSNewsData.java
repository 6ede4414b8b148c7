/*
 * An item is filled either by Gson from its JSON keys or by code through the constructor with all
 * seven values. Only author can change afterwards, through its setter. guid and link are separate
 * fields, so an item's identifier and its target URL may differ.
 */
package fast.secure.light.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One feed item of an rss2json "items" array. Serializable, because the news lists are cached
 * with Java serialization.
 */
public class RSSNewsData implements Serializable {
    @SerializedName("title")
    String title;

    @SerializedName("link")
    String link;

    @SerializedName("guid")
    String guid;

    @SerializedName("author")
    String author;

    @SerializedName("thumbnail")
    String thumbnail;

    @SerializedName("description")
    String description;

    @SerializedName("content")
    String content;

    /**
     * The arguments follow field order: title, link, guid, author, thumbnail, description,
     * content. All seven are strings, so swapping two of them still compiles and simply puts the
     * text in the wrong field.
     */
    public RSSNewsData(String title, String link, String guid, String author, String thumbnail, String description, String content) {
        this.title = title;
        this.link = link;
        this.guid = guid;
        this.author = author;
        this.thumbnail = thumbnail;
        this.description = description;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getGuid() {
        return guid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
