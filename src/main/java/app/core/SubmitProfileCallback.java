/*
 * Fixes ApiResult<Void> in the declared supertype for reflection and keeps the creating task.
 */
package app.core;

class SubmitProfileCallback extends TypeReference<ApiResult<Void>> {

  final SubmitProfileTask task;

  SubmitProfileCallback(SubmitProfileTask task) {
    this.task = task;
  }
}
