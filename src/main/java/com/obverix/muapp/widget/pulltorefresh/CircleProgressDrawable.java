package com.obverix.muapp.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import app.core.CircleDrawableCallback;
import app.core.CircleLoopAnimationListener;
import app.core.CircleRotationAnimation;
import app.core.CircleStartTrimAnimation;
import app.core.CircleTrimAnimationListener;

/**
 * Refresh spinner: start() shrinks a full ring to half (CircleStartTrimAnimation), then the half
 * ring turns until stop() (CircleRotationAnimation, repeated). Trims and rotation are in turns.
 */
public class CircleProgressDrawable extends Drawable implements Animatable {

	private static final int ANIMATION_DURATION = 666;

	private final RingState ring;
	private final View parentView;
	private final Animation startAnimation;
	private final Animation loopAnimation;
	private final float width;
	private final float height;
	private float rotationCount;

	public CircleProgressDrawable(Context context, View parent) {
		parentView = parent;
		float density = context.getResources().getDisplayMetrics().density;
		width = height = 35 * density;
		ring = new RingState(new CircleDrawableCallback(this), 1 * density, 10 * density);

		startAnimation = new CircleStartTrimAnimation(this, ring);
		startAnimation.setDuration(ANIMATION_DURATION);
		startAnimation.setInterpolator(new LinearInterpolator());
		startAnimation.setAnimationListener(new CircleTrimAnimationListener(this, ring));

		loopAnimation = new CircleRotationAnimation(this, ring);
		loopAnimation.setDuration(ANIMATION_DURATION);
		loopAnimation.setInterpolator(new LinearInterpolator());
		loopAnimation.setRepeatCount(Animation.INFINITE);
		loopAnimation.setRepeatMode(Animation.RESTART);
		loopAnimation.setAnimationListener(new CircleLoopAnimationListener(this, ring));
	}

	public static float getRotationCount(CircleProgressDrawable drawable) {
		return drawable.rotationCount;
	}

	public static void setRotationCount(CircleProgressDrawable drawable, float count) {
		drawable.rotationCount = count;
	}

	public static View getParentView(CircleProgressDrawable drawable) {
		return drawable.parentView;
	}

	public static Animation getAnimation(CircleProgressDrawable drawable) {
		return drawable.loopAnimation;
	}

	@Override
	public void start() {
		loopAnimation.reset();
		ring.setRotation(0f);
		ring.setStartTrim(0f);
		ring.setEndTrim(1f);
		parentView.startAnimation(startAnimation);
	}

	@Override
	public void stop() {
		parentView.clearAnimation();
		rotationCount = 0f;
		ring.setRotation(0f);
		ring.setStartTrim(0f);
		ring.setEndTrim(0f);
	}

	@Override
	public boolean isRunning() {
		Animation animation = parentView.getAnimation();
		return animation != null && animation.hasStarted() && !animation.hasEnded();
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) width;
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) height;
	}

	@Override
	public void draw(Canvas canvas) {
		ring.draw(canvas, getBounds());
	}

	@Override
	public void setAlpha(int alpha) {
		ring.paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		ring.paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public static class RingState {
		private final Callback callback;
		private final Paint paint = new Paint();
		private final RectF bounds = new RectF();
		private final float radius;
		private float startTrim;
		private float endTrim;
		private float rotation;

		RingState(Callback callback, float strokeWidth, float radius) {
			this.callback = callback;
			this.radius = radius;
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.SQUARE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(Color.parseColor("#C5CDD4"));
		}

		void draw(Canvas c, Rect rect) {
			bounds.set(rect);
			float inset = Math.min(rect.width(), rect.height()) / 2f - radius;
			bounds.inset(inset, inset);
			float startAngle = (startTrim + rotation) * 360f - 90f;
			float sweepAngle = (endTrim - startTrim) * 360f;
			if (sweepAngle != 0) {
				c.drawArc(bounds, startAngle, sweepAngle, false, paint);
			}
		}

		public void setStartTrim(float startTrim) {
			this.startTrim = startTrim;
			callback.invalidateDrawable(null);
		}

		public void setEndTrim(float endTrim) {
			this.endTrim = endTrim;
			callback.invalidateDrawable(null);
		}

		public void setRotation(float rotation) {
			this.rotation = rotation;
			callback.invalidateDrawable(null);
		}
	}
}
