/*
 * HttpUiTask that POSTs to the cash bonus URL for red packet information, optionally filtered by
 * status, and loads the result from cache or network through the client activity.
 */
package app.core;

import com.obverix.muapp.model.mycenter.RedPacketInfos;

final class RedPacketInfoTask extends HttpUiTask {

	final String status3;
	final BaseActivity client;

	RedPacketInfoTask(final BaseActivity activity,
			final RequestCallback<RedPacketInfos> callback,
			final String status3, BaseActivity client) {
		super(activity, callback);
		this.status3 = status3;
		this.client = client;
	}

	@Override
	protected Object run() {
		return fetchRedPacketInfos();
	}

	protected ApiResult<RedPacketInfos> fetchRedPacketInfos() {
        String url = ApiUrls.myCashBonusUrl;
        RequestBuilder.Builder<RedPacketInfos> builder = new RequestBuilder.Builder<>();
        builder.setResultType(new RedPacketInfoCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url);
		// An empty status3 sends no status and leaves the builder's cache setting alone; any other
		// value, null included, is sent and turns caching off.
		if (!"".equals(status3)) {
            builder.addParam("status", status3);
            builder.setCacheEnabled(false);
		}
        RequestBuilder<RedPacketInfos> httpRequest = builder.build();
        return httpRequest.loadCacheOrNetwork(client);
    }
}
