/*
 * Passes a successful old-password check on to OldPasswordVerifyFragment's listener; the null
 * check skips it once onDetach has cleared that listener.
 */
package app.core;

class OldPasswordVerifyCallback extends TaskUiCallback {
    final OldPasswordVerifyFragment host;

    OldPasswordVerifyCallback(OldPasswordVerifyFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onSuccess(activity, (Void) data);
    }

    public void onSuccess(BaseActivity activity, Void data) {
            if (host.listener != null) {
                host.listener.onOldPasswordVerified();
            }
    }
}
