package app.core;

final class SignedRequestTask extends HttpUiTask<CreditAuthResult> {

    final String sign;
    final String params;

    SignedRequestTask(BaseActivity session, RequestCallback<CreditAuthResult> callback, String sign, String params) {
        super(session, callback);
        this.sign = sign;
        this.params = params;
    }

    @Override
    public Object run() {
        return sendSignedRequest();
    }

    public ApiResponse<CreditAuthResult> sendSignedRequest() {
        String url = ApiConfig.signedRequestUrl;
        ApiRequest.Builder<CreditAuthResult> builder = new ApiRequest.Builder<>();
        // sign and params are posted as two separate fields exactly as given; this task does not
        // derive one from the other.
        ApiRequest request = builder.setResultType(new SignedRequestCallback(this)).setMethod(HttpMethod.POST).setUrl(url).addParam("sign", sign).addParam("params", params).build();
        return request.executeRequest();
    }
}
