package app.core;

/**
 * Type token for parsing ApiResult<CreditAuthResult>; keeps its signed task.
 */
class SignedRequestCallback extends TypeReference<ApiResult<CreditAuthResult>> {

    final SignedRequestTask task;

    SignedRequestCallback(SignedRequestTask task) {
        this.task = task;
    }
}
