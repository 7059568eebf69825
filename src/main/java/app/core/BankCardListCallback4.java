package app.core;

/**
 * Type token for parsing ApiResponse<CardListResponse>; keeps its summary task.
 */
class BankCardListCallback4 extends TypeReference<ApiResponse<CardListResponse>> {

    final SummaryTask task;

    BankCardListCallback4(SummaryTask task) {
        this.task = task;
    }
}
