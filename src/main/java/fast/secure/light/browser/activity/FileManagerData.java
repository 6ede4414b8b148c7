/*
 * Lists the downloaded files passed in by the launching intent under the "fileLists" extra, in a
 * vertical RecyclerView backed by DownloadFileAdapter. The action bar gets a black title and a
 * back arrow, and reader mode tints the layout light yellow. Both the back arrow and the back key
 * close the screen with a slide animation.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.adapter.DownloadFileAdapter;

import java.util.ArrayList;

public class FileManagerData extends AppCompatActivity {

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.manager_data_activity );
        RecyclerView recyclerView = findViewById( R.id.managerDataRecyclerView );
        FrameLayout fileDataLayout = findViewById( R.id.fileDataLayout );

        final SpannableString title = new SpannableString( "File Data" );
        title.setSpan( new ForegroundColorSpan( Color.parseColor( "#000000" ) ), 0, title.length(), 0 );

        if ( getSupportActionBar() != null ) {

            getSupportActionBar().setTitle( title );
            getSupportActionBar().setHomeAsUpIndicator( R.drawable.btn_left );
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        }
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefrance", MODE_PRIVATE);

        if ( sharedPreferences.getBoolean("isReaderMode",false) )
            fileDataLayout.setForeground( new ColorDrawable( getResources().getColor( R.color.light_yellow ) ));

        // The extra must be present, because size() is called on the result directly. With an
        // empty list no layout manager or adapter is set, so the list stays blank.
        ArrayList downloadFileLists = getIntent().getParcelableArrayListExtra( "fileLists" );
        if ( downloadFileLists.size()>0 ){
            DownloadFileAdapter adapter = new DownloadFileAdapter( FileManagerData.this,downloadFileLists );
            // Vertical and not reversed, so the first file appears at the top.
            recyclerView.setLayoutManager( new LinearLayoutManager( FileManagerData.this,LinearLayoutManager.VERTICAL,false ) );
            recyclerView.setAdapter( adapter );
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns true for every item, so any menu selection counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

}
