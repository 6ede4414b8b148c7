/*
 * Holds a website's name, image reference and link as three plain strings; the constructor sets
 * all three at once and each setter replaces one value in place, so an instance stays mutable
 * after creation.
 */
package fast.secure.light.browser.instantapp.model;

public class RequestCommonData {

    private String websiteName;
    private String websiteImage;
    private String websiteLink;

    /**
     * Stores the arguments exactly as given, with no null or format checks, so any of the three
     * values may be null.
     */
    public RequestCommonData(String websiteName, String websiteImage, String websiteLink){
        this.websiteName = websiteName;
        this.websiteImage = websiteImage;
        this.websiteLink = websiteLink;

    }

    public String getWebsiteName(){
        return websiteName;
    }

    public void setWebsiteName(String websiteName){
        this.websiteName = websiteName;
    }

    public String getWebsiteImage(){
        return websiteImage;
    }

    public void setWebsiteImage(String websiteImage){
        this.websiteImage = websiteImage;
    }

    public String getWebsiteLink(){
        return websiteLink;
    }

    public void setWebsiteLink(String websiteLink){
        this.websiteLink = websiteLink;
    }
}
