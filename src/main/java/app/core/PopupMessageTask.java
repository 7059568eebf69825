package app.core;

import com.obverix.muapp.model.main.DialogMsgInfo;

/**
 * Loads the pop-up message the server has for the user after login.
 */
final class PopupMessageTask extends HttpUiTask {

    PopupMessageTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchPopupMessage();
    }

    protected ApiResult<DialogMsgInfo> fetchPopupMessage() {
        String url = ApiUrls.popupMessageLoginActionUrl;
        return new RequestBuilder.Builder<DialogMsgInfo>()
                .setResultType(new TypeReference<ApiResult<DialogMsgInfo>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .build().executeRequest();
    }
}
