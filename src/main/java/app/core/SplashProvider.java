/*
 * Gives splash selection a single static entry point that calls SplashManager.selectSplashImage.
 */
package app.core;

public class SplashProvider {
  public static SplashManager.SplashImage getSplashImage() {
    return SplashManager.selectSplashImage();
  }
}
