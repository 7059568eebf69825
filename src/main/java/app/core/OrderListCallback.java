package app.core;

/**
 * Type token for parsing ApiResponse<CreditAuthParams>; keeps its order list task.
 */
class OrderListCallback extends TypeReference<ApiResponse<CreditAuthParams>> {

    final OrderListTask task;

    OrderListCallback(OrderListTask task) {
        this.task = task;
    }
}
