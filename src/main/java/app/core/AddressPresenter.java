package app.core;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;

/**
 * Loads the user's address list; a cached copy is shown first, as in PostRequestTask.
 */
final class AddressPresenter extends HttpUiTask {
    final BaseActivity activity;

    AddressPresenter(BaseActivity context, RequestCallback callback, BaseActivity activity) {
        super(context, callback);
        this.activity = activity;
    }

    @Override
    protected Object run() {
        return fetchAddresses();
    }

    protected ApiResult<AddressList> fetchAddresses() {
        String url = ApiUrls.userAddressListUrl;
        RequestBuilder<AddressList> requester = new RequestBuilder.Builder<AddressList>()
                .setResultType(new AddressListTask(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build();
        deliverCachedData(requester.getCachedResponse(activity));
        return requester.loadCacheOrNetwork(activity);
    }
}
