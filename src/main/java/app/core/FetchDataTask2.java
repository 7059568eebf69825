/*
 * HTTP task whose run sends a GET to ApiUrls.sessionInfoUrl and returns
 * ApiResult<FetchDataResult>.
 */
package app.core;

final class FetchDataTask2 extends HttpUiTask {

	FetchDataTask2(BaseActivity context, RequestCallback callback) {
		super(context, callback);
	}
	
    @Override
    public Object run() {
		return fetchData();
	}

	public ApiResult<FetchDataResult> fetchData() {
		String url = ApiUrls.sessionInfoUrl;
		RequestBuilder<FetchDataResult> builder2 = new RequestBuilder.Builder<FetchDataResult>()
				.setResultType(new FetchDataCallback(this))
				.setMethod(HttpMethod.GET)
				.setUrl(url).build();
		// Runs the request directly; no cache setting is chosen here.
		return builder2.executeRequest();
	}
}
