/*
 * Adapts a logout listener so each callback is forwarded to the listener held by LockerManager's
 * singleton. On successful verification it also starts the intent given at construction.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

class ActivityLauncher2 implements LogoutListener {
    final JumpRouter owner;
    final Intent intent;

    ActivityLauncher2(JumpRouter jumpRouter, Intent intent) {
        owner = jumpRouter;
        this.intent = intent;
    }

    @Override
    public void onVerify(Activity activity, UserInfo2 userInfo2) {
        LockerManager.getInstance().getListener().onVerify(activity, userInfo2);
        // Runs only after the forwarded onVerify returns, so that listener handles the verified
        // user before the new activity starts.
        activity.startActivity(intent);
    }

    @Override
    public void onExit(Activity activity, LogoutType lockerExitReason) {
        LockerManager.getInstance().getListener().onExit(activity, lockerExitReason);
    }

    @Override
    public void onDismiss(Activity activity) {
        LockerManager.getInstance().getListener().onDismiss(activity);
    }
}
