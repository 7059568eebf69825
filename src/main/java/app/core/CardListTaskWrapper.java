/*
 * Subclass of TypeReference that fixes the result type ApiResult<CardListResult> and holds its
 * CardListTask.
 */
package app.core;

class SkuTaskWrapper extends TypeReference<ApiResult<CardListResult>> {
    final CardListTask task;

    SkuTaskWrapper(CardListTask task) {
        this.task = task;
    }
}
