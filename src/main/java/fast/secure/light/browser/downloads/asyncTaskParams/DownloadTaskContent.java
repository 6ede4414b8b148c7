package fast.secure.light.browser.downloads.asyncTaskParams;

/**
 * What the browser hands the download service for one download: the url and the headers of the
 * response that offered it.
 */
public class DownloadTaskContent {
    private String url;
    private String userAgent;
    private String contentDisposition;
    private String mimetype;
    private long contentLength;

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public String getMimetype() {
        return mimetype;
    }

    public long getContentLength() {
        return contentLength;
    }

    public DownloadTaskContent(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
    }
}
