package app.core;

/**
 * Type token for parsing ApiResult<OrderListResponse>; keeps its merchant task.
 */
class MerchantOrderCallback extends TypeReference<ApiResult<OrderListResponse>> {

    final MerchantOrderTask task;


    MerchantOrderCallback(MerchantOrderTask task) {
        this.task = task;
    }
}
