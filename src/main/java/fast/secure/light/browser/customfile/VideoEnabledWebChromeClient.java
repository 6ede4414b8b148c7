/*
 * Swaps the browser's layouts for a page's full-screen video and back. onShowCustomView saves the
 * visibility of the search bar, lower bar, page layout and progress bar, plus the browser layout's
 * params. It then hides those views and shows the video view. onHideCustomView restores exactly
 * the saved values and notifies the WebView through the saved callback. The two calls work as a
 * pair, and customView records whether full screen is on.
 */
package fast.secure.light.browser.customfile;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.anthonycr.progress.AnimatedProgressBar;

/**
 * A WebChromeClient that plays a page's video full screen: the page's custom view goes into
 * videoLayout while the bars, the page and the progress bar are hidden, and everything comes
 * back as it was when the page leaves full screen.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * Called with true after the video view is shown, and with false after the browser layout is
     * restored.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final LinearLayout browserFragLayout;
    private final LinearLayout searchBarLayout;
    private final LinearLayout lowerLayout;
    private final RelativeLayout wvLayout;
    private final RelativeLayout videoLayout;
    private final AnimatedProgressBar progressBar;
    /**
     * Non-null exactly while a video is shown; show and hide both check it so they can ignore
     * calls that arrive out of order.
     */
    private View customView;
    private CustomViewCallback customViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;
    /**
     * Layout params and visibilities from before full screen, put back on hide.
     */
    private ViewGroup.LayoutParams browserFragParams;
    private int searchBarVisibility, lowerVisibility, wvVisibility, progressVisibility;

    public VideoEnabledWebChromeClient(Activity activity, LinearLayout browserFragLayout,
                                       LinearLayout searchBarLayout, LinearLayout lowerLayout,
                                       RelativeLayout wvLayout, RelativeLayout videoLayout,
                                       AnimatedProgressBar progressBar, MyCustomWebview webView) {
        this.browserFragLayout = browserFragLayout;
        this.searchBarLayout = searchBarLayout;
        this.lowerLayout = lowerLayout;
        this.wvLayout = wvLayout;
        this.videoLayout = videoLayout;
        this.progressBar = progressBar;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    /**
     * File chooser of older WebViews (not part of the SDK); subclasses take the upload here.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen request while one is showing is declined at once, so the state
        // saved by the first request is not overwritten.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;

        // Visibilities are saved before hiding, so a bar that was already hidden before full
        // screen stays hidden afterwards.
        searchBarVisibility = searchBarLayout.getVisibility();
        lowerVisibility = lowerLayout.getVisibility();
        wvVisibility = wvLayout.getVisibility();
        progressVisibility = progressBar.getVisibility();
        searchBarLayout.setVisibility(View.GONE);
        lowerLayout.setVisibility(View.GONE);
        wvLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        browserFragParams = browserFragLayout.getLayoutParams();
        // The browser layout is stretched to fill its parent for as long as full screen lasts.
        browserFragLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);

        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        videoLayout.removeView(customView);
        videoLayout.setVisibility(View.GONE);

        // getLayoutParams can return null for a view without params; in that case the stretched
        // params stay in place.
        if (browserFragParams != null) {
            browserFragLayout.setLayoutParams(browserFragParams);
        }
        searchBarLayout.setVisibility(searchBarVisibility);
        lowerLayout.setVisibility(lowerVisibility);
        wvLayout.setVisibility(wvVisibility);
        progressBar.setVisibility(progressVisibility);

        // Tells the WebView the custom view is gone so the page leaves full-screen mode. The
        // fields are cleared afterwards, so the next show request is accepted.
        customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;

        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }
}
