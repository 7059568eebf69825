package app.core;

/**
 * Type token for parsing ApiResult<FetchDataResult>; keeps its register task.
 */
class RegisterCallback extends TypeReference<ApiResult<FetchDataResult>> {

    final RegisterTask task;

    RegisterCallback(RegisterTask task) {
        this.task = task;
    }
}
