package app.core;

/**
 * Type token for parsing ApiResult<MerchantListResponse>; keeps its query task.
 */
class UserInfoCallback4 extends TypeReference<ApiResult<MerchantListResponse>> {

    final MerchantQueryTask task;

    UserInfoCallback4(MerchantQueryTask task) {
        this.task = task;
    }
}
