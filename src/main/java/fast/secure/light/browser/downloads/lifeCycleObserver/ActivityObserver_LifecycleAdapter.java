/*
 * Routes lifecycle events from a LifecycleOwner to the matching activity method on the wrapped
 * ActivityObserver, one method for each event from ON_CREATE to ON_DESTROY. The lifecycle runtime
 * calls callMethods once per event, and events outside the six listed reach no method.
 */
package fast.secure.light.browser.downloads.lifeCycleObserver;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ActivityObserver_LifecycleAdapter implements GeneratedAdapter {
    final ActivityObserver mReceiver;

    ActivityObserver_LifecycleAdapter(ActivityObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No method is mapped to the onAny pass, so a call flagged onAny returns without invoking
        // anything.
        if (!onAny) {
            if (event == Event.ON_CREATE) {
                // When a logger is present, approveCall can refuse the call, which keeps one
                // method from running twice for the same event; without a logger every matching
                // event calls through.
                if (!hasLogger || logger.approveCall("activityCreating", 1)) {
                    this.mReceiver.activityCreating();
                }

            } else if (event == Event.ON_START) {
                if (!hasLogger || logger.approveCall("activityStarting", 1)) {
                    this.mReceiver.activityStarting();
                }

            } else if (event == Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("activityResuming", 1)) {
                    this.mReceiver.activityResuming();
                }

            } else if (event == Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("activityPausing", 1)) {
                    this.mReceiver.activityPausing();
                }

            } else if (event == Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("activityStopping", 1)) {
                    this.mReceiver.activityStopping();
                }

            } else if (event == Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("activityDestroying", 1)) {
                    this.mReceiver.activityDestroying();
                }

            }
        }
    }
}
