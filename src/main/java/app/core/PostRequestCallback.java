package app.core;

/**
 * Result type for PostRequestTask. The response is parsed as ApiResponse of AuthListResponse.
 */
class PostRequestCallback extends BaseLoader<ApiResponse<AuthListResponse>> {
    final PostRequestTask owner;

    PostRequestCallback(PostRequestTask task) {
        owner = task;
    }
}
