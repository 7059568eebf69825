package app.core;

/**
 * Holds the task it was made for and adds nothing over TypeReference.
 */
class ResponseCallback extends TypeReference<ApiResult<CityData>> {
    final DetailFetchTask outer;

    ResponseCallback(final DetailFetchTask task) {
        super();
        this.outer = task;
    }
}
