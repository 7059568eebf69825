/*
 * TypeReference subclass carrying ApiResult<SwitchResponse> for FetchAdTask's response parsing.
 */
package app.core;

class ProfileResultHolder extends TypeReference<ApiResult<SwitchResponse>> {
    final FetchAdTask owner;

    ProfileResultHolder(FetchAdTask owner) {
        this.owner = owner;
    }
}
