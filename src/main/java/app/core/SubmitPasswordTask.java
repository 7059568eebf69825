/*
 * HTTP task that posts a new password to the fixed reset-modify URL, together with a device-info
 * JSON blackBox and the encryption type. When run, it clears the key cache, reads the secret from
 * the password field, and stops before any request if the secret is empty.
 */
package app.core;

final class SubmitPasswordTask extends HttpUiTask {
    final PasswordEditText passwordInput;
    final BaseActivity context2;
    final String passwordEncryptType;

    SubmitPasswordTask(BaseActivity activity, RequestCallback listener,
            PasswordEditText passwordInput, BaseActivity toastActivity, String passwordEncryptType) {
        super(activity, listener);
        this.passwordInput = passwordInput;
        this.context2 = toastActivity;
        this.passwordEncryptType = passwordEncryptType;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<Void> buildRequest() {
        final String url = ApiUrls.loginPasswordResetModifyUrl;
        PasswordEditText.resetKeyCache();
        String hmacPassword = passwordInput.getSecret();
        // The blackBox is collected before the empty check, so it is gathered even when no request
        // follows.
        String blackBox = DeviceInfoCollector.getDeviceInfoJson();
        // An empty secret shows a toast on context2 and returns null, so no request is sent; a
        // null secret would throw NullPointerException at this equals call.
        if (hmacPassword.equals("")) {
            ToastUtils.showMessage(context2, "数据加密失败!");
            return null;
        }
            RequestBuilder.Builder builder = new RequestBuilder.Builder();
            return builder.setResultType(new OwnerCallback(this))
                    .setMethod(HttpMethod.POST)
                    .setUrl(url)
                    .addParam("password", hmacPassword)
                    .addParam("blackBox", blackBox)
                    .addParam("passwordEncryptType", passwordEncryptType)
                    .build().executeRequest();
    }
}
