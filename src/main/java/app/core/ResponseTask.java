package app.core;

import app.core.TypeReference;

/**
 * Keeps the owner it was created for. The response type is fixed to
 * ApiResult<LoanRepaymentTypes>.
 */
class ResponseTask extends TypeReference<ApiResult<LoanRepaymentTypes>> {
    final ResponseOwner owner;

    ResponseTask(ResponseOwner owner) {
        this.owner = owner;
    }
}
