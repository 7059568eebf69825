/*
 * On a successful code check, clears the fragment's code field, then tells the host, if still
 * attached, that the change succeeded and that verification is complete, in that order.
 */
package app.core;

class VerifyCodeCallback2 extends TaskUiCallback<Void> {

    final InputPhoneNumberFragment fragment;

    VerifyCodeCallback2(InputPhoneNumberFragment inputPhoneNumberFragment) {
        fragment = inputPhoneNumberFragment;
    }

    @Override
    public void onResult(BaseActivity activity, Void result) {
        onCodeVerified(activity, result);
    }

    public void onCodeVerified(BaseActivity activity, Void result) {
        // The field is cleared even when the fragment is detached and the listener calls are
        // skipped.
        fragment.verifyCodeEdit.setText("");
        if (fragment.listener != null) {
            fragment.listener.onModifySuccess();
            fragment.listener.onVerifyComplete();
        }
    }
}
