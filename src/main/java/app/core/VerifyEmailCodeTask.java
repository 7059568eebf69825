/*
 * POSTs an email address and an email code to ApiUrls.verifyEmailCodeUrl and returns the
 * ApiResult<Void>, which has no data payload, as the task's result.
 */
package app.core;

final class VerifyEmailCodeTask extends HttpUiTask {

    /**
     * Both are fixed at construction and sent unchanged as the "email" and "emailCode" form
     * parameters.
     */
    final String email;
    final String emailCode;

    VerifyEmailCodeTask(BaseActivity context, RequestCallback callback, String email, String emailCode) {
        super(context, callback);
        this.email = email;
        this.emailCode = emailCode;
    }

    @Override
    protected Object run() {
        return performRequest();
    }

    protected ApiResult<Void> performRequest() {
        String url = ApiUrls.verifyEmailCodeUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new VerifyCodeCallback(this))
                .setMethod(HttpMethod.POST)
                .addParam("email", email)
                .addParam("emailCode", emailCode)
                .setUrl(url)
                .build().executeRequest();
    }
}
