/*
 * Handles the outcome of a splash image download. On success it records splash data through
 * SplashManager.storeSplashFields, using the storage, banner config and image path given at
 * construction. On failure it logs the path, the URL and the message.
 */
package app.core;

final class SplashImageCallback extends TypedCallback<String> {

  final String imagePath;
  final String imageUrl;
  final Storage handler;
  final BannerItem config;

  SplashImageCallback(
      String imagePath,
      String imageUrl,
      Storage handler,
      BannerItem config) {
    this.imagePath = imagePath;
    this.imageUrl = imageUrl;
    this.handler = handler;
    this.config = config;
  }

  @Override
  public void onSuccess(int resourceId, String data) {
    // Both arguments pass straight to onImageDownloaded.
    onImageDownloaded(resourceId, (String) data);
  }

  @Override
  public void onFailure(int code, String message, Throwable throwable) {
    // Builds a multi-line log text: the path follows the label on the first line, then the URL and
    // the message each on a line of their own.
    String details = "splash image download failed:";
    details += " " + imagePath;
    details += "\nimageUrl: " + imageUrl;
    details += "\nmessage: " + message;
    Logger2.error("SplashManager", details);
  }

  public void onImageDownloaded(int resourceId, String localPath) {
    // The image path stored is the one fixed at construction.
    SplashManager.storeSplashFields(handler, config, imagePath);
  }
}
