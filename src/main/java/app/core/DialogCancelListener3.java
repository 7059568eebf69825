/*
 * Forwards a dialog's cancel event to the ShareDialog it was built with by calling its
 * reportCancel().
 */
package app.core;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnCancelListener {
    final ShareDialog owner;
    DialogCancelListener3(final ShareDialog owner1){
        owner = owner1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.reportCancel();
    }
}
