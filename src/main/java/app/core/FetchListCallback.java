package app.core;

/**
 * Loader for card list responses, tied to the DetailsTask that creates it.
 */
class FetchListCallback extends BaseLoader<ApiResponse<CardListResponse>> {

    final DetailsTask owner;

    FetchListCallback(DetailsTask target){
        owner = target;
    }
}
