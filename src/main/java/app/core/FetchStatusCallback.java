package app.core;

class FetchStatusCallback extends BaseLoader<ApiResponse<CardListResponse>> {

    final FetchStatusTask owner;

    /**
     * Loader for card list responses, tied to the FetchStatusTask that creates it.
     */
    FetchStatusCallback(FetchStatusTask target){
       owner = target;
    }
}
