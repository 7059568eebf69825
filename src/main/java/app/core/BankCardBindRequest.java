/*
 * Sends a user's name, card ID, card number, ID number and mobile number as request parameters to
 * the trade-password reset bank-card check endpoint. The response carries no typed payload. The
 * five values are fixed at construction, and the request is built and executed when the task's run
 * method is called.
 */
package app.core;

final class BankCardBindRequest extends HttpUiTask {
  
  final String name;
  final String cardId;
  final String cardNo;
  final String idNo; 
  final String mobile; 
  
  BankCardBindRequest(BaseActivity context, RequestCallback callback, String name, String cardId, String cardNo, String idNo, String mobile) {
    super(context, callback);
    this.name = name;
    this.cardId = cardId;
    this.cardNo = cardNo;
    this.idNo = idNo;
    this.mobile = mobile;
  }

  @Override
  protected Object run() {
    return createRequest();
  }

  protected ApiResult<Void> createRequest() {
    // The endpoint is ApiUrls.tradePasswordResetVerifyBankCardUrl, read when the request is
    // built.
    String url = ApiUrls.tradePasswordResetVerifyBankCardUrl;   
    // The Void type reference makes the returned ApiResult carry no typed payload.
    return new RequestBuilder.Builder<Void>()
        .setResultType(new VoidTypeReference())
        .setMethod(HttpMethod.POST)
        .addParam("name", name)
        .addParam("cardId", cardId)
        .addParam("cardNo", cardNo)
        .addParam("idNo", idNo)
        .addParam("mobile", mobile)
        .setUrl(url)
        .build()
        .executeRequest();
  }
}
