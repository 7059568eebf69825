package app.core;

/**
 * Type token for parsing ApiResponse<CreditAuthResult>; keeps its signed task.
 */
class SignedRequestCallback extends TypeReference<ApiResponse<CreditAuthResult>> {

    final SignedRequestTask task;

    SignedRequestCallback(SignedRequestTask task) {
        this.task = task;
    }
}
