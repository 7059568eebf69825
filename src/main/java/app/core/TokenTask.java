/*
 * Posts only the session token to the order-number query URL and returns the parsed
 * ApiResult<OrderResponse>; run delegates to buildTokenRequest.
 */
package app.core;

class TokenTask extends HttpUiTask {
    final UserLoader owner;

    TokenTask(UserLoader owner, BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
        this.owner = owner;
    }

    @Override
    protected Object run() {
        return buildTokenRequest();
    }

    protected ApiResult<OrderResponse> buildTokenRequest() {
        String token = "";
        if (owner.userInfo != null) {
            token = owner.userInfo.getToken();
        }
        // A token that isEmpty reports as empty, such as one left unset because userInfo is null,
        // goes out as "".
        if (StringUtils.isEmpty(token)) {
            token = "";
        }
        RequestBuilder.Builder<OrderResponse> builder = new RequestBuilder.Builder<>();
        builder.setUrl(ApiUrls.queryCbssOrderNoUrl);
        builder.setMethod(HttpMethod.POST);
        builder.addParam("token", token);
        // The result type comes from a RequestCallbackWrapper built around this task.
        builder.setResultType(new RequestCallbackWrapper(this));
        return builder.build().executeRequest();
    }
}
