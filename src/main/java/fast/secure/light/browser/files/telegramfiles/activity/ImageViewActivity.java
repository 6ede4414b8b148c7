/*
 * Shows one image file full-screen in a zoomable view, with share and delete behind a floating
 * button that toggles a small submenu. The file path arrives as the required 'file_path' intent
 * extra, and a FileProvider content URI for it is built once in onCreate and reused by the share
 * action. A successful delete closes the activity, and both the on-screen back button and system
 * back close it with a slide transition.
 */
package fast.secure.light.browser.files.telegramfiles.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fast.secure.light.browser.R;
import fast.secure.light.browser.files.images.ZoomClass;
import fast.secure.light.browser.utils.Utils;

import java.io.File;
import java.util.Objects;

public class ImageViewActivity extends AppCompatActivity {
  private FloatingActionButton floatingActionButtonSetting;
  private LinearLayout layoutShare, layoutDelete;
  private boolean fabExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // Throws NullPointerException at once if the caller did not put 'file_path' in the intent.
        String filePath = Objects.requireNonNull(getIntent().getStringExtra("file_path"));
        File newFile = new File(filePath);
        Uri auxFile = FileProvider.getUriForFile(getApplicationContext(), "fast.secure.light.browser.fileprovider", newFile);

        layoutShare = findViewById(R.id.layoutShare);
        layoutDelete = findViewById(R.id.layoutDelete);
        floatingActionButtonSetting =  findViewById(R.id.floatingActionButtonSetting);
        FloatingActionButton backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(view -> {
          finish();
          overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        });

        ZoomClass zc = findViewById(R.id.storageImageView);
        Glide.with(getApplicationContext()).load("file://"+filePath)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(zc);

    // fabExpanded records whether the submenu is open, so the one button both opens and closes it.
    floatingActionButtonSetting.setOnClickListener(view -> {
      if (fabExpanded) closeSubMenusFab();
      else openSubMenusFab();
    });

        layoutShare.setOnClickListener(view -> {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      shareIntent.putExtra(Intent.EXTRA_STREAM, auxFile);
      // setFlags replaces any other flags with the read grant, which lets the chosen app open the
      // content URI; the intent is started only if some app can handle it.
      shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      if (shareIntent.resolveActivity(getPackageManager()) != null) startActivity(shareIntent);
    });

    layoutDelete.setOnClickListener(view -> {
      File f1 = new File(filePath);
      // The boolean from Utils.deleteRequestedFile decides between closing the screen and staying
      // with an error toast.
      boolean d = Utils.deleteRequestedFile(getApplicationContext(), f1);
      if (d) {
        ImageViewActivity.this.finish();
        Toast.makeText(this, "Image successfully deleted.", Toast.LENGTH_SHORT).show();
      } else Toast.makeText(this, "Image not deleted.", Toast.LENGTH_SHORT).show();
    });
  }

  //closes FAB submenus
  private void closeSubMenusFab(){
    // INVISIBLE hides the submenu layouts but keeps their space in the layout.
    layoutDelete.setVisibility(View.INVISIBLE);
    layoutShare.setVisibility(View.INVISIBLE);
    floatingActionButtonSetting.setImageResource(R.drawable.ic_plus);
    fabExpanded = false;
  }
  //Opens FAB submenus
  private void openSubMenusFab(){
    layoutDelete.setVisibility(View.VISIBLE);
    layoutShare.setVisibility(View.VISIBLE);

    //Change settings icon to 'X' icon
    floatingActionButtonSetting.setImageResource(R.drawable.ic_close_black_24dp);
    fabExpanded = true;
  }

  @Override
  public void onBackPressed() {
    // The slide transition after finishing matches the one used by the on-screen back button.
    super.onBackPressed();
    finish();
    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
  }

}
