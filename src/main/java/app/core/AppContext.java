/*
 * Holds one process-wide Android Context in a static field; the first successful init sets it, and
 * getApplicationContext returns null until then.
 */
package app.core;

import android.content.Context;

public final class AppContext {
    private static Context applicationContext;
    private static boolean initialized = false;

    /**
     * A null context throws even after initialization, because the null check comes first.
     */
    public static synchronized void init(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("applicationContext cannot be null");
        }

        if (initialized) {
            return;
        }
        applicationContext = context;
        initialized = true;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
