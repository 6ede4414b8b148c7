/*
 * Launch screen that, when online, queues three background requests: the user's country name, a
 * list of country categories with links, and a category-deals JSON. Each response is saved into
 * the "indianbrowserpreference" preferences for later use. It then always starts the language
 * chooser and finishes. If the country stored from an earlier run is "India" and the launch intent
 * carries "Title" and "Link" extras, it also opens that link, either through the system or in the
 * app's web view.
 */
package fast.secure.light.browser.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Volley queue on the application context, so responses still arrive and are saved after this
     * activity has finished.
     */
    private RequestQueue requestQueue;
    public SharedPreferences sharedPreferences;
    /**
     * Starts at 1 and is replaced by the size of the category array once the category response is
     * parsed.
     */
    private int itemCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        sharedPreferences = getSharedPreferences("indianbrowserpreference", MODE_PRIVATE);

        // Without a connection no request is made and the previously saved values stay in
        // preferences.
        if (Utility.checkInternetConnection(getApplicationContext())) {
            makeCountryReq();
            makeCountryCategoryReq();
            makeCategoryDealsStringReq();
        }

        //***** START ACTIVITY *****//
        startActivity(new Intent(getApplicationContext(), ChooseLanguageActivity.class));
        // finish only marks the activity to close; the rest of onCreate still runs, so the link
        // handling below still happens.
        finish();

        // The country request above has only been queued, so this reads the value saved by an
        // earlier launch; on a first launch it is "" and the link is ignored.
        String mCountry = sharedPreferences.getString("USER_COUNTRY_NAME", "");
        if (mCountry != null && mCountry.equals("India") && getIntent().getExtras() != null) {
            String link_title = getIntent().getExtras().getString("Title");
            String link_url = getIntent().getExtras().getString("Link");

            if (link_title != null && link_url != null) {
                if (link_url.substring(0, Math.min(15, link_url.length())).contains("play.go")) {
                    Uri uri = Uri.parse(link_url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    // Any other link opens in the app's web view, which reads the "page_title" and
                    // "page_link" extras.
                    Intent intent = new Intent(SplashActivity.this, WebVewActivity.class);
                    intent.putExtra("page_title", link_title);
                    intent.putExtra("page_link", link_url);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    //***** COUNTRY CODE REQUEST *****//

    private void makeCountryReq() {
        // Reads the "country" field of the JSON reply and saves it as USER_COUNTRY_NAME; a parse
        // error or a missing field is only logged and leaves the old value.
        StringRequest strReq = new StringRequest(Request.Method.GET, "http://ip-api.com/json",
                response -> {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        String country = jObj.getString("country");
                        sharedPreferences.edit().putString("USER_COUNTRY_NAME", country).apply();
                    } catch (Exception e) {
                        Log.d("JSON Exception1", e.toString());
                    }
                },
                error -> VolleyLog.d("Res :", "Error: " + error.getMessage()));
        requestQueue.add(strReq);
    }

    //***** COUNTRY CATEGORY REQUEST *****//

    private void makeCountryCategoryReq() {
        StringRequest strReq = new StringRequest(Request.Method.GET, "https://catalog-host.example/WorldShopping/getCountryCategory.php/?country_code=india91",
                response -> {
                    Log.d("Res :", response);

                    try {
                        JSONObject jObj = new JSONObject(response);
                        JSONArray jsonArray = jObj.getJSONArray("result");
                        // The count is saved before any entry is read. If an entry is missing a
                        // field, COUNTRY_CAT still holds the full length but only the entries
                        // before it were saved.
                        itemCount = jsonArray.length();
                        sharedPreferences.edit().putInt("COUNTRY_CAT", itemCount).apply();

                        // Entry i is saved under "CATEGORY" + i and "LINK" + i. Example: a 3-item
                        // result gives COUNTRY_CAT = 3 and keys CATEGORY0 to CATEGORY2 and LINK0
                        // to LINK2.
                        for (int i = 0; i < itemCount; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String country_category = object.getString("countrycategory");
                            String json_link = object.getString("jsonlink");
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            for (int j = 0; j < itemCount; j++) {
                                editor.putString("CATEGORY" + i, country_category);
                                editor.putString("LINK" + i, json_link);
                            }
                            editor.apply();
                        }
                    } catch (Exception e) {
                        Log.d("JSON Exception1", e.toString());
                    }
                },
                error -> VolleyLog.d("Res :", "Error: " + error.getMessage()));

        requestQueue.add(strReq);
    }
    //***** CATEGORY DEALS JSON *****//

    private void makeCategoryDealsStringReq() {
        StringRequest strReq = new StringRequest(Request.Method.GET, "https://offers-host.example/online_shopping/getCategoryDeals.php",
                response -> {
                    Log.d("Res :", response);
                    JSONObject jsonObject = null;

                    try {
                        // The reply is parsed first, so only valid JSON is saved, re-serialized
                        // through toString; a malformed reply leaves the previous value.
                        jsonObject = new JSONObject(response);
                        sharedPreferences.edit().putString("CATEGORY_DEALS_OFFERS_JSON", jsonObject.toString()).apply();

                    } catch (Exception e) {
                        Log.d("JSON Exception1", e.toString());
                    }
                },
                error -> VolleyLog.d("Res :", "Error: " + error.getMessage()));

        requestQueue.add(strReq);
    }

}
