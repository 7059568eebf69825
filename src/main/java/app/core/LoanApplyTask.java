/*
 * Submits a loan application as a POST to the loan-apply endpoint; run builds the request from the
 * supplied LoanApplyParameters, executes it and returns an ApiResult of LoanApplyResponse. Before
 * reading the parameters it writes a fixed bank code and the secret from the SecretSource into
 * them, so the caller's parameters object is changed.
 */
package app.core;

import com.obverix.muapp.model.lending.bean.LoanApplyParameters;

final class LoanApplyTask extends HttpUiTask {
    final LoanApplyParameters loanParameters;
    final SecretSource passwordSource;

    LoanApplyTask(BaseActivity activity, RequestCallback callback,
                  LoanApplyParameters parameters, SecretSource passwordSource) {
        super(activity, callback);
        loanParameters = parameters;
        this.passwordSource = passwordSource;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<LoanApplyResponse> buildRequest() {
        String url = ApiUrls.loanApplyNewProcessUrl;
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        loanParameters.setBankCode("01");
        loanParameters.setPassword(passwordSource.getSecret());
        // The anonymous subclass keeps the generic ApiResult<LoanApplyResponse> type in its
        // superclass signature, where it can be read at runtime.
        builder.setResultType(new TypeReference<ApiResult<LoanApplyResponse>>() {});
        builder.setMethod(HttpMethod.POST); // POST
        builder.setUrl(url);
        // Keys and getters pair exactly as written; passwordEncryptType, for example, carries the
        // "01" stored as the bank code above, and password carries the secret fetched above.
        builder.addParam("awardAmt", loanParameters.getAwardAmt());
        builder.addParam("awardName", loanParameters.getLoanAmount());
        builder.addParam("awardNo", loanParameters.getTotalInstFeeAmt());
        builder.addParam("awardType", loanParameters.getServiceFeeAmt());
        builder.addParam("cardId", loanParameters.getCardId());
        builder.addParam("cashInstAmt", loanParameters.getCashInstAmt());
        builder.addParam("loanPeriod", loanParameters.getLoanPeriod());
        builder.addParam("loanPurose", loanParameters.getBeforeRate());
        builder.addParam("password", loanParameters.getPassword());
        builder.addParam("passwordEncryptType", loanParameters.getBankCode());
        builder.addParam("reduceCnt", loanParameters.getLoanTerm());
        builder.addParam("reduceSeq", loanParameters.getChannelFeeAmt());
        builder.addParam("reduceUnit", loanParameters.getMobileNo());
        builder.addParam("repayType", loanParameters.getRepayType());

        return builder.build().executeRequest(); //发送请求
    }
}
