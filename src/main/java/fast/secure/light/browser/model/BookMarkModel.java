package fast.secure.light.browser.model;

/**
 * One row of the BOOKMARK table: title, url and the row id.
 */
public class BookMarkModel {
    private String title;
    private String url;
    private int id;

    public BookMarkModel(String title, String url, int id) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
