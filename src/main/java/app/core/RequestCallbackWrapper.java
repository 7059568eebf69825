/*
 * Type token for parsing an ApiResult of OrderResponse; it only stores the TokenTask.
 */
package app.core;

class RequestCallbackWrapper extends TypeReference<ApiResult<OrderResponse>> {
    final TokenTask presenter;
    
    RequestCallbackWrapper(TokenTask presenter) {
        this.presenter = presenter;
    }
}
