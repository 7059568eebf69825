/*
 * HTTP task whose run sends a GET to ApiUrls.bankNeedVerifyAmtListUrl and returns
 * ApiResult<CardListResponse>.
 */
package app.core;

final class FetchListTask extends HttpUiTask {

	FetchListTask (BaseActivity context, RequestCallback callback) {
		super(context, callback);
	}
	
    @Override
    protected Object run() {
		return fetchList();
	}

	protected ApiResult<CardListResponse> fetchList() {
		String url = ApiUrls.bankNeedVerifyAmtListUrl;
		// The result type here comes from a ProfileTask built around this task.
		RequestBuilder<CardListResponse> builder = new RequestBuilder.Builder<CardListResponse>()
				.setResultType(new ProfileTask(this))
				.setMethod(HttpMethod.GET)
				.setUrl(url).build();
		return builder.executeRequest();
	}
}
