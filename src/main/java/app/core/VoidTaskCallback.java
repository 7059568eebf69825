package app.core;

/**
 * Keeps a reference to the owning task. All loader behaviour comes from BaseLoader.
 */
class VoidTaskCallback extends BaseLoader<ApiResponse<Void>>{
    final EncryptedPostTask task;

    VoidTaskCallback(EncryptedPostTask task) {
        super();
        this.task=task;
    }
}
