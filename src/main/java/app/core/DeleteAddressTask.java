package app.core;

final class DeleteAddressTask extends HttpUiTask {

    final String addressId;

    DeleteAddressTask(BaseActivity baseActivity, RequestCallback requestCallback, String addressId) {
        super(baseActivity, requestCallback);
        this.addressId = addressId;
    }

    @Override
    protected Object run() {
        return sendRequest();
    }

    protected ApiResult<Void> sendRequest() {
        String fullUrl = ApiUrls.addressDeleteUrl;
        final RequestBuilder<Void> request;
        // The callback is built with this task and passed as the result type.
        final DeleteAddressCallback deleteAddressCallback = new DeleteAddressCallback(this);
        request = new RequestBuilder
                .Builder<Void>()
                .setResultType(deleteAddressCallback)
                .setMethod(HttpMethod.POST)
                .addParam("addressId", addressId)
                .setUrl(fullUrl)
                .build();
        return request.executeRequest();
    }

}
