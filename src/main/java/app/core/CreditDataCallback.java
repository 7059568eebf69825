/*
 * Task callback that casts its result to ApplyInfoHolder and passes it to the activity, then
 * updates the apply button and loads the credit detail.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CreditDataCallback extends TaskUiCallback {

    final YimeiCreditActivity activity;

    public CreditDataCallback(YimeiCreditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity ac, Object result) {
        ApplyInfoHolder applyInfo = (ApplyInfoHolder) result;
        handleCreditDetail(ac, applyInfo);
    }

    public void handleCreditDetail(BaseActivity ac, ApplyInfoHolder applyInfo) {
        // These calls run in a fixed order: the response is applied before the button update and
        // the detail load.
        YimeiCreditActivity.invokeApplyCreditResponse(activity, applyInfo);
        YimeiCreditActivity.invokeUpdateApplyButton(activity);
        YimeiCreditActivity.invokeLoadCreditDetail(activity);
    }
}
