package app.core;

class RequestCallback3 extends BaseLoader<ApiResult<Void>> {

    /**
     * Reference to the task that created this loader.
     */
    final SubmitPasswordTask owner;

    RequestCallback3(SubmitPasswordTask task) {
        owner = task;
    }
}
