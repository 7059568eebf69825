package app.core;

import android.os.Bundle;

/**
 * Hands the outcome of the Zhima credit authorisation to the launcher's callback. A completed
 * authorisation's params and sign go to the server first (OrderRequests.fetchSignedOrders); it is
 * authorised when the server reads them as "Y".
 */
class CreditAuthPresenterCallback implements CreditAuthService.CreditListener {
    final CreditAuthCallback owner;
    final BaseActivity activity;

    CreditAuthPresenterCallback(CreditAuthCallback owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle result) {
        OrderRequests.fetchSignedOrders(activity, result.getString("sign"), result.getString("params"),
                new TaskUiCallback<CreditAuthResult>() {
                    @Override
                    public void onResult(BaseActivity context, CreditAuthResult authResult) {
                        owner.launcher.callback.onResult("Y".equals(authResult.getResult()));
                    }
                });
    }

    @Override
    public void onError(Bundle result) {
        owner.launcher.callback.onResult(false);
    }

    @Override
    public void onCancel() {
        owner.launcher.callback.onResult(false);
    }
}
