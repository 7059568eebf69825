/*
 * Passes the application context of the given context to AppContext.init once, so a passed
 * Activity is never the object stored; null throws on every call.
 */
package app.core;

import android.content.Context;

public class AppContextInitializer {
    private static boolean initialized = false;

    public static synchronized void init(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("applicationContext cannot be null");
        }
        if (initialized) {
            return;
        }
        AppContext.init(context.getApplicationContext());
        initialized = true;
    }
}
