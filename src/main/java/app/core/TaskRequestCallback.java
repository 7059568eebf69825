package app.core;

/**
 * Result type for HotWordRequest. The response is parsed as ApiResult of HotWordResponse.
 */
class TaskRequestCallback extends TypeReference<ApiResult<HotWordResponse>> {
    final HotWordRequest owner;

    TaskRequestCallback(HotWordRequest task) {
        owner = task;
    }
}
