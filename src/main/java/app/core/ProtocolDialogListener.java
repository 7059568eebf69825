/*
 * Turns the tapped position in the agreement action sheet into a title and an agreement page URL,
 * then opens it through openProtocol. Positions 0 to 3 follow the order in which
 * showProtocolDialog adds the items.
 */
package app.core;

import android.content.DialogInterface;

class ProtocolDialogListener implements DialogInterface.OnClickListener {
    final AddBankCardVerifyPhoneNumActivity activity;

    ProtocolDialogListener(AddBankCardVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            activity.openProtocol("快捷支付协议", ApiUrls.agreementPage3Url);
            break;
        case 1:
            activity.openProtocol("账户委托扣款授权书", ApiUrls.agreementPage6Url);
            break;
        case 2:
            activity.openProtocol("自动还款协议", ApiUrls.agreementPage5Url);
            break;
        case 3:
            activity.openProtocol("委托付款协议", ApiUrls.agreementCustomerEntrustPayPageUrl);
            break;
        // Any other position opens nothing.
        default:
            break;
        }
    }
}
