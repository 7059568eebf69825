/*
 * Fixes ApiResult<ProfileResponse> in the declared supertype for reflection and keeps the creating
 * task.
 */
package app.core;

class FetchProfileCallback extends TypeReference<ApiResult<ProfileResponse>> {

  final FetchProfileTask task;

  FetchProfileCallback(FetchProfileTask task) {
    this.task = task;
  }
}
