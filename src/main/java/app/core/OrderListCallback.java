package app.core;

/**
 * Type token for parsing ApiResult<CreditAuthParams>; keeps its order list task.
 */
class OrderListCallback extends TypeReference<ApiResult<CreditAuthParams>> {

    final OrderListTask task;

    OrderListCallback(OrderListTask task) {
        this.task = task;
    }
}
