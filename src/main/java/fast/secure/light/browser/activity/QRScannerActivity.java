/*
 * Starts the camera app for a picture, decodes a QR code from the returned bitmap with ZXing's
 * QRCodeReader, and stores the text for MainActivity. The activity shows nothing of its own. A
 * missing camera app, a cancel, a failed decode and a success all end in finish().
 */
package fast.secure.light.browser.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

/**
 * Scans a QR code: the camera app takes a picture, ZXing reads the code in it, and the text goes
 * to MainActivity through pref qrScannerString and isQRScanner.
 */
public class QRScannerActivity extends AppCompatActivity {

    /**
     * Static, so code elsewhere in the process can read it; it is set only after the scanned text
     * has been written.
     */
    public static boolean isQRScanner;
    /**
     * Matched in onActivityResult to recognise the camera's reply.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the camera request is already pending, so it is not sent a second time.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture (resultCode not RESULT_OK) or missing extras skips decoding and goes
        // straight to finish().
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // Without an output file the camera app returns the picture itself under "data".
            String text = decode((Bitmap) data.getExtras().get("data"));
            if (text != null) {
                getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE).edit()
                        .putString("qrScannerString", text).apply();
                isQRScanner = true;
            } else {
                Toast.makeText(this, "No QR code found", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    private String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, e.g. a 200 x 150 picture gives 30000 entries; getPixels fills
        // them row by row with a stride of width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the colours into grey levels, and HybridBinarizer turns those
        // into the black and white that QRCodeReader reads.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // TRY_HARDER makes the reader spend more effort finding the code in the picture.
            return new QRCodeReader().decode(binaryBitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
