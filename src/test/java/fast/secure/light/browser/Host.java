package fast.secure.light.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share of the host's part: the app's preferences, and time for replies from the network to arrive. */
public final class Host {
    private Host() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
    }

    /** Runs the main looper for about the given time, so that replies from background threads are handled. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
