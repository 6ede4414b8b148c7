/*
 * Settings screen backed by the shared "indianbrowserpreference" preferences. Each row and
 * checkbox routes its click to one onClick switch keyed by view id. From there it opens other
 * screens, shows confirm dialogs that clear history, bookmarks, cache or cookies, and toggles
 * cookies and JavaScript. A list dialog picks the news language and stores it. The cookie and
 * JavaScript flags are stored inverted, true meaning off, so the checkboxes are loaded as the
 * negation of the stored values. Static widget references and flags are exposed for other classes
 * and cleared in onDestroy.
 */
package fast.secure.light.browser.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.R;
import fast.secure.light.browser.database.RecordsDatabase;
import fast.secure.light.browser.utils.StaticArrays;
import fast.secure.light.browser.utils.Utility;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so other classes can reach the live checkboxes; they hold views of this activity and
     * are nulled in onDestroy.
     */
    public static CheckBox javascriptCheckBox, cookiesCheckBox;
    /**
     * Of these flags, only isJavaScriptEnabled and isLanguageChanges are set by this class: one on
     * any JavaScript checkbox tap, the other on any language pick.
     */
    public static boolean isFontSize, isJavaScriptEnabled, isLanguageChanges;
    SharedPreferences sharedPreference;
    ColorDrawable colorDrawable;
    SharedPreferences.Editor editor;
    /**
     * Not looked up in this class; they are only cleared in onDestroy.
     */
    public static RadioButton txtSmall, txtNormal, txtLarge;
    /**
     * Database whose HISTORY and BOOKMARK tables the clear dialogs empty.
     */
    public RecordsDatabase recordsDatabase;
    private String lang;
    private TextView txtSelectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        // One editor is kept for the activity's life and reused by every click handler, each of
        // which calls apply itself.
        sharedPreference = getSharedPreferences("indianbrowserpreference", MODE_PRIVATE);
        editor = sharedPreference.edit();
        SpannableString ss = new SpannableString("Settings");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, ss.length(), 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ss);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0f);
        }

        recordsDatabase = new RecordsDatabase(this);

        FrameLayout frameLayout = findViewById(R.id.settingLayout);
        colorDrawable = new ColorDrawable(getResources().getColor(R.color.light_yellow));
        // The same reader-mode flag as the other screens; when on, the yellow drawable tints over
        // the settings frame.
        boolean isNight = sharedPreference.getBoolean("isReaderMode", false);
        if (isNight) {
            frameLayout.setForeground(colorDrawable);
        }

        txtSelectedLanguage = findViewById(R.id.txtSelectedLanguage);
        Switch displayNewsSwitch = findViewById(R.id.display_news_switch);
        RelativeLayout accessbilityLayout = findViewById(R.id.accessbilityRLayout);
        RelativeLayout orientationLayout = findViewById(R.id.orientationRLayout);
        RelativeLayout clearHistoryLayout = findViewById(R.id.clearHistoryRLayout);
        RelativeLayout clearBookMartLayout = findViewById(R.id.clearBookMarkRLayout);
        RelativeLayout clearCacheLayout = findViewById(R.id.clearCacheRLayout);
        RelativeLayout clearCookiesLayout = findViewById(R.id.clearCookiesRLayout);
        RelativeLayout privacyPolicyLayout = findViewById(R.id.privacypolicyRLayout);
        RelativeLayout defaultBrowserLayout = findViewById(R.id.defaultBrowserRLayout);
        LinearLayout cookieEnableLayout = findViewById(R.id.coockieEnabledLLayout);
        LinearLayout javascriptLayout = findViewById(R.id.javascriptEnabledLLayout);
        LinearLayout languageChangeLayout = findViewById(R.id.languageChangeLayout);
        javascriptCheckBox = findViewById(R.id.checkboxJavascriptEnabled);
        cookiesCheckBox = findViewById(R.id.checkboxCookieEnabled);

        TextView txtVersion = findViewById(R.id.version);
        // If the package lookup fails, the version text keeps its layout value and only a stack
        // trace is printed.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txtVersion.setText("Indian Browser V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean news_disp = sharedPreference.getBoolean("isNewsDisplay", false);
        displayNewsSwitch.setChecked(news_disp);

        // Null until a language has been picked, in which case the label shows no text.
        String NEWS_LANG = sharedPreference.getString("newsLang", null);
        txtSelectedLanguage.setText(NEWS_LANG);

        // Stored false means enabled, so with no saved value both checkboxes start checked.
        // Example: "isjavascript" = true gives an unchecked box.
        boolean isJavaScript = sharedPreference.getBoolean("isjavascript", false);
        javascriptCheckBox.setChecked(!isJavaScript);

        boolean isCookies = sharedPreference.getBoolean("isCookies", false);
        cookiesCheckBox.setChecked(!isCookies);

        // The news switch writes its new state straight to preferences on every change.
        displayNewsSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            editor.putBoolean("isNewsDisplay", b).apply();
        });

        // All these rows and both checkboxes share this activity as listener, so each click lands
        // in onClick and is told apart by view id.
        accessbilityLayout.setOnClickListener(this);
        orientationLayout.setOnClickListener(this);
        clearHistoryLayout.setOnClickListener(this);
        clearBookMartLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        clearCookiesLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        defaultBrowserLayout.setOnClickListener(this);
        cookieEnableLayout.setOnClickListener(this);
        javascriptLayout.setOnClickListener(this);
        languageChangeLayout.setOnClickListener(this);
        javascriptCheckBox.setOnClickListener(this);
        cookiesCheckBox.setOnClickListener(this);
        javascriptCheckBox.setChecked(javascriptCheckBox.isChecked());
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // Cases match on resource ids, so every clickable view registered in onCreate needs a case
        // here to do anything.
        switch (view.getId()) {
            case R.id.accessbilityRLayout:
                startActivity(new Intent(this, Accessibility.class));
                break;

            case R.id.orientationRLayout:
                // The dialog has no message; pressing OK flips the requested orientation based on
                // the display's current rotation.
                AlertDialog.Builder orientationDialog = new AlertDialog.Builder(this);
                orientationDialog.setTitle("Change App Orientation");
                orientationDialog.setPositiveButton("OK", (dialogInterface, i) -> {
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    // getOrientation returns the display rotation; when it is 1 (turned 90
                    // degrees) portrait is requested, otherwise landscape. Example: a phone held
                    // upright reports 0, so OK switches to landscape.
                    if (windowManager.getDefaultDisplay().getOrientation() == 1)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    else
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                });

                orientationDialog.setNegativeButton("Cancel", (dialogInterface, i) -> orientationDialog.setCancelable(true));
                orientationDialog.show();
                break;

            case R.id.clearHistoryRLayout:
                AlertDialog.Builder alertHistory = new AlertDialog.Builder(this);
                alertHistory.setTitle("Clear History");
                alertHistory.setMessage("Are you sure want to clear History ?");
                // The table is cleared only on OK; Cancel just closes the dialog and leaves the
                // data.
                alertHistory.setPositiveButton("OK", (dialogInterface, i) -> recordsDatabase.deleteTable("HISTORY"));
                alertHistory.setNegativeButton("Cancel", (dialogInterface, i) -> alertHistory.setCancelable(true));
                alertHistory.show();
                break;

            case R.id.clearBookMarkRLayout:
                AlertDialog.Builder alertBookMark = new AlertDialog.Builder(this);
                alertBookMark.setTitle("Clear BookMark");
                alertBookMark.setMessage("Are you sure want to clear Bookmark ?");
                alertBookMark.setPositiveButton("Ok", (dialogInterface, i) -> recordsDatabase.deleteTable("BOOKMARK"));
                alertBookMark.setNegativeButton("Cancel", (dialogInterface, i) -> alertBookMark.setCancelable(true));
                alertBookMark.show();
                break;

            case R.id.clearCacheRLayout:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Clear Cache");
                alertDialog.setMessage("Are you sure want to clear Cache ?");
                // The cache and cookie clearing is done by Utility, and only after the user
                // confirms.
                alertDialog.setPositiveButton("Ok", (dialogInterface, i) -> Utility.clearCache(SettingActivity.this));
                alertDialog.setNegativeButton("Cancel", (dialogInterface, i) -> alertDialog.setCancelable(true));
                alertDialog.show();
                break;

            case R.id.clearCookiesRLayout:
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Clear Cookies");
                alert.setMessage("Are you sure want to clear your cookies ?");
                alert.setPositiveButton("Ok", (dialogInterface, i) -> Utility.clearCookies(SettingActivity.this));
                alert.setNegativeButton("Cancel", (dialogInterface, i) -> alert.setCancelable(true));
                alert.show();
                break;

            case R.id.privacypolicyRLayout:
                intent = new Intent(this, PrivacyPolicy.class);
                // The policy screen reads the page address from the "privacy_policy_url" extra.
                intent.putExtra("privacy_policy_url", "https://www.appsite.example/privacy-policy.html");
                startActivity(intent);
                break;

            case R.id.defaultBrowserRLayout:
                // Above Marshmallow (API 24 and later), the system default-apps settings screen is
                // opened. On older versions a web URL is opened with ACTION_VIEW, so the system
                // chooser appears, where the user can pick this browser and choose "Always".
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                    Toast.makeText(getApplicationContext(), "Select browser app for default browser", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        String BROWSER_IDENTIFICATION_URL = "https://appsite.example/";
                        Intent defaultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BROWSER_IDENTIFICATION_URL));
                        // NEW_DOCUMENT opens the viewed page as its own task entry in recents.
                        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(defaultIntent);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(this, "No application can handle this request. Please install a browser", Toast.LENGTH_LONG).show();
                        anfe.printStackTrace();
                    }

                    // This toast is shown even when no activity could handle the URL above.
                    Toast.makeText(getApplicationContext(), "Select Always or Remember my choice for default browser", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.languageChangeLayout:
                alertDialogForLanguage();
                break;

            case R.id.coockieEnabledLLayout:
                break;

            // By the time onClick runs the checkbox has already toggled, so isChecked gives the
            // new state. Checked turns on cookie acceptance in WebView's CookieManager and stores
            // "isCookies" false; unchecked turns it off and stores true.
            case R.id.checkboxCookieEnabled:
                if (cookiesCheckBox.isChecked()) {
                    cookiesCheckBox.setChecked(true);
                    CookieManager.getInstance().setAcceptCookie(true);
                    editor.putBoolean("isCookies", false);
                } else {
                    cookiesCheckBox.setChecked(false);
                    CookieManager.getInstance().setAcceptCookie(false);
                    editor.putBoolean("isCookies", true);
                }
                editor.apply();
                break;

            case R.id.javascriptEnabledLLayout:
                break;

            case R.id.checkboxJavascriptEnabled:
                // Set on every tap, whether JavaScript was turned on or off.
                isJavaScriptEnabled = true;
                // Same inverted storage as cookies: checked stores "isjavascript" false and
                // unchecked stores true. Here only the preference changes, not any WebView
                // setting.
                if (javascriptCheckBox.isChecked()) {
                    javascriptCheckBox.setChecked(true);
                    editor.putBoolean("isjavascript", false);
                } else {
                    javascriptCheckBox.setChecked(false);
                    editor.putBoolean("isjavascript", true);
                }
                editor.apply();
                break;
        }
    }

    /**
     * Shows the language list in a custom dialog. A pick updates the label, closes the dialog and
     * saves the choice to preferences. Nothing is shown if the inflater service is unavailable.
     */
    private void alertDialogForLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final View dialogView = inflater.inflate(R.layout.language_select_dialog, null);
            ListView listView = dialogView.findViewById(R.id.languageListView);
            // The adapter is built on the application context, and getView forces each row's text
            // to black whatever that context's theme gives.
            ArrayAdapter<String> filterLanguageArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1,
                    StaticArrays.languageList) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);
                    textView.setTextColor(Color.BLACK);
                    return view;
                }
            };

            listView.setAdapter(filterLanguageArrayAdapter);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();

            // The label shows the list entry at the tapped position, while the stored value comes
            // from the switch below.
            listView.setOnItemClickListener((adapterView, view, position, l) -> {
                isLanguageChanges = true;
                txtSelectedLanguage.setText(StaticArrays.languageList[position]);
                alertDialog.dismiss();
                // Positions 0 to 6 map to fixed names; for example a tap on position 2 stores
                // "Telugu". Any other position leaves lang as it was, null before the first pick.
                switch (position) {
                    case 0:
                        lang = "English";
                        break;
                    case 1:
                        lang = "Hindi";
                        break;
                    case 2:
                        lang = "Telugu";
                        break;
                    case 3:
                        lang = "Marathi";
                        break;
                    case 4:
                        lang = "Tamil";
                        break;
                    case 5:
                        lang = "Malayalam";
                        break;
                    case 6:
                        lang = "Gujarati";
                        break;
                }

                // All three writes go through the shared editor and are committed together by the
                // single apply at the end of the chain.
                editor.putString("newsLang", lang);
                editor.putBoolean("isLanguageSelected", true);
                editor.putBoolean("NEWS_CHECK", false).apply();
            });

            alertDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // Only the home (up) item is handled; true is returned for any item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Nulling the static references lets the destroyed activity's views be released.
        javascriptCheckBox = null;
        cookiesCheckBox = null;
        txtSmall = null;
        txtNormal = null;
        txtLarge = null;
        super.onDestroy();
    }

}
