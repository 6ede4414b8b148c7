/*
 * Single-method callback that reports which view was tapped and its position.
 */
package fast.secure.light.browser.Interface;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
