package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Fetches the remote configuration again when an activity comes to the front and the last fetch
 * is older than the cache lifetime.
 */
class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final RemotePreferenceManager manager;

    LifecycleCallbacks(RemotePreferenceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (manager.isCacheExpired()) {
            manager.fetchRemote();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
