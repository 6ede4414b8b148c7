/*
 * Logs each activity lifecycle transition at error level under the tag "LifecycleObserver", with
 * one annotated method per event from ON_CREATE to ON_DESTROY. The lifecycle library calls these
 * methods once the observer is added to a Lifecycle. No state is kept, so call order only affects
 * the log.
 */
package fast.secure.light.browser.downloads.lifeCycleObserver;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ActivityObserver implements LifecycleObserver {

    /**
     * Runs when the observed owner reaches ON_CREATE; like the other handlers, it only writes a
     * log line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void activityCreating() {
        Log.e("LifecycleObserver", "activityCreating()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void activityStarting() {
        Log.e("LifecycleObserver", "activityStarting()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void activityResuming() {
        Log.e("LifecycleObserver", "activityResuming()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void activityPausing() {
        Log.e("LifecycleObserver", "activityPausing()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityStopping() {
        Log.e("LifecycleObserver", "activityStopping()");
    }

    /**
     * The last event delivered for an owner; after it, no further callbacks arrive from that
     * Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void activityDestroying() {
        Log.e("LifecycleObserver", "activityDestroying()");
    }
}
