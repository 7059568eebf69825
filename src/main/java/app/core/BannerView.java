/*
 * Image view that shows a banner requested by id and resizes itself to the image's proportions.
 * The id comes from the BannerView XML attribute or from setBannerId; loadBanners and
 * loadBannersWith start a BannerLoadTask only when that id is not empty. Every setImageURI builds
 * a controller carrying the single BannerImageListener, whose image callbacks feed
 * applyImageAspect.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class BannerView extends SimpleDraweeView {
  /**
   * Starts empty; requestBanners skips loading while it stays empty.
   */
  String bannerId = "";
  private final ControllerListener listener = new BannerImageListener(this);

  public BannerView(Context context) {
    this(context, null);
  }

  public BannerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView, defStyleAttr, 0);
      // Index 0 reads the first attribute of the BannerView styleable, and recycle releases the
      // TypedArray once read.
      bannerId = a.getString(0);
      a.recycle();
    }
    // FIT_CENTER with adjustViewBounds scales the whole image inside the view, and the aspect
    // ratio set later decides the view's height.
    getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    setAdjustViewBounds(true);
  }

  public void setBannerId(String bannerId) {
    this.bannerId = bannerId;
  }

  public void loadBanners(BaseActivity activity) {
    // The view is passed twice, once as the kept banner and once to the BannerLoadCallback
    // constructor.
    loadBannersWith(activity, new BannerDefaultCallback(this, this));
  }

  public void loadBannersWith(BaseActivity activity, BannerLoadCallback callback) {
    requestBanners(activity, callback);
  }

  private void requestBanners(BaseActivity activity, BannerLoadCallback callback) {
    if (!StringUtils.isEmpty(bannerId)) {
      new BannerLoadTask(this, activity, callback).start();
    }
  }

  void applyImageAspect(@Nullable ImageInfo imageInfo) {
    if (imageInfo != null) {
      // Width is cast to float before dividing so the fraction survives; a 750 by 300 image gives
      // 2.5 rather than 2.
      setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
    }
  }

  @Override
  public void setImageURI(Uri uri, Object callerContext) {
    // Handing over the current controller as the old one lets Fresco reuse it, and attaching the
    // listener here means every new URI reports its size back to applyImageAspect.
    setController(((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) getControllerBuilder())
        .setControllerListener(listener)
        .setCallerContext(callerContext))
        .setUri(uri)
        .setOldController(getController())
        .build());
  }
}
