/*
 * Hosts one LocalVideos fragment, created with "AllLocalVideos", in a FrameLayout built in code.
 */
package fast.secure.light.browser.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.LocalVideos;

/**
 * "My videos": the videos on the device, listed by LocalVideos; a tap plays one.
 */
public class MyVideos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The transaction adds the fragment by this id, and the fragment manager uses it to put a
        // restored fragment back.
        container.setId(R.id.fragmentContainer);
        setContentView(container);

        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new LocalVideos("AllLocalVideos"))
                    .commit();
        }
    }
}
