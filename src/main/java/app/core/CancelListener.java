/*
 * Turns cancellation of the dialog it is attached to into a ContactCallback error carrying the
 * USER_CANCEL ordinal and a message.
 */
package app.core;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    CancelListener(ContactHelper helper, ContactCallback contactCallback) {
        outer = helper;
        callback = contactCallback;
    }

    public void onCancel(DialogInterface dialog) {

        callback.onError(ContactHelper.ResultCode.USER_CANCEL.ordinal(), "用户取消");
    }

    final ContactHelper outer;
    final ContactCallback callback;
}
