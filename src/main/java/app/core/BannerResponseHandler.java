package app.core;

import app.core.wB;

/**
 * Created by BannerLoadTask for each request, which passes itself in.
 */
class BannerResponseHandler extends wB<ApiResult<BannerResponse>> {
    final BannerLoadTask task;

    BannerResponseHandler(BannerLoadTask task) {
        this.task = task;
    }
}
