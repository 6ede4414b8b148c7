/*
 * Contract for a scrollable web view: register a scroll callback, set the ViewGroup that
 * intercepts touches, jump to a vertical offset and read the current one.
 */
package fast.secure.light.browser.Interface;

import android.view.ViewGroup;

public interface ScrollWebview {
    void setScrollViewCallbacks(MyCustomWebviewScrollCallback listener);

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    void scrollVerticallyTo(int y);

    int getCurrentScrollY();

}
