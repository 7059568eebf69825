package app.core;

/**
 * Fixes the generic type ApiResult<CreditApplyInfo> and keeps the owning CountTask.
 */
class ProductTaskHolder extends
    TypeReference<ApiResult<CreditApplyInfo>> {
    final CountTask owner;

    ProductTaskHolder(CountTask task) {
        super();
        owner = task;
    }
}
