/*
 * TypeReference subclass fixing ApiResult<CardListResponse>; holds a FetchStatusTask owner.
 */
package app.core;

class FetchStatusCallback extends TypeReference<ApiResult<CardListResponse>> {

    final FetchStatusTask owner;

    FetchStatusCallback(FetchStatusTask target){
       owner = target;
    }
}
