/*
 * Gson type token for ApiResult<CreditResponse> that holds the QueryRequestTask using it.
 */
package app.core;

class ListResponseCallback extends TypeReference<ApiResult<CreditResponse>>{
    final QueryRequestTask owner;

    ListResponseCallback(QueryRequestTask owner){
        super();
        this.owner = owner;
    }
}
