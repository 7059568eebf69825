package app.core;

/**
 * Keeps a reference to the task that created it.
 */
class ModelTaskWrapper extends BaseLoader<ApiResult<CalculateResponse>> {
    final LoanRequestTask task;

    ModelTaskWrapper(LoanRequestTask task) {
        this.task = task;
    }
}
