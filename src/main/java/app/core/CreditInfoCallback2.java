/*
 * Stores the account settings response on LoanConfirmActivity2, where hasAccountInfo reads it when
 * building the bank card popup.
 */
package app.core;

class CreditInfoCallback2 implements RequestCallback {
    final LoanConfirmActivity2 activity;

    CreditInfoCallback2(LoanConfirmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object response) {
        onAccountInfoLoaded(activity, (OneNetConfig) response);
    }

    public void onAccountInfoLoaded(BaseActivity activity, OneNetConfig response) {
        this.activity.accountInfo = response;
    }

    /**
     * Error results and failures are ignored, so accountInfo keeps its last value, which is null
     * before any success.
     */
    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
    }
}
