/*
 * Listener for verifyIfEnabled. After a successful check it starts the login setting flow with the
 * same callback and closes the validation screen. Exits go to the manager's main listener, and a
 * dismiss reports cancel.
 */
package app.core;

import android.app.Activity;

class SetupListener implements LogoutListener {
    final LockerManager manager;
    final LockerCallback callback;

    SetupListener(LockerManager manager, LockerCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onVerify(Activity host, UserInfo2 userInfo) {
        // login may call onError or open the setting screen. The host is finished in either case.
        manager.login(host, userInfo, callback);
        host.finish();
    }

    @Override
    public void onExit(Activity host, LogoutType type) {
        // The exit is dropped if start() was never given a listener.
        if (manager.listener != null) {
            manager.listener.onExit(host, type);
        }
    }

    @Override
    public void onDismiss(Activity host) {
        callback.onCancel();
    }
}
