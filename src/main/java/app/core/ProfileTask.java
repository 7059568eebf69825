package app.core;

/**
 * Type token for the CardListResponse answer of FetchListTask, which is kept as owner.
 */
class ProfileTask extends TypeReference<ApiResult<CardListResponse>> {

    final FetchListTask owner;

    ProfileTask(FetchListTask owner) {
        this.owner = owner;
    }
}
