package fast.secure.light.browser.model;

import java.io.Serializable;

/**
 * A site saved to "my_fav_list": its title and url.
 */
public class MyListModel implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
