/*
 * UI-bound HTTP task that asks the loan-parameters endpoint for installment options on a cash
 * amount. run sends a GET request with cashInstAmt as a query parameter and returns the resulting
 * ApiResult. CashInstallmentLoader, built with this task, supplies the LoanProductBean result
 * type.
 */
package app.core;

/**
 * 现金分期
 */
final class CashInstallmentTask extends HttpUiTask {

    final String cashInstAmt;

    CashInstallmentTask(BaseActivity activity, RequestCallback listener, String cashInstAmt) {
        super(activity, listener);

        this.cashInstAmt = cashInstAmt;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<LoanProductBean> buildRequest() {
        String urlString = ApiUrls.loanGetParamsUrl;
        CashInstallmentLoader loader = new CashInstallmentLoader(this);
        RequestBuilder<LoanProductBean> builder = new RequestBuilder.Builder<LoanProductBean>()
                .setResultType(loader)
                .setMethod(HttpMethod.GET)
                .setUrl(urlString)
                .addParam("cashInstAmt",cashInstAmt)
                .build();
        return builder.executeRequest();
    }


}
