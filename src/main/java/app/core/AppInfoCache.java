/*
 * Lazily creates one shared instance and keeps the Context from the call that created it. Both
 * getters return the same static string, which starts empty.
 */
package app.core;

import android.content.Context;

public class AppInfoCache {
    private static volatile boolean appContext = false;
    private static String field = "";
    private static Context variable = null;
    private static AppInfoCache instance = null;

    private AppInfoCache() {
    }

    public static AppInfoCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AppInfoCache.class) {
                if (instance == null) {
                    instance = new AppInfoCache();
                    // Only the first creating call stores its context; contexts passed to later
                    // calls are ignored.
                    variable = context;
                }
            }
        }
        return instance;
    }

    public String getValue() {
        return field;
    }

    /**
     * The index is ignored; the result is always the same as getValue.
     */
    public String getValueFor(int index) {
        return field;
    }
}
