package app.core;

/**
 * Fixes the generic type ApiResult<CreditApplyInfo> and keeps the owning MaxCreditTask.
 */
class ProductTaskHolder extends
    TypeReference<ApiResult<CreditApplyInfo>> {
    final MaxCreditTask owner;

    ProductTaskHolder(MaxCreditTask task) {
        super();
        owner = task;
    }
}
