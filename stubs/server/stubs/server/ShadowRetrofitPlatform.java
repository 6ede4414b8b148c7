package stubs.server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

/**
 * Host detail for tests: Retrofit 2.9 takes Android for its platform only when java.vm.name is
 * "Dalvik", so under Robolectric it would call back on OkHttp's threads. This shadow gives it
 * Platform.Android, whose callbacks run on the main looper as on a device. Registered in
 * src/test/resources/robolectric.properties (instrumentedPackages=retrofit2).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected static Object findPlatform() throws ReflectiveOperationException {
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
