package app.core;

class OwnerCallback extends TypeReference<ApiResult<Void>> {

    /**
     * Reference to the task that created this loader.
     */
    final SubmitPasswordTask owner;

    OwnerCallback(SubmitPasswordTask task) {
        owner = task;
    }
}
