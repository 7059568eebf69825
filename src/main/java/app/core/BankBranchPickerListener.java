/*
 * Confirm handler for a wheel picker popup that sets the bank on the card detail screen. On
 * confirm it takes the bank org at the wheel's current index from the screen's list, stores that
 * org's name and code on the screen, and shows the name in the branch field. It then closes the
 * popup.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankOrg;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

public class BankBranchPickerListener implements BasePopup.OnConfirmListener {
    final SecurityBankCardDetailActivity activity;    final WheelView pager;

    public BankBranchPickerListener(SecurityBankCardDetailActivity activity, WheelView wheelView) {
        this.activity = activity;
        pager = wheelView;
    }

    @Override
    public void onConfirm(BasePopup popup) {
        // An empty list leaves the name, code and field as they were, but the popup is still
        // dismissed below. The wheel's current item is used as an index into this same list, so
        // the wheel must show the list in the same order.
        if (SecurityBankCardDetailActivity.getBankOrgs(activity).size() > 0) {
            SecurityBankCardDetailActivity.setBankName(activity, SecurityBankCardDetailActivity.getBankOrgs(activity).get(pager.getCurrentItem()).getBankName());
            SecurityBankCardDetailActivity.setBankCode(activity, SecurityBankCardDetailActivity.getBankOrgs(activity).get(pager.getCurrentItem()).getBankCode());
            activity.mBankBranch.setText(SecurityBankCardDetailActivity.getBankName(activity));
        }
        popup.dismiss();
    }
}
