/*
 * Listener for startVerify. A successful check turns the gesture lock off in storage and memory,
 * tells the server to remove the registration and reports success. Exits go to the manager's main
 * listener, and a dismiss reports cancel.
 */
package app.core;

import android.app.Activity;

class UnlockListener implements LogoutListener {
    final LockerManager manager;
    final LockerCallback callback;

    UnlockListener(LockerManager manager, LockerCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onVerify(Activity host, UserInfo2 userInfo) {
        StorageFactory.getStorage(manager.activeUserId)
                .putBoolean("user_has_gesture", false);
        String extendedUrl = userInfo.getExtendedTimeUrl();
        // Uses a null callback, so success is reported without waiting for the server's answer.
        manager.setServerRegistration(extendedUrl, false, null);
        manager.hasGesture = false;
        callback.onSuccess();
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
