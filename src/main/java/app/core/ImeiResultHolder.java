/*
 * Carries the generic type ApiResult<PayCodeResponse> for parsing DeviceInfoTask's response.
 */
package app.core;

class ImeiResultHolder extends TypeReference<ApiResult<PayCodeResponse>> {
    final DeviceInfoTask owner;

    ImeiResultHolder(DeviceInfoTask owner) {
        this.owner = owner;
    }
}
