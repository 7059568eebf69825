package app.core;

/**
 * Type token for parsing ApiResponse<MerchantListResponse>; keeps its query task.
 */
class UserInfoCallback4 extends TypeReference<ApiResponse<MerchantListResponse>> {

    final MerchantQueryTask task;

    UserInfoCallback4(MerchantQueryTask task) {
        this.task = task;
    }
}
