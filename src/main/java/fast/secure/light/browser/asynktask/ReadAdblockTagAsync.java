/*
 * Downloads an ad host list in the background, one entry per line, and hands the resulting set to
 * Utility.saveAdBlockTag on the main thread. Any failure during the download yields null instead
 * of a set.
 */
package fast.secure.light.browser.asynktask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import fast.secure.light.browser.utils.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@SuppressLint("StaticFieldLeak")
public class ReadAdblockTagAsync extends AsyncTask< String, Integer, Set< String > > {

    Context context;
    /**
     * Captured once when the class loads, so later changes to the default locale are not picked
     * up.
     */
    private static final Locale locale = Locale.getDefault();

    public ReadAdblockTagAsync( Context context ) {
        this.context = context;

    }

    protected Set< String > doInBackground( String... params ) {
        Set< String > hosts = new HashSet<>();
        try {

            URL url = new URL( "http://hosts.example/adblock/adshost.txt");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line;
                while ( ( line = in.readLine() ) != null ) {
                    // Lowercasing before insertion makes entries that differ only in case collapse
                    // into one set element.
                    hosts.add(line.toLowerCase( locale ));
                }

                in.close();
                return hosts;
            } finally {
                if ( in != null ) {
                    in.close();
                }
                // The connection is disconnected whether reading succeeded or threw.
                urlConnection.disconnect();
            }

        } catch (Exception E){
            Log.d("MyTag",E.toString());
            // Any exception, such as a network or read error, is logged and turned into a null
            // result.
            return null;
        }
    }

    protected void onPostExecute( Set< String > hosts ) {
        super.onPostExecute( hosts );

        try {
            // Receives null when the download failed. Only an IOException from saving is caught,
            // and its message is shown as a toast.
            Utility.saveAdBlockTag( context,hosts );
        } catch ( IOException e ) {
            e.printStackTrace();
            Toast.makeText( context, "" + e.getMessage(), Toast.LENGTH_SHORT ).show();
        }

    }
}
