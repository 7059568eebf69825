/*
 * Background task that POSTs a name and an ID number to ApiUrls.loginPasswordResetAuthUrl. It
 * returns the ApiResult<Void>, typed through VerifyIdCallback.
 */
package app.core;

final class VerifyIdTask extends HttpUiTask {

    final String name;
    final String id;

    VerifyIdTask(BaseActivity activity, RequestCallback callback, String name, String id) {
        super(activity, callback);
        this.name = name;
        this.id = id;
    }

    @Override
    protected Object run() {
        return requestVerify();
    }

    protected ApiResult<Void> requestVerify() {
        String url = ApiUrls.loginPasswordResetAuthUrl;

        RequestBuilder.Builder<Void> builder = new RequestBuilder.Builder<Void>();
        builder.setResultType(new VerifyIdCallback(this));

        // Both fields are sent exactly as the constructor received them.
        RequestBuilder<Void> r = builder
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("name", name)
                .addParam("idNo", id)
                .build();
        return r.executeRequest();
    }
}
