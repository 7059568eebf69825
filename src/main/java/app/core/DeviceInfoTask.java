/*
 * Posts the device IMEI and the session token to the pay-code URL and returns the parsed
 * ApiResult; run simply delegates to buildDeviceRequest.
 */
package app.core;

class DeviceInfoTask extends HttpUiTask {
    final UserLoader owner;

    DeviceInfoTask(UserLoader owner, BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
        this.owner = owner;
    }

    @Override
    protected Object run() {
        return buildDeviceRequest();
    }

    protected ApiResult<PayCodeResponse> buildDeviceRequest() {
        String token = "";
        if (owner.userInfo != null) {
            token = owner.userInfo.getToken();
        }
        // Any token that isEmpty reports as empty, including one left unset because userInfo is
        // null, is sent as an empty string.
        if (StringUtils.isEmpty(token)) {
            token = "";
        }
        RequestBuilder.Builder<PayCodeResponse> builder = new RequestBuilder.Builder<>();
        builder.setUrl(ApiUrls.getPayCodeUrl);
        builder.setMethod(HttpMethod.POST);
        builder.addParam("imei", DeviceInfo2.getImei());
        // Both location coordinates are sent as empty strings.
        builder.addParam("latitude", "");
        builder.addParam("longitude", "");
        builder.addParam("token", token);
        builder.setResultType(new ImeiResultHolder(this));
        return builder.build().executeRequest();
    }
}
