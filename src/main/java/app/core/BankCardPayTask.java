/*
 * Background task that sends the card number and amount as POST parameters to
 * ApiUrls.bankVerifyAmtUrl and returns the request's result, parsed through ProfileVoidTask.
 */
package app.core;

final class BankCardPayTask extends HttpUiTask {
	final String bankCardNo;
	final String payMoney;
	
	
	
	BankCardPayTask(BaseActivity activity,RequestCallback callback, String bankCardNo, String payMoney) {
		super(activity, callback);
		this.bankCardNo = bankCardNo;
		this.payMoney = payMoney;
	}
	
	@Override
	protected Object run() {
		return buildRequest();
	}
	
	protected ApiResult<Void> buildRequest() {
		String url = ApiUrls.bankVerifyAmtUrl;
		return new RequestBuilder.Builder<Void>().setResultType(new ProfileVoidTask(this)).setMethod(HttpMethod.POST).setUrl(url)
				.addParam("bankCardNo", bankCardNo)
				.addParam("payMoney", payMoney)
				.build().executeRequest();
	}
}
