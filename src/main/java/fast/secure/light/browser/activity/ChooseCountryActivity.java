/*
 * Decides whether the user goes straight to MainActivity or picks a country from a list. At start
 * it reads a saved "country" preference: a stored "India" skips ahead, and any other stored value
 * loads the country list. With nothing stored, it asks a geolocation endpoint for the country. An
 * "India" answer is saved and skips ahead, while any other answer, an unsuccessful response or a
 * network failure falls back to getCountryDetails, which fills the RecyclerView from a second
 * endpoint. The Done button opens MainActivity whatever is shown.
 */
package fast.secure.light.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.Interface.ApiInterface;
import fast.secure.light.browser.R;
import fast.secure.light.browser.adapter.ChooseCountryAdapter;
import fast.secure.light.browser.customfile.ApiClient;
import fast.secure.light.browser.model.CountryResultsModel;
import fast.secure.light.browser.model.GetCountryNameModel;
import fast.secure.light.browser.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChooseCountryActivity extends AppCompatActivity {

    private RecyclerView news_lang_recycler_view;

    private ProgressBar country_progress;

    public Button btn_done;

    /**
     * Kept as a field so the asynchronous geolocation callback can persist the detected country
     * after onCreate has returned.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same layout as ChooseLanguageActivity, which is why the list view id is named for news
        // languages.
        setContentView(R.layout.news_language_acivity);
        SpannableString spannableString = new SpannableString("Select Country");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The span covers the whole title string, so the action bar title is drawn in black
        // regardless of theme colour.
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
        // getSupportActionBar() returns null under a theme without an action bar, so the title is
        // only set when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannableString);
        }
        SharedPreferences sharedPref = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        news_lang_recycler_view = findViewById(R.id.news_lang_recycler_view);
        country_progress = findViewById(R.id.country_progress);
        btn_done = findViewById(R.id.btn_done);

        // A null default marks a first run; only "India" is ever written here by this class.
        String country = sharedPref.getString("country", null);

        if (country!=null && !country.isEmpty()) {
            if (country.equals("India")){
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // finish() removes this screen so Back from MainActivity does not return to
                // country selection.
                finish();
            }
            else {
                // Any stored country other than India shows the list again on every launch.
                getCountryDetails();
            }
        }
        else {
            // With no connection only a toast is shown; the list stays empty but Done still leads
            // on.
            if (Utility.checkInternetConnection(this)){
                country_progress.setVisibility(View.VISIBLE);
                ApiInterface api=ApiClient.getBaseUrl("https://ip-api.com/").create(ApiInterface.class);
                Call<GetCountryNameModel> apiCall=api.getCountryName();
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so views can be touched here.
                apiCall.enqueue(new Callback<GetCountryNameModel>() {
                    @Override
                    public void onResponse(Call<GetCountryNameModel> call, Response<GetCountryNameModel> response) {
                        country_progress.setVisibility(View.GONE);
                        if (response.isSuccessful()){
                            // Only an India result is stored, so for any other country the
                            // preference stays empty and detection repeats on the next launch.
                            if (response.body().getCountry().equals("India")){
                                editor.putString("country", response.body().getCountry()).apply();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();
                            }else {
                                getCountryDetails();
                            }
                        } else {
                            // A non-2xx reply is treated like a non-India country and falls back
                            // to the manual list.
                            getCountryDetails();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCountryNameModel> call, Throwable t) {
                        // A network or parsing failure also falls back to the list, which makes a
                        // second request that may fail the same way.
                        getCountryDetails();
                        Toast.makeText(ChooseCountryActivity.this, "fail..", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else {
                Toast.makeText(ChooseCountryActivity.this,"please check internet connection.",Toast.LENGTH_SHORT).show();
            }
        }

        // No selection check happens here; the button always continues to MainActivity.
        btn_done.setOnClickListener(view1 -> {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        });

    }

    /**
     * Loads the full country list into the RecyclerView, showing the progress bar during the
     * request and a toast on failure or when offline.
     */
    private void getCountryDetails() {
        if (Utility.checkInternetConnection(this)){

            Retrofit api=ApiClient.getBaseUrl("https://api.example/countries/");
            Call<CountryResultsModel> apiCall=api.create(ApiInterface.class).getCountryNameList();
            country_progress.setVisibility(View.VISIBLE);
            apiCall.enqueue(new Callback<CountryResultsModel>() {
                @Override
                public void onResponse(Call<CountryResultsModel> call, Response<CountryResultsModel> response) {
                    country_progress.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // Drops the first entry of the returned list in place, so the adapter is
                        // built from the shortened list.
                        response.body().getCountryNames().remove(0);
                        ChooseCountryAdapter chooseCountryAdapter = new ChooseCountryAdapter(ChooseCountryActivity.this, response.body().getCountryNames());
                        // The layout manager is attached only once data arrives, so the view shows
                        // nothing until then.
                        news_lang_recycler_view.setLayoutManager(new LinearLayoutManager(ChooseCountryActivity.this));
                        news_lang_recycler_view.setAdapter(chooseCountryAdapter);
                    }
                }

                @Override
                public void onFailure(Call<CountryResultsModel> call, Throwable t) {
                    // On failure the list is left empty and only the progress bar is cleared.
                    country_progress.setVisibility(View.GONE);
                    Toast.makeText(ChooseCountryActivity.this, "fail..", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            Toast.makeText(ChooseCountryActivity.this,"please check internet connection.",Toast.LENGTH_SHORT).show();
        }
    }

}
