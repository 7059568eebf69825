/*
 * Negative-button listener from BaseActivity.buildDialog: a click dismisses the dialog, then calls
 * the owner's onNegativeClick with the stored action id and data.
 */
package app.core;

import android.content.DialogInterface;

class DialogNegativeListener implements DialogInterface.OnClickListener{
    final BaseActivity owner;
    final int index;
    final Object data;

    DialogNegativeListener(BaseActivity activity, int id, Object arg) {
        owner = activity;
        index = id;
        data = arg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onNegativeClick(index, data);
    }

}
