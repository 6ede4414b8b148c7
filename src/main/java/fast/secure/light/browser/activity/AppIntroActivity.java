/*
 * First-run intro screen built on the AppIntro library with three slides. On create, it asks
 * ip-api.com for the device's country, keeps it in a field, and stores it under "country" in the
 * "MyPrefrance" preferences. It also starts the ad-block tag download. Skip and Done both save
 * "isDonePressed" as true and then branch on the country. If the country is "India", the intro
 * finishes; otherwise ChooseCountryActivity opens. The lookup is asynchronous, so a user who
 * leaves before the response arrives is treated as not being in India.
 */
package fast.secure.light.browser.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

import fast.secure.light.browser.R;
import fast.secure.light.browser.asynktask.ReadAdblockTagAsync;
import fast.secure.light.browser.utils.Utility;

import org.json.JSONObject;

public class AppIntroActivity extends AppIntro {

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    /**
     * Stays null until the lookup response is parsed, and also when offline or when the request or
     * parsing fails.
     */
    private String country;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = getSharedPreferences("MyPrefrance", MODE_PRIVATE);
        editor = sharedPreferences.edit();


        // A new Volley queue is created on each onCreate and is used for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        // When offline, only a toast is shown, and country remains null.
        if (Utility.checkInternetConnection(this)) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://ip-api.com/json",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                // getString throws if the response has no "country" key. The
                                // exception is caught and logged, and the field and preference
                                // stay unchanged.
                                country = jsonObj.getString("country");
                                editor.putString("country", country).apply();

                            } catch (Exception e) {
                                Log.d("JSON Exception1", e.toString());
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Request failures are only logged, and country stays null.
                            VolleyLog.d("Res :", "Error: " + error.getMessage());

                        }
                    }
            );

            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(this, "please check internet connection.", Toast.LENGTH_SHORT).show();
        }

        // Starts whether or not the device is online.
        downloadAdBlockTag();


        // Default slides: title, description, background and image
        parentLayout.setVisibility(View.VISIBLE);

        // Slides are shown in the order they are added: Instant Apps, Safe Mode, then AdBlock.
        SliderPage sliderPage1 = new SliderPage();
        sliderPage1.setTitle("Instant Apps");
        sliderPage1.setDescription("Run Instant Shopping apps without Installing save memory up to 2GB");
        sliderPage1.setImageDrawable(R.drawable.instantapp);
        sliderPage1.setBgColor(getResources().getColor(R.color.flag_orange));
        addSlide(AppIntroFragment.newInstance(sliderPage1));

        SliderPage sliderPage2 = new SliderPage();
        sliderPage2.setTitle("Safe Mode");
        sliderPage2.setDescription("Protect your Privacy, We never track your any Details");
        sliderPage2.setImageDrawable(R.drawable.safemode);
        sliderPage2.setBgColor(getResources().getColor(R.color.flag_green));
        addSlide(AppIntroFragment.newInstance(sliderPage2));

        SliderPage sliderPage3 = new SliderPage();
        sliderPage3.setTitle("AdBlock");
        sliderPage3.setDescription("Block Unwanted Ads");
        sliderPage3.setImageDrawable(R.drawable.adblock);
        sliderPage3.setBgColor(getResources().getColor(R.color.skyblue));
        addSlide(AppIntroFragment.newInstance(sliderPage3));

    }

    private void downloadAdBlockTag() {
        // Starts ReadAdblockTagAsync with this activity as its argument and returns at once,
        // without waiting for it to finish.
        new ReadAdblockTagAsync(this).execute();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        editor = sharedPreferences.edit();
        // Saved before branching, so the flag is stored on both paths.
        editor.putBoolean("isDonePressed", true).apply();
        // The null check comes first, so an unknown country goes to ChooseCountryActivity instead
        // of throwing. Only the exact string "India" finishes the intro.
        if (country != null && country.equals("India")) {
            finish();
        } else {
            // The intro is not finished on this path, so it stays on the back stack under
            // ChooseCountryActivity.
            Intent intent = new Intent(AppIntroActivity.this, ChooseCountryActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Behaves exactly like onSkipPressed: it saves the flag, then finishes or opens
        // ChooseCountryActivity depending on the country.
        super.onDonePressed(currentFragment);
        editor = sharedPreferences.edit();
        editor.putBoolean("isDonePressed", true).apply();
        if (country != null && country.equals("India")) {
            finish();
        } else {
            Intent intent = new Intent(AppIntroActivity.this, ChooseCountryActivity.class);
            startActivity(intent);
        }
    }


}
