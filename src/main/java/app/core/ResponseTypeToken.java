package app.core;

/**
 * 获取BaseLoader中泛型类型Type
 */
class ResponseTypeToken extends BaseLoader<ApiResponse<Void>> {

    final RequestBuilder apiRequest;

    ResponseTypeToken(RequestBuilder apiRequest) {
        this.apiRequest = apiRequest;
    }
}
