package app.core;

/**
 * Posts the feedback form: contact, device IMEI, text and question type; the answer has no data.
 */
final class FeedbackSubmitTask extends HttpUiTask<Void> {
    final String contactWay;
    final String imei;
    final String content;
    final String questionType;

    FeedbackSubmitTask(BaseActivity activity, RequestCallback<Void> callback, String contactWay, String imei,
                       String content, String questionType) {
        super(activity, callback);
        this.contactWay = contactWay;
        this.imei = imei;
        this.content = content;
        this.questionType = questionType;
    }

    @Override
    protected Object run() {
        return submit();
    }

    protected ApiResult<Void> submit() {
        return new RequestBuilder.Builder<Void>()
                .setResultType(new VoidTypeReference())
                .setMethod(HttpMethod.POST)
                .setUrl(ApiUrls.feedbackSubmitUrl)
                .addParam("contactWay", contactWay)
                .addParam("imei", imei)
                .addParam("content", content)
                .addParam("questionType", questionType)
                .build().executeRequest();
    }
}
