/*
 * GETs ApiUrls.feedbackQuestionTypeListUrl with no parameters and returns the result as
 * ApiResult<QuestionItem>, with ResultTypeRef supplying that type.
 */
package app.core;

final class FetchDataTask extends HttpUiTask {

  FetchDataTask(BaseActivity context, RequestCallback callback) {
    super(context, callback);
  }

  @Override
  protected Object run() {
    return performRequest();
  }

  protected ApiResult<QuestionItem> performRequest() {
    String url = ApiUrls.feedbackQuestionTypeListUrl;
    return new RequestBuilder.Builder<QuestionItem>()
        .setResultType(new ResultTypeRef(this))
        .setMethod(HttpMethod.GET)
        .setUrl(url)
        .build().executeRequest();
  }
}
