/*
 * HTTP task that POSTs a loan application to ApiUrls.loanApplyUrl, built from a positional params
 * array plus the secret read from a PasswordEditText, and returns ApiResult<CalculateResponse>.
 */
package app.core;

final class LoanRequestTask extends HttpUiTask {

	/**
	 * Positional fields: indexes 0 to 3 and 5 are always sent, 4, 6, 7 and 9 go together, 10 to 12
	 * go together, and 8 goes alone, so the array needs at least 13 entries.
	 */
	final String[] params;
	final PasswordEditText credentials;

	LoanRequestTask(BaseActivity context, RequestCallback callback, String[] params, PasswordEditText credentials) {
		super(context, callback);
		this.params = params;
		this.credentials = credentials;
	}
	
    @Override
    protected Object run() {
		return buildLoanRequest();
	}
    
    protected ApiResult<CalculateResponse> buildLoanRequest() {
		String url = ApiUrls.loanApplyUrl;

		RequestBuilder.Builder builder = new RequestBuilder.Builder<>();
		RequestBuilder.Builder clazz = builder.setResultType(new ModelTaskWrapper(this)).setMethod(HttpMethod.POST).setUrl(url);
		clazz.addParam("cashInstAmt", params[0]);
		clazz.addParam("loanPurose", params[1]);
		clazz.addParam("loanPeriod", params[2]);
		clazz.addParam("cardId", params[3]);
		// The password is read from the field when the request is built, not carried in params.
		String password = credentials.getSecret();
		clazz.addParam("password", password);
		clazz.addParam("passwordEncryptType", "01");
		clazz.addParam("dynamicCode", params[5]);

		// The four award fields are sent only when params[4] is not the empty string.
		if (!"".equals(params[4])) {
			clazz.addParam("awardNo", params[4]);
			clazz.addParam("awardAmt", params[6]);
			clazz.addParam("awardType", params[7]);
			clazz.addParam("awardName", params[9]);
		}

		// The reduce fields are sent only as a set: all three must be non-null and non-empty,
		// otherwise none is added.
		if (null != params[10] && !"".equals(params[10]) && null != params[11] && !"".equals(params[11]) && null != params[12] && !"".equals(params[12])) {
			clazz.addParam("reduceCnt", params[10]);
			clazz.addParam("reduceSeq", params[11]);
			clazz.addParam("reduceUnit", params[12]);
		}
		if (null != params[8] && !"".equals(params[8])) {
			clazz.addParam("repayType", params[8]);
		}
		RequestBuilder<CalculateResponse> builder2 = clazz.build();
		return builder2.executeRequest();
	}
}
