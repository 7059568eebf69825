/*
 * After a verification code has been sent, starts a countdown on the fragment's get-code button,
 * shows a toast and asks the listener to focus the code field.
 */
package app.core;

class GetCodeCallback extends TaskUiCallback<Void> {

    final InputPhoneNumberFragment fragment;

    GetCodeCallback(InputPhoneNumberFragment inputPhoneNumberFragment) {
        fragment = inputPhoneNumberFragment;
    }

    @Override
    public void onResult(BaseActivity activity, Void result) {
        onCodeSent(activity, result);
    }

    public void onCodeSent(BaseActivity activity, Void result) {
        // 60000 ms in total with 1000 ms ticks gives 60 ticks; the timer is stored on the fragment
        // so that onDetach can cancel it.
        fragment.countDownTimer = new ButtonCountdownTimer(60000, 1 * 1000, fragment.getVerifyCodeButton);
        fragment.countDownTimer.start();
        fragment.showToast("发送验证码成功");
        // listener is null once the fragment has been detached.
        if (fragment.listener != null) {
            fragment.listener.focusVerifyCode(fragment.verifyCodeEdit);
        }
    }
}
