/*
 * Renders a PDF, whose path comes in the "file_path" extra, page by page in a PDFViewPager while
 * the screen is kept on. onCreate builds the pager adapter with the zoom from getPdfScale. If the
 * library raises SecurityException, the activity finishes and offers the file to an external
 * viewer through a FileProvider content Uri instead. onDestroy closes the adapter that onCreate
 * set, and the close button and Back both leave with a slide animation.
 */
package fast.secure.light.browser.files.documents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PdfScale;

import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.Utils;

import java.io.File;

public class PdfViewActivity extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can reach the adapter set in onCreate.
     */
    PDFViewPager pdfViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String pdfFilePath = getIntent().getStringExtra("file_path");
        File file = new File(pdfFilePath);

        TextView title = findViewById(R.id.pdfTitleText);
        title.setMovementMethod(new ScrollingMovementMethod());
        title.setText(Utils.getFileName(file));

        final ImageButton btnclose = findViewById(R.id.closeAlbumBtn);
        btnclose.setOnClickListener(view -> {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });

        pdfViewPager = findViewById(R.id.pdfViewer);
        try {
            PDFPagerAdapter adapter = new PDFPagerAdapter.Builder(this)
                    .setPdfPath(pdfFilePath)
                    .setScale(getPdfScale())
                    .create();

            pdfViewPager.setAdapter(adapter);
        } catch (SecurityException e) {
            // Protected PDFs cannot be rendered in-app; hand them to an external viewer
            finish();
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                    "fast.secure.light.browser.fileprovider", file);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, photoURI);
            // Without this grant the receiving app could not read the content Uri.
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // resolveActivity returns null when no installed app handles the intent, and a toast
            // is shown instead.
            if (intent1.resolveActivity(getPackageManager()) != null)
                startActivity(intent1);
            else
                Toast.makeText(getApplicationContext(),getString(R.string.you_donnot_have_app),Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Starts at 3x zoom anchored at the top edge and centered horizontally; on a 1080-pixel-wide
     * screen centerX is 540 and centerY is 0.
     */
    private PdfScale getPdfScale() {

        PdfScale pdfScale = new PdfScale();
        pdfScale.setScale(3);
        pdfScale.setCenterX(getScreenWidths(this) / 2);
        pdfScale.setCenterY(0);
        return pdfScale;
    }

    /**
     * Returns the display width in pixels, or 0 for a Context that is not an Activity; getPdfScale
     * always passes this activity.
     */
    public int getScreenWidths(Context context) {
        int width = 0;
        if (context instanceof Activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;

        }
        return width;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is absent when the SecurityException path skipped setAdapter, and the
        // instanceof check then fails for null.
        if (pdfViewPager != null && pdfViewPager.getAdapter() instanceof PDFPagerAdapter) {
            ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
        }
    }
}
