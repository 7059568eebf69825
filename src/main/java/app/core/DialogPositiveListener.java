/*
 * Positive-button listener from BaseActivity.buildDialog: a click dismisses the dialog, then calls
 * the owner's onPositiveClick with the stored action id and data.
 */
package app.core;

import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener{
    final BaseActivity owner;
    final int index;
    final Object data;

    DialogPositiveListener(BaseActivity activity, int id, Object arg) {
        owner = activity;
        index = id;
        data = arg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onPositiveClick(index, data);
    }


}
