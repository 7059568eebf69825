/*
 * Type token telling the request builder to parse ApiResult<BannerResponse>.
 */
package app.core;

import app.core.TypeReference;

class BannerResponseHandler extends TypeReference<ApiResult<BannerResponse>> {
    final BannerLoadTask task;

    BannerResponseHandler(BannerLoadTask task) {
        this.task = task;
    }
}
