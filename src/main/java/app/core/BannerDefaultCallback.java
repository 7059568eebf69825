/*
 * Default BannerLoadCallback that also keeps the banner it serves.
 */
package app.core;

class BannerDefaultCallback extends BannerLoadCallback {
  final BannerView banner;

  BannerDefaultCallback(BannerView banner, BannerView view) {
    super(view);
    this.banner = banner;
  }
}
