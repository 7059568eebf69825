/*
 * Fixes ApiResult<OrderListResponse> as TypeReference's type argument and stores the creating
 * ClassifyOrderTask.
 */
package app.core;

class CachedValueHolder extends TypeReference<ApiResult<OrderListResponse>> {
    final ClassifyOrderTask owner;

    CachedValueHolder(ClassifyOrderTask classifyOrderTask) {
        owner = classifyOrderTask;
    }
}
