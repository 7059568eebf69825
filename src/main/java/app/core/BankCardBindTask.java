/*
 * Sends a POST request to the URL held in ApiUrls.mobileChangeVerifyBankCardUrl, carrying five
 * form values: card id, card number, ID number, mobile number and holder name. The result type is
 * a VoidResultHandler built on this task. The constructor only stores the five values. run() hands
 * off to createRequest(), which builds and executes the request and returns its ApiResult as the
 * task result.
 */
package app.core;

final class BankCardBindTask extends HttpUiTask {

    final String cardId;
    final String cardNo;
    final String idNo;
    final String mobile;
    final String name;

    BankCardBindTask(BaseActivity activity,RequestCallback uiCallback,String cardId, String cardNo, String idNo, String mobile, String name) {
        super(activity, uiCallback);
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.idNo = idNo;
        this.mobile = mobile;
        this.name = name;
    }

    @Override
    protected Object run() {
        return createRequest();
    }
    protected ApiResult<Void> createRequest() {
        String url = ApiUrls.mobileChangeVerifyBankCardUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new VoidResultHandler(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cardId", cardId)
                .addParam("cardNo", cardNo)
                .addParam("idNo",idNo)
                .addParam("mobile", mobile)
                .addParam("name",name)
                .build()
                .executeRequest();
    }
}
