/*
 * Holds one news website entry as three mutable strings: a display name, an image reference and a
 * link. The constructor sets all three and the setters replace them one at a time, with no checks,
 * so any of them may be null.
 */
package fast.secure.light.browser.livenews.model;

public class LiveNewsData {
    private String websiteName;
    private String websiteImage;
    private String websiteLink;

    /**
     * All three parameters are String, so positional callers must keep the order name, image,
     * link.
     */
    public LiveNewsData(String websiteName, String websiteImage, String websiteLink) {
        this.websiteName = websiteName;
        this.websiteImage = websiteImage;
        this.websiteLink = websiteLink;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getWebsiteImage() {
        return websiteImage;
    }

    public void setWebsiteImage(String websiteImage) {
        this.websiteImage = websiteImage;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }
}
