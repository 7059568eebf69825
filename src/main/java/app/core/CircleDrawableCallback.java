/*
 * Forwards invalidate, schedule and unschedule requests from whatever drawable it is attached to
 * onto the wrapped progress drawable. An inner drawable's redraws and timed callbacks therefore
 * travel through the outer drawable's own callback.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.obverix.muapp.widget.pulltorefresh.CircleProgressDrawable;

public class CircleDrawableCallback implements Drawable.Callback {
	
	final CircleProgressDrawable drawable;
	
	public CircleDrawableCallback(CircleProgressDrawable drawable) {
		this.drawable = drawable;
	}
	
	@Override
    public void invalidateDrawable(Drawable who) {
        // The who argument is ignored, and each request is redirected to the wrapped drawable.
        drawable.invalidateSelf();;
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
