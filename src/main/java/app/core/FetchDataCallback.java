/*
 * TypeReference subclass fixing ApiResult<FetchDataResult>; holds a FetchDataTask2 owner.
 */
package app.core;

class FetchDataCallback extends TypeReference<ApiResult<FetchDataResult>> {

    final FetchDataTask2 owner;

    FetchDataCallback(FetchDataTask2 target){
        owner = target;
    }
}
