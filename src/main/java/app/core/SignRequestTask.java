/*
 * Posts the given text as the content parameter to the sign URL. It returns the parsed
 * SignResponse result to the callback given at construction.
 */
package app.core;

final class SignRequestTask extends HttpUiTask<SignResponse> {

    final String content;

    SignRequestTask(BaseActivity app, RequestCallback<SignResponse> callback, String text) {
        super(app, callback);
        this.content = text;
    }

    @Override
    public ApiResult<SignResponse> run() {
        return requestSign();
    }

    public ApiResult<SignResponse> requestSign() {
        final String link = ApiUrls.alipaySignUrl;
        final RequestBuilder.Builder<SignResponse> builder = new RequestBuilder.Builder<>();
        final RequestBuilder<SignResponse> request = builder
                .setResultType(new SignCallback(SignRequestTask.this))
                .setMethod(HttpMethod.POST)
                .setUrl(link)
                .addParam("content", content)
                .build();
        // Calls executeRequest directly, with no cache lookup like the one DetailRequestTask uses.
        return request.executeRequest();
    }
}
