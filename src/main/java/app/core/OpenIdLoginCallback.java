/*
 * Gson type token for ApiResult<FetchDataResult> that holds the OpenIdLoginTask using it.
 */
package app.core;

class OpenIdLoginCallback extends TypeReference<ApiResult<FetchDataResult>>{
    final OpenIdLoginTask owner;

    OpenIdLoginCallback(OpenIdLoginTask owner){
        super();
        this.owner = owner;
    }
}
