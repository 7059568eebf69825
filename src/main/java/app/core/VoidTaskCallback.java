package app.core;

/**
 * Keeps a reference to the owning task. All loader behaviour comes from TypeReference.
 */
class VoidTaskCallback extends TypeReference<ApiResult<Void>>{
    final EncryptedPostTask task;

    VoidTaskCallback(EncryptedPostTask task) {
        super();
        this.task=task;
    }
}
