/*
 * Subclass of TypeReference that fixes ApiResult<Void> and holds its SetPasswordTask.
 */
package app.core;

class VoidTaskWrapper extends TypeReference<ApiResult<Void>> {
    final SetPasswordTask task;

    VoidTaskWrapper(SetPasswordTask task) {
        this.task = task;
    }
}
