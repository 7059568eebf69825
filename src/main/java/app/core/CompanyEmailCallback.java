package app.core;

/**
 * Result-type holder for the email-code request. It only keeps a reference to its task.
 */
class CompanyEmailCallback extends BaseLoader<ApiResult<Void>> {

    final CompanyEmailTask task;

    CompanyEmailCallback(CompanyEmailTask task) {
        this.task = task;
    }
}
