package app.core;

/**
 * Sets the new trade password at the end of the reset, like SubmitPasswordTask does for the login
 * password.
 */
final class PasswordEncryptTask extends HttpUiTask {
    final PasswordEditText passwordInput;
    final String passwordEncryptType;

    PasswordEncryptTask(BaseActivity activity, RequestCallback listener,
            PasswordEditText passwordInput, BaseActivity activity2, String passwordEncryptType) {
        super(activity, listener);
        this.passwordInput = passwordInput;
        this.passwordEncryptType = passwordEncryptType;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<Void> buildRequest() {
        final String url = ApiUrls.tradePasswordResetModifyUrl;
        PasswordEditText.resetKeyCache();
        String hmacPassword = passwordInput.getSecret();
        return new RequestBuilder.Builder<Void>()
                .setResultType(new TypeReference<ApiResult<Void>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("password", hmacPassword)
                .addParam("passwordEncryptType", passwordEncryptType)
                .build().executeRequest();
    }
}
