/*
 * Fresco controller listener that sizes a BannerView to its image: intermediate and final image
 * events both cast the untyped info to ImageInfo and pass it to applyImageAspect, so the aspect
 * ratio follows each image stage as it arrives.
 */
package app.core;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class BannerImageListener extends BaseControllerListener {
  final BannerView banner;

  BannerImageListener(BannerView banner) {
    this.banner = banner;
  }

  @Override
  public void onIntermediateImageSet(String id, Object o) {
    // The cast assumes the pipeline reports ImageInfo objects for these events.
    this.onIntermediateAspect(id, (ImageInfo) o);
  }

  @Override
  public void onFinalImageSet(String id, Object o, Animatable a) {
    this.onFinalAspect(id, (ImageInfo) o, a);
  }

  public void onIntermediateAspect(String id, @Nullable ImageInfo imageInfo) {
    banner.applyImageAspect(imageInfo);
  }

  public void onFinalAspect(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
    banner.applyImageAspect(imageInfo);
  }
}
