/*
 * Task that POSTs a mobile number together with device-info JSON to
 * ApiUrls.loginPasswordResetSmsUrl, typing the response through MobileBindResultCallback.
 */
package app.core;

final class MobileBindTask extends HttpUiTask {
    final String mobile;

    MobileBindTask(BaseActivity activity, RequestCallback callback, String mobile) {
        super(activity, callback);
        this.mobile = mobile;
    }

    @Override
    public Object run() {
        return buildBindRequest();
    }

    public ApiResult<DeviceResult> buildBindRequest() {
        String url = ApiUrls.loginPasswordResetSmsUrl;
        // Device info is collected fresh each time a request is built and sent as the blackBox
        // parameter.
        String blackBox = DeviceInfoCollector.getDeviceInfoJson();

        return new RequestBuilder.Builder()
                .setResultType(new MobileBindResultCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("blackBox", blackBox)
                .addParam("mobile", mobile)
                .build()
                .executeRequest();
    }
}
