/*
 * Passes a successful password submission on to PasswordInputFragment's listener, skipping it once
 * the fragment is detached and the listener cleared.
 */
package app.core;

class PayPasswordSubmitCallback extends TaskUiCallback {
    final PasswordInputFragment fragment;

    PayPasswordSubmitCallback(PasswordInputFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onSuccess(activity, (Void) data);
    }

    public void onSuccess(BaseActivity activity, Void data) {
        if (fragment.listener != null) {
            fragment.listener.onPasswordSubmitted();
        }
    }
}
