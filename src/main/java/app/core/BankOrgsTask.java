package app.core;

import com.obverix.muapp.model.mycenter.settings.BankOrgs;

/**
 * Loads the banks allowed for a security function ("changeMobile" or "restTradePassword").
 */
final class BankOrgsTask extends HttpUiTask<BankOrgs> {

    final String function;

    BankOrgsTask(BaseActivity context, RequestCallback<BankOrgs> callback, String function) {
        super(context, callback);
        this.function = function;
    }

    @Override
    protected Object run() {
        return fetchBankOrgs();
    }

    protected ApiResult<BankOrgs> fetchBankOrgs() {
        String url = ApiUrls.bankGetOrgsUrl;
        return new RequestBuilder.Builder<BankOrgs>()
                .setResultType(new TypeReference<ApiResult<BankOrgs>>() {})
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("function", function)
                .build()
                .executeRequest();
    }
}
