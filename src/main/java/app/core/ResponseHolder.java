/*
 * Subclasses TypeReference with ApiResult<BannerResponse2> as its type argument, keeping its
 * BannerFetchTask owner.
 */
package app.core;

import app.core.TypeReference;

class ResponseHolder extends TypeReference<ApiResult<BannerResponse2>> {

    final BannerFetchTask owner;

    ResponseHolder(BannerFetchTask owner) {
        this.owner = owner;
    }

}
