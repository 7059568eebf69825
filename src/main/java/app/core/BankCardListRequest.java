package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;

final class BankCardListRequest extends HttpUiTask {

  String url;

  BankCardListRequest(BaseActivity activity, RequestCallback callback) {
    super(activity, callback);
    // The URL is copied at construction. Later changes to ApiUrls.bankCardsUrl do not affect
    // this request.
    url = ApiUrls.bankCardsUrl;
  }

  @Override
  protected Object run() {
    return createRequest();
  }

  /**
   * Sends a GET whose result is parsed as ApiResult<BankCardLists>.
   */
  protected ApiResult<BankCardLists> createRequest() {
    return new RequestBuilder.Builder<BankCardLists>()
        .setResultType(new BankCardListCall(this))
        .setMethod(HttpMethod.GET)
        .setUrl(url)
        .build()
        .executeRequest();
  }
  
}
