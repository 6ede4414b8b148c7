package fast.secure.light.browser.instantapp.model;

/**
 * One deal: a title, the image shown in the list and the link opened on a tap.
 */
public class DealsData {

    private String title;
    private String imageLink;
    private String webLink;

    public DealsData(String title, String imageLink, String webLink) {
        this.title = title;
        this.imageLink = imageLink;
        this.webLink = webLink;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getWebLink() {
        return webLink;
    }
}
