/*
 * Type token for ApiResult<SectionListResponse2>, created for a ProductFetchTask; it keeps the
 * owner and adds no behavior.
 */
package app.core;

class ResponseCallbackA extends TypeReference<ApiResult<SectionListResponse2>> {
    final ProductFetchTask owner;

    ResponseCallbackA(ProductFetchTask owner) {
        this.owner = owner;
    }
}
