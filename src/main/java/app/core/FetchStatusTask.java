package app.core;

final class FetchStatusTask extends ApiTask {

	FetchStatusTask(BaseActivity context, ResultCallback2 callback) {
		super(context, callback);
	}
	
    @Override
    protected Object run() {
		return fetchStatus();
	}
    
    /**
     * Builds a GET to getOneNetsUrl and returns the response from executeRequest.
     */
    protected ApiResponse<CardListResponse> fetchStatus() {
		String url = ApiUrls.getOneNetsUrl;
		RequestBuilder<CardListResponse> builder = new RequestBuilder.Builder<>()
				.setResultType(new FetchStatusCallback(this))
				.setMethod(HttpMethod.GET)
				.setUrl(url)
				.build();
		return builder.executeRequest();
	}
    
}
