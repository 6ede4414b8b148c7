/*
 * Picks the news language before the app starts. On first run it opens the intro slides once. If a
 * language was already chosen, it goes straight to MainActivity. Otherwise it lists
 * StaticArrays.languageList, and Done continues only when a non-empty "newsLang" string exists in
 * the shared preference file, recording that choice so later launches skip this screen.
 */
package fast.secure.light.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.adapter.ChooseLanguageAdapter;
import fast.secure.light.browser.utils.StaticArrays;

public class ChooseLanguageActivity extends AppCompatActivity {

    private SharedPreferences sharedPreferences;

    public Button btn_done;
    private String newsLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check and display introduction slides
        SharedPreferences pref = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);

        // The flag is written before the intro starts, so the intro appears only once even if the
        // user leaves it early; this activity keeps running underneath.
        if (!pref.getBoolean("Check_Intro", false)) {

            pref.edit().putBoolean("Check_Intro", true).apply();
            startActivity(new Intent(getApplicationContext(), AppIntroActivity.class));
        }

        boolean isNewsLanguageSelected = pref.getBoolean("isNewsLangSelected",false);

        if (isNewsLanguageSelected){
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            // finish() does not return from onCreate, so the remaining setup still runs before the
            // activity is torn down.
            finish();
        }

        setContentView(R.layout.news_language_acivity);
        SpannableString spannableString = new SpannableString("Select News Language");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannableString);
            getSupportActionBar().setElevation(2.0f);
        }

        // Same preference file as pref, read through a second handle when Done is pressed.
        sharedPreferences = getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        RecyclerView news_lang_recycler_view = findViewById(R.id.news_lang_recycler_view);
        btn_done = findViewById(R.id.btn_done);

        ChooseLanguageAdapter chooseLanguageAdapter = new ChooseLanguageAdapter(this, StaticArrays.languageList);
        news_lang_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        news_lang_recycler_view.setAdapter(chooseLanguageAdapter);

        btn_done.setOnClickListener(view1 -> {
            // newsLang is read at click time, so it must already be in the preference file when
            // the button is pressed; the empty default means nothing was chosen.
            newsLang = sharedPreferences.getString("newsLang","");

            // With no language chosen the click does nothing and the user stays on the list.
            if (!newsLang.equals("")){
                // Persisting the flag makes the early check above skip this screen on every later
                // launch.
                pref.edit().putBoolean("isNewsLangSelected", true).apply();
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                finish();
            }

        });

    }

}
