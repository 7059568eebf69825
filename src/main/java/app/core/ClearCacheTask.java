/*
 * Type token for an ApiResult with no payload, kept with its CacheCleaner owner.
 */
package app.core;

class ClearCacheTask extends TypeReference<ApiResult<Void>> {
    final CacheCleaner owner;

    ClearCacheTask(CacheCleaner owner) {
        this.owner = owner;
    }


}
