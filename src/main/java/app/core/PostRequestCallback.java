package app.core;

/**
 * Result type for PostRequestTask. The response is parsed as ApiResult of AuthListResponse.
 */
class PostRequestCallback extends TypeReference<ApiResult<AuthListResponse>> {
    final PostRequestTask owner;

    PostRequestCallback(PostRequestTask task) {
        owner = task;
    }
}
