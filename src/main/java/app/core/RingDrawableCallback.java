/*
 * Drawable.Callback that sends invalidate, schedule and unschedule requests from any drawable to
 * the single MuMaterialProgressDrawable it holds. The who argument is ignored, so every request
 * acts on that drawable through its own callback.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.obverix.muapp.widget.refresh.MuMaterialProgressDrawable;

public class RingDrawableCallback implements Drawable.Callback {

  final MuMaterialProgressDrawable drawable;

  public RingDrawableCallback(MuMaterialProgressDrawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    drawable.invalidateSelf();
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    drawable.scheduleSelf(what, when);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    drawable.unscheduleSelf(what);
  }
}
