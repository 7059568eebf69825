/*
 * When the user info check succeeds, tells the fragment's host through onUserInfoVerified, but
 * only while the fragment is attached and its listener is non-null.
 */
package app.core;

class UserInfoVerifyCallback extends TaskUiCallback<Void> {

    final VerifyUserInfoFragment fragment;

    UserInfoVerifyCallback(VerifyUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseActivity activity, Void result) {
        onVerifySuccess(activity, result);
    }

    public void onVerifySuccess(BaseActivity activity, Void result) {
        if (fragment.listener != null) {
            fragment.listener.onUserInfoVerified();
        }
    }
}
