/*
 * Screen where the user picks the web view font size with a seek bar and sees the result previewed
 * on a sample text. On release, the slider value is saved in shared preferences in two forms:
 * times ten under "webviewFontSize", and raw under "progress". The screen also applies the
 * reader-mode tint stored in the same preferences. A public static flag records that the slider
 * was moved, so other code can check it.
 */
package fast.secure.light.browser.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.R;

public class Accessibility extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private TextView fontText;
    /**
     * Set to true on any slider change and never reset in this class, so it stays true for the
     * rest of the process once the user has touched the slider.
     */
    public static boolean isChangeFontSize = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessbility);


        SpannableString spannableString = new SpannableString("Accessibility");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableString.length(), 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannableString);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This file name matches the other screens, so reader mode and font size are shared
        // through it.
        sharedPreferences = getSharedPreferences("indianbrowserpreference", MODE_PRIVATE);

        fontText = findViewById(R.id.fontText);
        SeekBar seekBarFontSize = findViewById(R.id.fontSeekbar);

        FrameLayout mainLayout = findViewById(R.id.accessbilityLayout);

        // Reader mode is drawn as a light yellow foreground over the whole layout, not as a
        // background change.
        if (sharedPreferences.getBoolean("isReaderMode", false)) {
            mainLayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        }


        // A stored value of 0 means no size has been saved yet, because the fallback for a missing
        // key is also 0.
        int fontSize = sharedPreferences.getInt("webviewFontSize", 0);
        int progress = sharedPreferences.getInt("progress", 0);

        // The saved size is progress times ten, so integer division restores the progress. For
        // example, progress 3 is saved as 30, and 30 / 10 sets a text size of 3.
        if (fontSize != 0) {
            seekBarFontSize.setProgress(progress);
            fontText.setTextSize(fontSize / 10);

        } else {
            // With nothing saved, the slider starts at 7 and the preview text at size 5.
            seekBarFontSize.setProgress(7);
            fontText.setTextSize(5);
        }

        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // prog and progressValue are always assigned the same value, so either one holds the
            // current slider position.
            int prog;
            int progressValue;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                isChangeFontSize = true;
                prog = progress;
                progressValue = progress;
                // The live preview uses twice the slider value, for example progress 7 gives text
                // size 14.
                fontText.setTextSize(progress * 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Preferences are written only when the user lifts the finger, not on every step
                // while dragging.
                prog = seekBar.getProgress();
                progressValue = prog;
                editor = sharedPreferences.edit();
                editor.putInt("webviewFontSize", progressValue * 10);
                // Both values are put on one editor, and apply() stores them together in the
                // background.
                editor.putInt("progress", prog).apply();
                Toast.makeText(Accessibility.this, "" + progressValue, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every menu item, so all menu selections are treated as handled here.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
