package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;

final class BankCardListRequest extends HttpUiTask {

  String url;

  BankCardListRequest(BaseActivity activity, RequestCallback callback) {
    super(activity, callback);
    // The URL is copied at construction. Later changes to ApiConfig.bankCardsUrl do not affect
    // this request.
    url = ApiConfig.bankCardsUrl;
  }

  @Override
  protected Object run() {
    return createRequest();
  }

  /**
   * Sends a GET whose result is parsed as ApiResult<BankCardLists>.
   */
  protected ApiResult<BankCardLists> createRequest() {
    return new ApiRequest.Builder<BankCardLists>()
        .setResultType(new BankCardListCall(this))
        .setMethod(HttpMethod.GET)
        .setUrl(url)
        .build()
        .executeRequest();
  }
  
}
