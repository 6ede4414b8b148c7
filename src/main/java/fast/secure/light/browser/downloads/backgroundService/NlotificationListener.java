package fast.secure.light.browser.downloads.backgroundService;

import android.app.PendingIntent;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import android.widget.RemoteViews;

/**
 * RemoteViews built from a package name and layout resource id; the click override below only
 * forwards to the base class.
 */
public class NlotificationListener extends RemoteViews {
    public NlotificationListener(String str, @LayoutRes int i) {
        super(str, i);
    }


    @Override
    public void setOnClickPendingIntent(@IdRes int viewId, PendingIntent pendingIntent) {
        super.setOnClickPendingIntent(viewId, pendingIntent);
    }



}
