/*
 * Runs as one thread per URL: run() opens an HTTP(S) connection, reads the Content-Type and calls
 * onVideoFound for video types and HLS playlists. Subclasses get the callbacks on this background
 * thread, in the order start, optional found, finished. Any UI work they do must therefore be
 * posted to the main thread.
 */
package fast.secure.light.browser.customfile;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Looks at one resource a page loads, on its own thread: asks its server for the headers and
 * reports it through onVideoFound when it is a video file or an HLS playlist (m3u8, chunked).
 */
public abstract class VideoContentSearch extends Thread {
    private final String url;
    private final String page;
    private final String title;

    public VideoContentSearch(Context context, String url, String page, String title) {
        this.url = url;
        this.page = page;
        this.title = title;
    }

    public abstract void onStartInspectingURL();

    public abstract void onVideoFound(String size, String type, String link, String name, String page, boolean chunked, String website);

    public abstract void onFinishedInspectingURL(boolean finished);

    @Override
    public void run() {
        onStartInspectingURL();
        boolean finished = false;
        // Other schemes are skipped without a request, and finished stays false.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // connect() sends the request (a GET by default) and reads the response headers;
                // the body is not read here.
                connection.connect();
                String contentType = connection.getContentType();
                if (contentType != null) {
                    contentType = contentType.toLowerCase(Locale.ROOT);
                    String website = page != null ? Uri.parse(page).getHost() : null;
                    if (contentType.startsWith("video/")) {
                        // e.g. "video/mp4; codecs=avc1" gives "mp4".
                        String type = contentType.substring("video/".length()).split(";")[0].trim();
                        // Null when the server sends no Content-Length.
                        String size = connection.getHeaderField("Content-Length");
                        onVideoFound(size, type, url, title, page, false, website);
                    } else if (contentType.contains("mpegurl")) {
                        onVideoFound(null, "m3u8", url, title, page, true, website);
                    }
                }
                // True once the headers were read, even when the resource is not a video. It stays
                // false when no request was made or an IOException was thrown.
                finished = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // Releases the connection whether the inspection succeeded or threw.
                    connection.disconnect();
                }
            }
        }
        onFinishedInspectingURL(finished);
    }
}
