package app.core;

/**
 * Loads an activity area page from the url the caller names.
 */
final class ActivityAreaTask extends HttpUiTask<ActivityAreaResponse> {
    final String activityId;
    final String url;

    ActivityAreaTask(BaseActivity activity, RequestCallback<ActivityAreaResponse> callback, String activityId, String url) {
        super(activity, callback);
        this.activityId = activityId;
        this.url = url;
    }

    @Override
    protected Object run() {
        return fetchArea();
    }

    protected ApiResult<ActivityAreaResponse> fetchArea() {
        return new RequestBuilder.Builder<ActivityAreaResponse>()
                .setResultType(new TypeReference<ApiResult<ActivityAreaResponse>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("activityId", activityId)
                .build().executeRequest();
    }
}
