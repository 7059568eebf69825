/*
 * Subclass that fixes the generic type ApiResult<SwitchResponse> for parsing LoadShopTask's
 * response.
 */
package app.core;

class RequestCallback2 extends TypeReference<ApiResult<SwitchResponse>> {
	final LoadShopTask owner;

	RequestCallback2(LoadShopTask owner) {
		this.owner = owner;
	}
}
