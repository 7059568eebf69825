/*
 * Checks a bank card with a POST to the card-check URL when the task runs, and parses the reply as
 * ApiResult<BankSendConfig>.
 */
package app.core;

final class BankAuthRequestTask extends HttpUiTask {

    BankAuthRequestTask(BaseActivity activity, RequestCallback requestCallback, String[] params) {
        super(activity, requestCallback);
        this.params = params;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    /**
     * Needs at least six entries, in this order: card number, name, mobile, ID number, org code
     * and org name. With fewer, buildRequest throws ArrayIndexOutOfBoundsException.
     */
    final String[] params;

    protected ApiResult<BankSendConfig> buildRequest() {

        String url = ApiUrls.bankCheckCardUrl;

        RequestBuilder.Builder<BankSendConfig> builder = new RequestBuilder.Builder<BankSendConfig>();
        builder.setResultType(new BankAuthRequestCallback(this));

        builder.addParam("cardNo", params[0]);
        builder.addParam("mobile", params[2]);
        builder.addParam("orgCode", params[4]);
        builder.addParam("orgName", params[5]);
        builder.addParam("idNo", params[3]);
        builder.addParam("name", params[1]);

        builder.setMethod(HttpMethod.POST).setUrl(url);

        return builder.build().executeRequest();
    }

}
