/*
 * When its task result arrives, opens OverflowSuccessedActivity with request code 100. It passes
 * the owner's amount, a card label, the left amount and the isFromMyFragment flag. The response
 * object itself is not read.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

class LoanResultCallback extends TaskUiCallback
{
    LoanResultCallback(OverflowPaymentActivity activity) {
        owner=activity;
    }
    final OverflowPaymentActivity owner;

    @Override
    public void onResult(BaseActivity activity, Object result) {
        launchResultActivity(activity, (LoanResultResponse) result);
    }

    public void launchResultActivity(BaseActivity activity, LoanResultResponse result) {
        Intent intent = new Intent(owner, OverflowSuccessedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("amount", owner.overflowAmount);
        // owner.bankCard must be non-null or this throws. Bank name X with last four 1234 gives
        // X（尾号1234)卡上.
        final String cardNo = owner.bankCard.getBankOrg().getBankName() + "（尾号" + owner.bankCard.getCardNoLast4() + ")卡上";
        bundle.putString("cardNo", cardNo);
        bundle.putString("leftAmount", owner.leftAmount);
        bundle.putBoolean("isFromMyFragment", owner.isFromMyFragment);
        intent.putExtras(bundle);
        owner.startActivityForResult(intent, 100);
    }
}
