/*
 * Gson type token for ApiResult<OrderListResponse2> that keeps a reference to its FetchBlockTask.
 */
package app.core;

class FetchBlockCallback extends TypeReference<ApiResult<OrderListResponse2>>{
    final FetchBlockTask owner;

    FetchBlockCallback(FetchBlockTask owner){
        super();
        this.owner = owner;
    }
}
