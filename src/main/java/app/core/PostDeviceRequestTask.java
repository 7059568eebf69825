/*
 * Posts a mobile number with collected device information to the SMS registration URL and returns
 * the ApiResult from run.
 */
package app.core;

final class PostDeviceRequestTask extends HttpUiTask {

    final String mobile;


    PostDeviceRequestTask(BaseActivity activity, RequestCallback callback, String mobile) {
        super(activity, callback);
        this.mobile = mobile;
    }

    @Override
    public Object run() {
        return buildRequest();
    }


    public ApiResult<DeviceResult> buildRequest() {
        String url = ApiUrls.registerSendSmsUrl;
        // Device information is collected again on each call, just before the request is built.
        String blackBox = DeviceInfoCollector.getDeviceInfoJson();
        return new RequestBuilder.Builder<DeviceResult>()
                .setResultType(new RegisterOwnerCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("blackBox", blackBox)
                .addParam("mobile", mobile)
                .build().executeRequest();
    }

}
