/*
 * Process-wide holder for a ScanBackend that forwards event reports and parameter building to it.
 * Until setBackend is called, reportEvent does nothing and buildParams returns null, so callers
 * must handle a null map. getInstance creates the single instance lazily under a class lock.
 */
package app.core;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;

public class ListenerRegistry {
    public static ListenerRegistry instance = null;
    private ScanBackend backend;
    private boolean mInitialized = false;

    public static ListenerRegistry getInstance() {
        if (null == instance) {
            synchronized (ListenerRegistry.class) {
                if (null == instance) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    private ListenerRegistry() {

    }


    public void reportEvent(@NonNull String activityName, @NonNull String eventId, PairList map) {
        if (mInitialized) {
            backend.reportEvent(activityName, eventId, map);
        }
    }


    public HashMap<String, String> buildParams(@NonNull String reqType, PairList map, Context context) {
        if (mInitialized) {
            return backend.buildParams(reqType, map, context);
        }
        return null;
    }

    public void setBackend(ScanBackend backend) {
        this.backend = backend;
        mInitialized = true;
    }
}
