package app.core;

/**
 * Asks for the notice to show on the home page. A notice with content goes out as
 * CreditApi.eventCreditUpdate, which the home page shows in a NoticeDialog.
 */
final class NoticeQueryTask extends HttpUiTask<UpdateInfo2> {

    NoticeQueryTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected Object run() {
        return new RequestBuilder.Builder<UpdateInfo2>()
                .setResultType(new TypeReference<ApiResult<UpdateInfo2>>() {})
                .setMethod(HttpMethod.GET)
                .setUrl(ApiUrls.noticeQueryUrl)
                .build().executeRequest();
    }

    @Override
    protected void onNetworkResult(BaseActivity activity, UpdateInfo2 data) {
        EventBus.getInstance().dispatchWithData(CreditApi.eventCreditUpdate, data);
    }
}
