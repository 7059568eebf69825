/*
 * Gson type token for ApiResult<String> that holds the ParentHolder using it.
 */
package app.core;

class StringResponseCallback extends TypeReference<ApiResult<String>>{
    final ParentHolder owner;

    StringResponseCallback(ParentHolder owner){
        super();
        this.owner = owner;
    }
}
