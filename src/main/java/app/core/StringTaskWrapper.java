/*
 * Subclass of TypeReference that fixes ApiResult<String> and holds its FourArgTask.
 */
package app.core;

class StringTaskWrapper extends TypeReference<ApiResult<String>> {
    final FourArgTask task;

    StringTaskWrapper(FourArgTask task) {
        this.task = task;
    }
}
