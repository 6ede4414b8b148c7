package fast.secure.light.browser.files.handler;

import android.view.View;

/**
 * Receives the clicked view and its position in the list.
 */
public interface RecyclerViewClickListener {
    // item on click listener
    void onClick(View view, int position);
}
