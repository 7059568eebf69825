/*
 * Saves a successful splash banner reply through SplashManager, and ignores error responses and
 * exceptions.
 */
package app.core;

final class SplashCallback implements RequestCallback {
  @Override
  public void onSuccess(BaseActivity activity, Object data) {
    // The cast expects a BannerResponse. A null payload reaches saveSplashResponse and wipes the
    // splash table and image directory.
    handleSplashResponse(activity, (BannerResponse) data);
  }

  public void handleSplashResponse(BaseActivity activity, BannerResponse result) {
    SplashManager.saveSplashResponse(result);
  }

  @Override
  public void onResponse(BaseActivity activity, ErrorInfo error) {

  }

  @Override
  public void onError(BaseActivity activity, Throwable e) {

  }
}
