/*
 * Negative button of the bank card timeout dialog: it closes the dialog and posts a new 25-second
 * timeout (message 1), restarting the countdown while scanning continues.
 */
package app.core;

import android.content.DialogInterface;

class RetryClickListener2 implements DialogInterface.OnClickListener {

    final BankCardScanActivity activity;


    RetryClickListener2(BankCardScanActivity iBankCardScanActivity){
        activity = iBankCardScanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.mHandler.sendEmptyMessageDelayed(1, 25000L);
    }

}
