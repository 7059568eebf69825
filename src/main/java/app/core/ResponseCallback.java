package app.core;

/**
 * Holds the task it was made for and adds nothing over BaseLoader.
 */
class ResponseCallback extends BaseLoader<ApiResponse<CityData>> {
    final DetailFetchTask outer;

    ResponseCallback(final DetailFetchTask task) {
        super();
        this.outer = task;
    }
}
