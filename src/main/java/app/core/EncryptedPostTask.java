/*
 * Task that posts a password from a secure input field, together with its encryption type, to a
 * given URL. The base task's callback receives the result. run produces that result by building
 * and executing a single POST request.
 */
package app.core;

final class EncryptedPostTask extends HttpUiTask {
    final PasswordEditText passwordEdit;
    final String url;
    final String encryptType;

    EncryptedPostTask(BaseActivity activity, RequestCallback callback,
                      PasswordEditText passwordEdit, String requestUrl, String encryptType) {
        super(activity, callback);
        this.passwordEdit = passwordEdit;
        this.url = requestUrl;
        this.encryptType = encryptType;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<Void> buildRequest() {
        PasswordEditText.resetKeyCache();
        String password = passwordEdit.getSecret();
        // The request is built with no response body type (Void) and runs within this call, so run
        // returns the finished ApiResult.
        return new RequestBuilder.Builder<Void>()
                .setResultType(new VoidTaskCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("password", password)
                .addParam("passwordEncryptType", encryptType)
                .build()
                .executeRequest();
    }
}
