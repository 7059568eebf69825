/*
 * Gson type token for ApiResult<SectionListResponse> that holds the FetchSectionListTask using it.
 */
package app.core;

class ApiResultCallback extends TypeReference<ApiResult<SectionListResponse>>{
    final FetchSectionListTask owner;

    ApiResultCallback(FetchSectionListTask owner){
        super();
        this.owner = owner;
    }
}
