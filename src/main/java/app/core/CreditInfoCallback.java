/*
 * Task callback that stores a fetched CreditApplyInfo on the activity and then picks what to load
 * from the stored account: unpaid orders when there is no credit limit, otherwise it shows the
 * account and loads the credit detail.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CreditInfoCallback extends TaskUiCallback {

    final YimeiCreditActivity activity;

    public CreditInfoCallback(YimeiCreditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity ac, Object result) {
        CreditApplyInfo accountInfo = (CreditApplyInfo) result;
        handleCreditInfo(ac, accountInfo);
    }

    public void handleCreditInfo(BaseActivity ac, CreditApplyInfo accountInfo) {

        // A null result keeps any account stored earlier, so the check below may use earlier data.
        if (accountInfo != null) {
            YimeiCreditActivity.setCreditAccount(activity, accountInfo);
        }

        // Only the exact value "Y" counts as having a limit; a null account, a null flag or any
        // other value takes the unpaid-orders path.
        if (null == YimeiCreditActivity.getCreditAccount(activity) || YimeiCreditActivity.getCreditAccount(activity).getHasCreditsLimit() == null || !"Y".equals(YimeiCreditActivity.getCreditAccount(activity).getHasCreditsLimit())) {
            YimeiCreditActivity.invokeLoadUnpaidOrders(activity);
        } else {
            YimeiCreditActivity.invokeShowCreditInfo(activity, YimeiCreditActivity.getCreditAccount(activity));
            YimeiCreditActivity.invokeLoadCreditDetail(activity);
        }
    }
}
