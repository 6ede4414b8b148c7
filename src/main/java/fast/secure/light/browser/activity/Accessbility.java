/*
 * Shows a font-size screen where a seek bar changes the size of a sample text, and the chosen
 * value is saved to the "MyPrefrance" shared preferences when the user lets go of the bar. On
 * creation it restores the last saved progress and size, or fixed defaults if nothing was saved,
 * and tints the page when reader mode is on. A public static flag records that the size was
 * changed during this screen's life.
 */
package fast.secure.light.browser.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import fast.secure.light.browser.R;

public class Accessbility extends AppCompatActivity {

    private TextView fontText;
    /**
     * Set true by any progress change after the listener is attached and never reset in this
     * class.
     */
    public static boolean isChangeFontSize = false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessbility);

       final SpannableString title = new SpannableString( "Accessibility" );
       title.setSpan( new ForegroundColorSpan( Color.parseColor( "#000000" ) ), 0, title.length(), 0 );

        if ( getSupportActionBar() != null ) {

            getSupportActionBar().setTitle( title );
            getSupportActionBar().setHomeAsUpIndicator( R.drawable.btn_left );
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        }

        sharedPreferences = getSharedPreferences("MyPrefrance", MODE_PRIVATE);
        fontText = findViewById(R.id.fontText);
        SeekBar fontSeekbar = findViewById(R.id.fontSeekbar);
        FrameLayout accessbilityLayout = findViewById(R.id.accessbilityLayout);

        // When the saved reader-mode flag is true, a light yellow foreground is drawn over the
        // whole layout.
        if ( sharedPreferences.getBoolean("isReaderMode",false) )
            accessbilityLayout.setForeground( new ColorDrawable( getResources().getColor( R.color.light_yellow ) ));

        int webviewFontSize = sharedPreferences.getInt("webviewFontSize",0);
        int progress = sharedPreferences.getInt("progress",0);

        // A stored size of 0 means nothing was saved yet. The saved size is progress times ten, so
        // progress 12 is stored as 120 and restored here as text size 12.
        if (webviewFontSize!=0){
            fontSeekbar.setProgress(progress);
            fontText.setTextSize(webviewFontSize/10);
        }else {
            // Integer division gives text size 5 and seek bar position 7.
            fontText.setTextSize(50/10);
            fontSeekbar.setProgress(70/10);
        }

        // The listener is attached after the initial setProgress calls, so restoring the saved
        // position does not set isChangeFontSize.
        fontSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress1;
            int progress2;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isChangeFontSize = true;
                progress2 = progress;
                progress1 = progress;
                // The preview doubles the progress; for example, progress 12 shows text size 24.
                fontText.setTextSize(progress*2);
             }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving happens only when a drag ends, not on every step, and apply writes the
                // preferences asynchronously.
                progress1 = progress2 = seekBar.getProgress();
                editor = sharedPreferences.edit();
                editor.putInt("webviewFontSize",progress1*10);
                editor.putInt("progress",progress2);
                editor.apply();
                Toast.makeText(Accessbility.this, ""+progress1, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns true for every item, so each selection counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that the slide animation replaces the default exit transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
