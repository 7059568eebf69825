/*
 * Background task that posts a password check to tradePasswordChangeVerifyUrl. run() builds and
 * executes the request using the secret from a PasswordEditText and the given encryption type, and
 * returns the ApiResult to HttpUiTask.
 */
package app.core;

final class LoginRequestTask extends HttpUiTask {
    final PasswordEditText credentials;
    final String encryptType;

    LoginRequestTask(BaseActivity activity, RequestCallback exceptionHandler, PasswordEditText passwordEditText, String passwordEncryptType) {
        super(activity, exceptionHandler);
        this.credentials = passwordEditText;
        this.encryptType = passwordEncryptType;
    }

    @Override
    protected Object run() {
        return buildLoginRequest();
    }

    protected ApiResult<Void> buildLoginRequest() {
        String tradePasswordChangeVerifyUrl = ApiUrls.tradePasswordChangeVerifyUrl;
        // Runs before getSecret, so the secret is read after the static key cache has been reset.
        PasswordEditText.resetKeyCache();
        String secret = this.credentials.getSecret();
        // The form carries two parameters, password and passwordEncryptType. VoidRequestSubscriber
        // receives this task, and the response is typed ApiResult<Void>.
        return new RequestBuilder.Builder<Void>().setResultType(new VoidRequestSubscriber(this)).setMethod(HttpMethod.POST).setUrl(tradePasswordChangeVerifyUrl).addParam("password", secret).addParam("passwordEncryptType", this.encryptType).build().executeRequest();
    }
}
