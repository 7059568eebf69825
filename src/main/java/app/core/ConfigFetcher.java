package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * Supplies the beacon's start-up record: the app and device description, handed once to the
 * callback when init runs.
 */
class ConfigFetcher {

    interface ResultCallback {
        void onResult(JSONObject config);
    }

    private final Context context;
    private final ResultCallback callback;

    ConfigFetcher(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    void init() {
        callback.onResult(EventCollector.getInstance().buildDeviceInfo(context));
    }
}
