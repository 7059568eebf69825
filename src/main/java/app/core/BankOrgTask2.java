package app.core;

import com.obverix.muapp.model.mycenter.settings.BankOrg;

final class BankOrgTask2 extends HttpUiTask {

    final String cardNo;
    String url = ApiUrls.bankGetNameUrl;

    BankOrgTask2(BaseActivity context, RequestCallback callback, final String cardNo) {
        super(context, callback);
        this.cardNo = cardNo;
    }

    @Override
    protected Object run() {
        return fetchBankOrg();
    }

    /**
     * url comes from ApiUrls.bankGetNameUrl at construction. The card number is posted as the
     * cardNo parameter, and the result is returned directly from run().
     */
    protected ApiResult<BankOrg> fetchBankOrg(){
        return new RequestBuilder.Builder<BankOrg>()
                .setResultType(new TypeReference<ApiResult<BankOrg>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cardNo",cardNo)
                .build()
                .executeRequest();
    }
}
