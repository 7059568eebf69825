/*
 * Subclass of TypeReference that fixes ApiResult<CalculateResponse> and holds its LoanRequestTask.
 */
package app.core;

class ModelTaskWrapper extends TypeReference<ApiResult<CalculateResponse>> {
    final LoanRequestTask task;

    ModelTaskWrapper(LoanRequestTask task) {
        this.task = task;
    }
}
