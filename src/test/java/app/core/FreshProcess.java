package app.core;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The tests of one class share a JVM, and so the app's process-wide statics: begin() points the
 * device statics at this test's application, end() drops the singletons so that the next test's
 * application starts them again, as a new process would, against a new stand-in server.
 */
final class FreshProcess {

    private FreshProcess() {
    }

    static void begin(Context app) throws Exception {
        Method init = DeviceInfo2.class.getDeclaredMethod("init", Context.class);
        init.setAccessible(true);
        init.invoke(null, app);
    }

    static void end() throws Exception {
        set(AppContext.class, "applicationContext", null);
        set(AppContext.class, "initialized", false);
        set(AppContextInitializer.class, "initialized", false);
        set(SafeBootManager.class, "instance", null);
        set(UpdateManager.class, "instance", null);
        set(HotfixManager.class, "instance", null);
        set(BeaconTracker.class, "instance", null);
        Field stores = StorageFactory.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        backend.Backend.stop();
    }

    /** The host ends a test's process: what the app set once at its start goes with it. */
    static void processEnds() {
        try {
            set(PasswordEditText.class, "publicKey", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
