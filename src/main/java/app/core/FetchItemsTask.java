/*
 * HTTP task whose run sends a GET to ApiUrls.loanOverPayAmtQueryUrl and returns
 * ApiResult<CashOverPayBean>.
 */
package app.core;

final class FetchItemsTask extends HttpUiTask {

	FetchItemsTask(BaseActivity context, RequestCallback callback) {
		super(context, callback);
	}
	
    @Override
    protected Object run() {
		return fetchItems();
    }
	
	protected ApiResult<CashOverPayBean> fetchItems() {
		String url = ApiUrls.loanOverPayAmtQueryUrl;
		// The result type is given by an ObjectTaskWrapper built around this task, not by a
		// dedicated TypeReference subclass.
		RequestBuilder<CashOverPayBean> builder = new RequestBuilder.Builder<CashOverPayBean>()
				.setResultType(new ObjectTaskWrapper(this))
				.setMethod(HttpMethod.GET).setUrl(url).build();
		return builder.executeRequest();
	}
}
