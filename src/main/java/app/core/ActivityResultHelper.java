/*
 * Process-wide singleton that, once built from a Context, sets up a task executor, a bridge
 * handler registry and a table of pending login callbacks keyed by int id, then starts a token
 * request whose reply goes to TokenCallback2. Activity results and authenticate calls are both
 * handed to the static executor as named tasks. If getInstance was never called the executor is
 * null, and both calls drop their input. addTask puts a callback into the shared table, at most
 * one per id.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultHelper {
    /**
     * Static so the static onActivityResult can reach it; it stays null until the first
     * getInstance call.
     */
    private static TaskExecutor executor;
    /**
     * Package-visible map from request id to callback; addTask locks on this object while reading
     * and writing it.
     */
    static SparseArray<LoginCallback> tasks;
    private static ActivityResultHelper instance;

    /**
     * Runs once, from getInstance; later calls reuse this instance even when they pass another
     * Context.
     */
    private ActivityResultHelper(final Context context) {
        executor = new DefaultTaskExecutor();
        BridgeHandlerRegistry.init(context);
        tasks = new SparseArray<>();
        Logger2.info("CreditSDK", "token init");
        // Requests a token with empty tid, utdid and userId values; the reply arrives in
        // TokenCallback2.onResult.
        ResultType.getInstance(context).requestToken(0, defaultParams(), new TokenCallback2(this, context));
        Logger2.info("CreditSDK", "sdk created");
    }

    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Logger2.info("CreditSDK", "onActivityResult");
        if (executor == null) {
            Logger2.warn("CreditSDK", "on activity result, but no executor");
            return;
        }
        executor.execute(new ActivityResultTask(requestCode, resultCode, data), "onActivityResult");
    }

    public static synchronized ActivityResultHelper getInstance(final Context context) {
        if (ActivityResultHelper.instance == null) {
            ActivityResultHelper.instance = new ActivityResultHelper(context);
        }
        return ActivityResultHelper.instance;
    }

    /**
     * Returns false when the id is already pending, true otherwise; a null callback still yields
     * true but stores nothing.
     */
    final boolean addTask(final LoginCallback callback, final int id) {
        synchronized (ActivityResultHelper.tasks) {
            if (ActivityResultHelper.tasks.indexOfKey(id) >= 0) {
                Logger2.info("CreditSDK", "operation already in the queue.");
                return false;
            }
            if (callback != null && ActivityResultHelper.tasks.indexOfKey(id) < 0) {
                Logger2.warn("jdoe", "add task:" + id);
                ActivityResultHelper.tasks.put(id, callback);
            }
            return true;
        }
    }

    private Map<String, String> defaultParams() {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("tid", "");
        map.put("utdid", "");
        map.put("userId", "");
        return map;
    }

    /**
     * Wraps every argument in a PayLaunchTask and queues it; with no executor it returns without
     * calling the callback.
     */
    public void authenticate(final Activity activity, final String first, final String second, final String third, final String fourth, final Map<String, String> extras, final LoginCallback callback) {
        if (ActivityResultHelper.executor == null) {
            return;
        }
        ActivityResultHelper.executor.execute(new PayLaunchTask(this, callback, activity, first, second, third, fourth, extras), "authenticate");
    }
}
