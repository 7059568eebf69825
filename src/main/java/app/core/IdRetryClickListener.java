/*
 * Negative button of the ID card timeout dialog: it closes the dialog and queues a new 25-second
 * timeout (message 1), so the dialog returns if scanning still fails.
 */
package app.core;

import android.content.DialogInterface;

class IdRetryClickListener implements DialogInterface.OnClickListener {

    final IdCardScanActivity activity;

    IdRetryClickListener(IdCardScanActivity iIdCardScanActivity){
        activity = iIdCardScanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.mHandler.sendEmptyMessageDelayed(1, 25000L);

    }
}
