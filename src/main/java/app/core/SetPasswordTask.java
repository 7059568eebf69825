/*
 * HTTP task that, when run, clears the password field's key cache, reads the secret from the
 * field, and POSTs it together with the encryption type to the URL given at construction. It
 * returns the void result wrapped by VoidTaskWrapper.
 */
package app.core;

final class SetPasswordTask extends HttpUiTask {
    final PasswordEditText passwordInput;
    final String passwordEncryptType;
    final String url;

    SetPasswordTask(BaseActivity activity, RequestCallback listener,
            PasswordEditText passwordInput, String url, String passwordEncryptType) {
        super(activity, listener);
        this.passwordInput = passwordInput;
        this.url = url;
        this.passwordEncryptType = passwordEncryptType;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<Void> buildRequest() {
        // The key cache is cleared before getSecret is called. Unlike SubmitPasswordTask, an empty
        // secret is not checked here and is posted as it is.
        PasswordEditText.resetKeyCache();
        String hmacPassword = passwordInput.getSecret();
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        return builder.setResultType(new VoidTaskWrapper(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("password", hmacPassword)
                .addParam("passwordEncryptType", passwordEncryptType)
                .build().executeRequest();
    }
}
