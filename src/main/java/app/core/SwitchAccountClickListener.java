/*
 * Handles confirmation of the switch-account dialog: it clears the active user, finishes the
 * validation screen, clears lock-pending and reports a SWITCH exit.
 */
package app.core;

import android.content.DialogInterface;

/**
 * 切换账号点击事件
 */
class SwitchAccountClickListener implements DialogInterface.OnClickListener {

    final LockerValidateActivity activity;

    SwitchAccountClickListener(LockerValidateActivity m) {
        activity = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        LockerManager.getInstance().setActiveUser("");
        activity.finish();

        // Clears the pending flag before onExit, so the listener runs with no lock pending.
        LockerManager.getInstance().setLockPending(false);

        LockerManager.getInstance().getPendingListener().onExit(activity, LogoutType.SWITCH);
    }
}
