package fast.secure.light.browser.customfile;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;

import fast.secure.light.browser.Interface.MyCustomWebviewScrollCallback;
import fast.secure.light.browser.Interface.ScrollWebview;

/**
 * The browser's WebView. Scroll tracking, touch interception and scrolling come from
 * ObservableWebView; this class hands its callbacks on to a MyCustomWebviewScrollCallback.
 */
public class MyCustomWebview extends ObservableWebView implements ScrollWebview {

    public MyCustomWebview(Context context) {
        super(context);
    }

    public MyCustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollViewCallbacks(final MyCustomWebviewScrollCallback listener) {
        setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                listener.onScrollChanged(scrollY, firstScroll, dragging);
            }

            @Override
            public void onDownMotionEvent() {
                listener.onDownMotionEvent();
            }

            @Override
            public void onUpOrCancelMotionEvent(com.github.ksoichiro.android.observablescrollview.ScrollState scrollState) {
                // No state yet when the finger went up before any scroll.
                listener.onUpOrCancelMotionEvent(scrollState == null ? null : ScrollState.valueOf(scrollState.name()));
            }
        });
    }
}
