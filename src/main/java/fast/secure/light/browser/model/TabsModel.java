package fast.secure.light.browser.model;

/**
 * One row of the TAB table (title, url, row id) and whether it is the selected tab in the list.
 */
public class TabsModel {
    private String title;
    private String url;
    private int id;
    private boolean select;

    public TabsModel(String title, String url, int id) {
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

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
