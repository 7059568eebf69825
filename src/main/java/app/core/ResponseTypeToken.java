/*
 * Type token fixed to ApiResult<Void>; RequestBuilder uses it to parse every field except data.
 */
package app.core;

/**
 * 获取TypeReference中泛型类型Type
 */
class ResponseTypeToken extends TypeReference<ApiResult<Void>> {

    final RequestBuilder apiRequest;

    ResponseTypeToken(RequestBuilder apiRequest) {
        this.apiRequest = apiRequest;
    }
}
