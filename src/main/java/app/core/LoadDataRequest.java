/*
 * Typed response descriptor for ApiResult<VerifyResponse> that keeps a reference to its
 * SubmitPaymentResultTask.
 */
package app.core;

class LoadDataRequest
  extends TypeReference<ApiResult<VerifyResponse>>
{
  final SubmitPaymentResultTask task;

  LoadDataRequest(SubmitPaymentResultTask task) {
    super();
    this.task = task;
  }
}
