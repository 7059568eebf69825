/*
 * Subclass of TypeReference that fixes ApiResult<CashOverPayBean> and holds its FetchItemsTask.
 */
package app.core;

class ObjectTaskWrapper extends TypeReference<ApiResult<CashOverPayBean>> {
    final FetchItemsTask task;

    ObjectTaskWrapper(FetchItemsTask task) {
        this.task = task;
    }
}
