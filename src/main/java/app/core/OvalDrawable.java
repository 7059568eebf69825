/*
 * Gives the drawable an oval outline that fits its current bounds, used for its shadow and
 * clipping.
 */
package app.core;

import android.graphics.Outline;

/**
 * 椭圆轮廓的Drawable
 */

class OvalDrawable extends BaseDrawable {
	
	@Override
	public void getOutline(Outline outline) {
		copyBounds(bounds);
		outline.setOval(bounds);
	}
}
