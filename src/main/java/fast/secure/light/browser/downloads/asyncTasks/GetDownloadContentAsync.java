/*
 * Fetches a URL with a plain GET on a background thread and copies eleven response header fields
 * into a DownloadHeaderValues. onPostExecute then writes those fields to the log on the main
 * thread. A non-200 status, a bad URL or an I/O failure is caught and logged and leaves the result
 * null, and onPostExecute logs that case instead. Once the connection is opened, the finally block
 * disconnects it.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import fast.secure.light.browser.downloads.entity.DownloadHeaderValues;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class GetDownloadContentAsync extends AsyncTask<String, Void, DownloadHeaderValues>
{

    /**
     * Requests the given URL on the background thread and collects its response headers.
     */
    @Override
    protected DownloadHeaderValues doInBackground(String... parametres) {
        // parametres[0] is the URL, and it is logged before the request is made.
        String url = parametres[0];
        Log.e("url", url);

        HttpURLConnection authConn = null;
        DownloadHeaderValues downloadHeaderValues = null;
        try {
            URL u = new URL(url);
            authConn = (HttpURLConnection)u.openConnection();
            // The read timeout is 10 s and the connect timeout is 15 s; exceeding either raises a
            // SocketTimeoutException, which the IOException handler below catches.
            authConn.setReadTimeout(10 * 1000); // milliseconds
            authConn.setConnectTimeout(15 * 1000); // milliseconds
            authConn.setRequestMethod("GET");
            authConn.setDoInput(true);
            // connect() sends the request, and getResponseCode then waits for the status line.
            authConn.connect();
            int response = authConn.getResponseCode();
            Log.e("response code  ", String.valueOf(response));
            // Only 200 is accepted; for example, a 404 or a 206 partial response is thrown as an
            // IOException here, caught below, and leaves the result null.
            if ( response != HttpURLConnection.HTTP_OK){
                throw new IOException("Got response code " + response);
            }
            // getHeaderField returns null for any header the response lacks, so each of these
            // values can be null.
            String content_length = authConn.getHeaderField("Content-Length");
            String content_disposition = authConn.getHeaderField("Content-Disposition");
            String content_type = authConn.getHeaderField("Content-Type");
            String date = authConn.getHeaderField("Date");
            String from = authConn.getHeaderField("From");
            String user_agent = authConn.getHeaderField("User-Agent");
            String connection = authConn.getHeaderField("Connection");
            String content_encoding = authConn.getHeaderField("Content-Encoding");
            String content_language = authConn.getHeaderField("Content-Language");
            String content_location = authConn.getHeaderField("Content-Location");
            String content_range = authConn.getHeaderField("Content-Range");

            // Indexes 1 to 4 are read, so callers must pass at least five strings; with fewer, an
            // ArrayIndexOutOfBoundsException is thrown and none of the catches below handle it.
            String parametres1 = parametres[1];
            String parametres2 = parametres[2];
            String parametres3 = parametres[3];
            String parametres4 = parametres[4];


            // Built only after a 200 response, so a non-null result always means the request
            // succeeded.
            downloadHeaderValues = new DownloadHeaderValues(content_length, content_disposition, content_type, date, from, user_agent, connection, content_encoding, content_language, content_location, content_range);

        } catch (MalformedURLException e) {
            // MalformedURLException and ProtocolException are both IOException subclasses, so they
            // are caught first to be logged under their own tags.
            Log.e("MalformedURLException ", e.getMessage());
            e.printStackTrace();
        } catch (ProtocolException e) {
            Log.e("ProtocolException ",  e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("IOException ", e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on both success and failure and releases the connection whenever one was
            // opened.
            if (authConn != null) {
                authConn.disconnect();
            }
        }

        // null after any caught exception, otherwise the filled header values.
        return downloadHeaderValues;
    }

    @Override
    protected void onPostExecute(DownloadHeaderValues downloadHeaderValues) {
        if (downloadHeaderValues != null){



            // The empty-string prefix turns a null header value into the text "null" for the log.
            Log.e("content_length    ", "" + downloadHeaderValues.getContent_length());
            Log.e("content_disposition    ", "" + downloadHeaderValues.getContent_disposition());
            Log.e("content_type  ", "" + downloadHeaderValues.getContent_type());
            Log.e("date   ", "" + downloadHeaderValues.getDate());
            Log.e("from   ", "" + downloadHeaderValues.getFrom());
            Log.e("user_agent   ", "" + downloadHeaderValues.getUser_agent());
            Log.e("connection  ", "" + downloadHeaderValues.getConnection());
            Log.e("content_encoding  ", "" + downloadHeaderValues.getContent_encoding());
            Log.e("content_language  ", "" +downloadHeaderValues.getContent_language());
            Log.e("content_location  ", "" + downloadHeaderValues.getContent_location());
            Log.e("content_range  ", "" + downloadHeaderValues.getContent_range());

        } else {
            Log.e("GetDownloadContentAsync", "downloadHeaderValues null");
        }



    }
}
