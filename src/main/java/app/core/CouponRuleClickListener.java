/*
 * Click handler on the bank card popup. It opens H5PlusActivity on ApiUrls.cmbPageUrl with result
 * code 104 and reports a null card with value 2 to the popup's listener. It then dismisses the
 * popup.
 */
package app.core;

import android.content.Intent;
import android.view.View;

class CouponRuleClickListener implements View.OnClickListener {
    final BankCardListPopup popup;

    CouponRuleClickListener(BankCardListPopup popup) {
        super();
        this.popup = popup;
    }


    public void onClick(View view) {
        Intent intent = new Intent(popup.activity, H5PlusActivity.class);
        intent.putExtra("url", ApiUrls.cmbPageUrl);
        popup.activity.startActivityForResult(intent, 104);
        popup.listener.onBankCardSelected(null, 2);
        popup.dismissPopup();

    }
}
