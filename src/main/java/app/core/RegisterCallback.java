package app.core;

/**
 * Type token for parsing ApiResponse<FetchDataResult>; keeps its register task.
 */
class RegisterCallback extends TypeReference<ApiResponse<FetchDataResult>> {

    final RegisterTask task;

    RegisterCallback(RegisterTask task) {
        this.task = task;
    }
}
