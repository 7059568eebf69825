/*
 * HTTP task whose run sends a GET to ApiUrls.getOneNetsUrl and returns
 * ApiResult<CardListResponse>, typed through FetchStatusCallback.
 */
package app.core;

final class FetchStatusTask extends HttpUiTask {

	FetchStatusTask(BaseActivity context, RequestCallback callback) {
		super(context, callback);
	}
	
    @Override
    protected Object run() {
		return fetchStatus();
	}
    
    /**
     * Same response type as FetchListTask, but with a different URL and TypeReference.
     */
    protected ApiResult<CardListResponse> fetchStatus() {
		String url = ApiUrls.getOneNetsUrl;
		RequestBuilder<CardListResponse> builder = new RequestBuilder.Builder<CardListResponse>()
				.setResultType(new FetchStatusCallback(this))
				.setMethod(HttpMethod.GET)
				.setUrl(url)
				.build();
		return builder.executeRequest();
	}
    
}
