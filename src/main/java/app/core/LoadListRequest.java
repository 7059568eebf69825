/*
 * Typed response descriptor for ApiResult<CreditData> that keeps a reference to its
 * ConfigLoadTask.
 */
package app.core;

class LoadListRequest extends TypeReference<ApiResult<CreditData>> {
  final ConfigLoadTask task;

  LoadListRequest(ConfigLoadTask task) {
    super();
    this.task = task;
  }
}
