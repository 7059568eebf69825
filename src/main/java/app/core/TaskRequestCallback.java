package app.core;

/**
 * Result type for HotWordRequest. The response is parsed as ApiResponse of HotWordResponse.
 */
class TaskRequestCallback extends BaseLoader<ApiResponse<HotWordResponse>> {
    final HotWordRequest owner;

    TaskRequestCallback(HotWordRequest task) {
        owner = task;
    }
}
