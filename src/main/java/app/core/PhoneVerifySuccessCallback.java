/*
 * Starts the code countdown on the verification screen once the request from PhoneVerifyStep's
 * button succeeds. The reply carries no data and is cast to Void.
 */
package app.core;

class PhoneVerifySuccessCallback extends TaskUiCallback {
    final PhoneVerifyStep step;
    final VerifyPhoneActivity page;

    PhoneVerifySuccessCallback(PhoneVerifyStep phoneVerifyStep, VerifyPhoneActivity activity) {
        step = phoneVerifyStep;
        page = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object response) {
        onSuccess(activity, (Void) response);
    }

    public void onSuccess(BaseActivity activity, Void response) {
        page.startCodeCountdown();
    }
}
