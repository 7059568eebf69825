/*
 * TypeReference subclass fixing ApiResult<CardListResponse>; holds a DetailsTask owner.
 */
package app.core;

class FetchListCallback extends TypeReference<ApiResult<CardListResponse>> {

    final DetailsTask owner;

    FetchListCallback(DetailsTask target){
        owner = target;
    }
}
