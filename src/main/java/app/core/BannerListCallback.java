/*
 * Fixes ApiResult<BannerResponse> in the declared supertype, where reflection can read it, and
 * keeps the creating task.
 */
package app.core;

class BannerListCallback extends TypeReference<ApiResult<BannerResponse>> {

  final BannerListTask task;

  BannerListCallback(BannerListTask task) {
    this.task = task;
  }
}
