/*
 * Task callback that casts its result to ApplyInfoHolder, hands it to the activity, then updates
 * the activity's more link.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CreditStatusCallback extends TaskUiCallback {

    final YimeiCreditActivity activity;

    public CreditStatusCallback(YimeiCreditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity ac, Object result) {
        // A result of any other type fails this cast with ClassCastException; a null result passes
        // through to the handler.
        ApplyInfoHolder applyInfo = (ApplyInfoHolder) result;
        handleCreditStatus(ac, applyInfo);
    }

    public void handleCreditStatus(BaseActivity ac, ApplyInfoHolder applyInfo) {
        YimeiCreditActivity.invokeApplyCreditResponse(activity, applyInfo);
        YimeiCreditActivity.invokeUpdateMoreLink(activity);
    }
}
