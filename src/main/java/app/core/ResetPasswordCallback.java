/*
 * After InputNewPhoneFragment's phone change succeeds, clears the code field and tells the
 * listener about the success and then the new number.
 */
package app.core;

class ResetPasswordCallback extends TaskUiCallback {
    final InputNewPhoneFragment host;

    ResetPasswordCallback(InputNewPhoneFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onSuccess(activity, (Void) data);
    }

    public void onSuccess(BaseActivity activity, Void data) {
        // Cleared even when no listener is attached.
        host.verifyCodeEdit.setText("");
        if (host.listener != null) {
            host.listener.onModifySuccess();
            host.listener.onPhoneSubmitted(host.newPhoneEdit.getInputText());
        }
    }
}
