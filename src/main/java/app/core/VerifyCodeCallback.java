/*
 * Fixes ApiResult<Void> in the declared supertype for reflection and keeps the creating task.
 */
package app.core;

class VerifyCodeCallback extends TypeReference<ApiResult<Void>> {

    final VerifyEmailCodeTask task;

    VerifyCodeCallback(VerifyEmailCodeTask task) {
        this.task = task;
    }
}
