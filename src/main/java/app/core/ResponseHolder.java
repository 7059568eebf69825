package app.core;

import app.core.wB;

/**
 * Keeps the BannerFetchTask that created it reachable as owner.
 */
class ResponseHolder extends wB<ApiResult<BannerResponse2>> {

    final BannerFetchTask owner;

    ResponseHolder(BannerFetchTask owner) {
        this.owner = owner;
    }

}
