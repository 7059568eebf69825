/*
 * Click handler for the bank card overlay's cancel button; it finishes the scan activity without
 * setting any result.
 */
package app.core;

import android.view.View;

class CancelClickListener6 implements View.OnClickListener {
    final BankCardScanActivity activity;


    CancelClickListener6(BankCardScanActivity iBankCardScanActivity) {
        activity = iBankCardScanActivity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
