/*
 * Fixes ApiResult<Void> in the declared supertype for reflection and keeps the creating task.
 */
package app.core;

class CompanyEmailCallback extends TypeReference<ApiResult<Void>> {

    final CompanyEmailTask task;

    CompanyEmailCallback(CompanyEmailTask task) {
        this.task = task;
    }
}
