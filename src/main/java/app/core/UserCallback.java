/*
 * Gson type token for ApiResult<FetchDataResult> that holds the ParentHolderB using it.
 */
package app.core;

class UserCallback extends TypeReference<ApiResult<FetchDataResult>>{
    final ParentHolderB owner;

    UserCallback(ParentHolderB owner){
        super();
        this.owner = owner;
    }
}
