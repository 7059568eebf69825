package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps UpdateManager's current activity, which its dialogs and checks run on, and starts a due
 * automatic check when a screen comes to the front.
 */
class UpdateActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    final UpdateManager manager;

    UpdateActivityCallbacks(UpdateManager manager) {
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
        manager.currentActivity = activity;
        if (manager.shouldAutoCheck()) {
            manager.checkVersion(false);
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
        if (manager.currentActivity == activity) {
            manager.currentActivity = null;
        }
    }
}
