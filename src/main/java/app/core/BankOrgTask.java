package app.core;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankOrg;

/**
 * Looks up the bank of a card number, like BankOrgTask2 but for the bank manager's BankOrg.
 */
final class BankOrgTask extends HttpUiTask {

    final String cardNo;

    BankOrgTask(BaseActivity context, RequestCallback callback, String cardNo) {
        super(context, callback);
        this.cardNo = cardNo;
    }

    @Override
    protected Object run() {
        return fetchBankOrg();
    }

    protected ApiResult<BankOrg> fetchBankOrg() {
        String url = ApiUrls.bankGetNameUrl;
        return new RequestBuilder.Builder<BankOrg>()
                .setResultType(new TypeReference<ApiResult<BankOrg>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cardNo", cardNo)
                .build()
                .executeRequest();
    }
}
