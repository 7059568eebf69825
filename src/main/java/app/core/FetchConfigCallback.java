/*
 * TypeReference subclass fixing ApiResult<OneNetConfig>; holds a FetchConfigTask owner.
 */
package app.core;

class FetchConfigCallback extends TypeReference<ApiResult<OneNetConfig>> {

    final FetchConfigTask owner;

    FetchConfigCallback(FetchConfigTask target) {
        owner = target;
    }
}
