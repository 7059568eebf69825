/*
 * Reacts to logout prompts for the application: onVerify shows a loading dialog and runs
 * LogoutRunnable on the app thread pool, onExit ends the session when logged in and opens
 * LoginActivity, and onDismiss exits the app.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.CookieSyncManager;

class LogoutCallback implements LogoutListener {
    final MuApplication host;

    LogoutCallback(MuApplication host) {
        this.host = host;
    }

    @Override
    public void onVerify(Activity activity, UserInfo2 userInfo) {
        CookieSyncManager.createInstance(host).sync();
        // The Handler binds to the calling thread's Looper, so onVerify must run on a thread that
        // has one; the runnable receives it together with the dialog.
        Handler handler = new Handler();
        LoadingDialogManager dialog = new LoadingDialogManager.Builder(activity).create();
        LogoutRunnable task = new LogoutRunnable(this, handler, activity, dialog);
        dialog.show();
        host.threadPool.execute(task);
    }

    @Override
    public void onExit(Activity activity, LogoutType exitReason) {
        // For FORGET, a ClearCallback is registered for the next login-success event before the
        // login screen opens.
        if (exitReason == LogoutType.FORGET) {
            EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true, new ClearCallback(this));
        }
        if (AppSession.getInstance().isLoggedIn()) {
            AccountEvents.logout();
            HttpRequestFactory.clearCookies();
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onDismiss(Activity activity) {
        host.exitApp();
    }
}
