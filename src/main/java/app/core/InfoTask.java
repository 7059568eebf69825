package app.core;

/**
 * Asks for the login SMS code; the answer says whether an image code must be entered first.
 */
final class InfoTask extends HttpUiTask<DeviceResult> {

    final String mobile;

    InfoTask(BaseActivity activity, RequestCallback<DeviceResult> callback, String mobile) {
        super(activity, callback);
        this.mobile = mobile;
    }

    @Override
    public Object run() {
        return sendSmsCode();
    }

    /**
     * Sends the device info JSON with the number, as PostDeviceRequestTask does for registering.
     */
    public ApiResult<DeviceResult> sendSmsCode() {
        String url = ApiUrls.loginSendSmsUrl;
        String blackBox = DeviceInfoCollector.getDeviceInfoJson();
        return new RequestBuilder.Builder<DeviceResult>()
                .setResultType(new TypeReference<ApiResult<DeviceResult>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("blackBox", blackBox)
                .addParam("mobile", mobile)
                .build().executeRequest();
    }
}
