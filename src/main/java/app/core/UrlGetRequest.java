/*
 * Sends a GET to a caller-supplied URL and returns an ApiResult with no typed payload. The URL is
 * fixed at construction, and the request runs when the task's run method is called.
 */
package app.core;

final class UrlGetRequest extends HttpUiTask {
  
  final String url;
  
  UrlGetRequest(BaseActivity context, RequestCallback callback, String url) {
    super(context, callback);
    this.url = url;
  }

  @Override
  protected Object run() {
    return createRequest();
  }

  protected ApiResult<Void> createRequest() {
    return new RequestBuilder.Builder<Void>()
        .setResultType(new VoidTypeReference())
        .setMethod(HttpMethod.GET)
        .setUrl(url)
        .build()
        .executeRequest();
  }
}
