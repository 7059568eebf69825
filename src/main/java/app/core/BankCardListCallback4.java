package app.core;

/**
 * Type token for parsing ApiResult<CardListResponse>; keeps its summary task.
 */
class BankCardListCallback4 extends TypeReference<ApiResult<CardListResponse>> {

    final SummaryTask task;

    BankCardListCallback4(SummaryTask task) {
        this.task = task;
    }
}
