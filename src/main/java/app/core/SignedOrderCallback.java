/*
 * Takes a server signature for the Alipay auth parameters and starts the auth on a new thread.
 */
package app.core;

class SignedOrderCallback extends TaskUiCallback<SignResponse> {

    final LoginActivity activity;
    final String orderParams;

    SignedOrderCallback(LoginActivity activity, String orderParams) {
        this.activity = activity;
        this.orderParams = orderParams;
    }

    // Appends the RSA signature and runs the Alipay auth off the main thread
    @Override
    public void onResult(BaseActivity caller, SignResponse response) {
        // Example: orderParams a=1 with sign XYZ gives a=1&sign="XYZ"&sign_type="RSA", with the
        // sign inserted as returned.
        String authInfo = this.orderParams + "&sign=\"" + response.getSign() + "\"&sign_type=\"RSA\"";
        AuthTaskRunnable authRunnable = new AuthTaskRunnable(this, authInfo);
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
