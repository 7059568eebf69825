package app.core;

import app.core.wB;

/**
 * Keeps the owner it was created for. The response type is fixed to
 * ApiResponse<LoanRepaymentTypes>.
 */
class ResponseTask extends wB<ApiResponse<LoanRepaymentTypes>> {
    final ResponseOwner owner;

    ResponseTask(ResponseOwner owner) {
        this.owner = owner;
    }
}
