/*
 * Shows a plain-text file, whose path comes in the "file_path" extra, in a scrollable TextView
 * titled with its file name. onCreate reads the whole file synchronously, line by line, into one
 * string before showing it. The close button and Back both leave with the same slide animation.
 */
package fast.secure.light.browser.files.documents.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class OpenTxtFileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);
        // A missing extra gives null, and new File(null) throws NullPointerException, so callers
        // must always set "file_path".
        String txtFilePath = getIntent().getStringExtra("file_path");
        File file = new File(txtFilePath);
        TextView title = findViewById(R.id.titleText);
        title.setText(Utils.getFileName(file));

        final ImageButton btnclose = findViewById(R.id.closeAlbumBtn);
        btnclose.setOnClickListener(view -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });

        TextView textArea = findViewById(R.id.txtContent);
        textArea.setMovementMethod(new ScrollingMovementMethod());
        StringBuilder oneLine = new StringBuilder();

        FileReader readingFile = null;
        try {
            readingFile = new FileReader(file);
            BufferedReader reader = new BufferedReader(readingFile);
            // readLine drops each line terminator, so one '\n' is appended per line; "a\r\nb"
            // becomes "a\nb\n", with a trailing newline even after the last line.
            String line = reader.readLine();
            while (line != null) {
                oneLine.append(line).append('\n');
                line = reader.readLine();
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error reading file!", Toast.LENGTH_LONG).show();
        } finally {
            if (readingFile != null) {
                try {
                    readingFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        textArea.setText(oneLine.toString());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
