package app.core;

/**
 * Pays an overpaid balance out to a bank card after the trade password.
 */
final class OverflowPaymentTask extends HttpUiTask {
    final String cashOverPayAmt;
    final String cardId;
    final PasswordEditText tradePassword;

    OverflowPaymentTask(BaseActivity activity, RequestCallback callback, String cashOverPayAmt, String cardId,
                        PasswordEditText tradePassword) {
        super(activity, callback);
        this.cashOverPayAmt = cashOverPayAmt;
        this.cardId = cardId;
        this.tradePassword = tradePassword;
    }

    @Override
    protected Object run() {
        return applyPayment();
    }

    protected ApiResult<LoanResultResponse> applyPayment() {
        PasswordEditText.resetKeyCache();
        String password = tradePassword.getSecret();
        String url = ApiUrls.loanOverPayApplyNewProcessUrl;
        return new RequestBuilder.Builder<LoanResultResponse>()
                .setResultType(new TypeReference<ApiResult<LoanResultResponse>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cashOverPayAmt", cashOverPayAmt)
                .addParam("cardId", cardId)
                .addParam("password", password)
                .addParam("passwordEncryptType", "01")
                .build().executeRequest();
    }
}
