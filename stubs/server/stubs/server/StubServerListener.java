package stubs.server;

import org.junit.runner.notification.RunListener;

/**
 * Starts {@link StubServer} once per test JVM, before any test and outside Robolectric's sandbox;
 * named as surefire's JUnit listener in pom.xml.
 */
public class StubServerListener extends RunListener {
    public StubServerListener() {
        StubServer.start();
    }
}
