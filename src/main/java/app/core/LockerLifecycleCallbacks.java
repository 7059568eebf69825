/*
 * Tracks which activities are in the foreground so LockerManager can lock the app after it has
 * spent a minute in the background. Starts and stops keep the started list up to date. A delayed
 * message 1 marks the lock as expired, and each resume either cancels that message or shows the
 * lock screen.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LockerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final LockerManager manager;

    LockerLifecycleCallbacks(LockerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity host, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        manager.startedActivities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Skipping ignored classes, by default the lock screen itself, stops that screen from
        // becoming mActivity and from relaunching itself when it resumes.
        if (manager.ignoredActivities.contains(activity.getClass())) {
            return;
        }
        manager.mActivity = activity;
        // Cancelling the expiry first means coming back within 60 seconds does not lock. For
        // example, after 30 seconds in the background the message is removed, lockExpired is still
        // false and nothing is shown.
        manager.mHandler.removeMessages(1);
        // lockPending also covers a lock screen that was requested but not yet finished, so it is
        // shown again on the next resume.
        if (manager.isLockRequired() || manager.lockPending) {
            manager.showLocker(activity, manager.listener);
        }
        // The flag is cleared whether or not a lock was shown, so only a new background timeout
        // can expire it again.
        manager.lockExpired = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        manager.startedActivities.remove(activity);
        // An empty list means no activity of the app is visible. Only then does the 60-second
        // countdown to message 1 begin.
        if (manager.startedActivities.size() == 0) {
            // lock again after a minute in the background
            manager.mHandler.sendEmptyMessageDelayed(1, 60000L);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
