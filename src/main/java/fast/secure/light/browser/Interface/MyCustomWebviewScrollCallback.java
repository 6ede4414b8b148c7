/*
 * Receives scroll events from a web view: the vertical offset with first-scroll and dragging
 * flags, touch-down, and touch-up or cancel with the resulting ScrollState.
 */
package fast.secure.light.browser.Interface;

import fast.secure.light.browser.customfile.ScrollState;

public interface MyCustomWebviewScrollCallback {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
