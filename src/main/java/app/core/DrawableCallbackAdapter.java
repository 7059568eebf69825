/*
 * Forwards a child drawable's invalidate, schedule and unschedule requests to the owner's own
 * self-methods, so the owner redraws and schedules as one unit. The drawable argument is ignored.
 */
package app.core;

import android.graphics.drawable.Drawable;

class DrawableCallbackAdapter
  implements Drawable.Callback
{
  final DrawableHost owner;
  
  DrawableCallbackAdapter(DrawableHost owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void invalidateDrawable(Drawable drawable)
  {
    this.owner.invalidateSelf();
  }
  
  @Override
  public void scheduleDrawable(Drawable drawable, Runnable runnable, long when)
  {
    this.owner.scheduleSelf(runnable, when);
  }
  
  @Override
  public void unscheduleDrawable(Drawable drawable, Runnable runnable)
  {
    this.owner.unscheduleSelf(runnable);
  }
}
