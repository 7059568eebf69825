/*
 * Background task that builds a GET request to the pay-code status URL and returns the executed
 * request's ApiResult<SwitchResponse> from run(). The callback given at construction is handed to
 * HttpUiTask.
 */
package app.core;

class LoadShopTask extends HttpUiTask {
	final CreditLifeFragment owner;

	LoadShopTask(CreditLifeFragment owner, BaseActivity activity,
			RequestCallback callback) {
		super(activity, callback);
		this.owner = owner;
	}

	@Override
	protected Object run() {
		return buildRequest();
	}

	protected ApiResult<SwitchResponse> buildRequest() {
		RequestBuilder.Builder<SwitchResponse> builder = new RequestBuilder.Builder<SwitchResponse>();
		builder.setUrl(ApiUrls.queryPayCodeStatusUrl);
		builder.setMethod(HttpMethod.GET);
		// RequestCallback2 only supplies the generic type ApiResult<SwitchResponse> for parsing
		// the response.
		builder.setResultType(new RequestCallback2(this));
		RequestBuilder<SwitchResponse> request = builder.build();
		return request.executeRequest();
	}
}
