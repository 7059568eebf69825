package app.core;

/**
 * Type token for parsing ApiResponse<OrderListResponse>; keeps its merchant task.
 */
class MerchantOrderCallback extends TypeReference<ApiResponse<OrderListResponse>> {

    final MerchantOrderTask task;


    MerchantOrderCallback(MerchantOrderTask task) {
        this.task = task;
    }
}
