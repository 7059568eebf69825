/*
 * Maps progress values through paired accelerate and decelerate curves plus a scale factor. Two
 * shared instances are selected by integer id. The linear variant returns its input unchanged on
 * both curves and keeps the base scale of 1. The other variant wraps Android's accelerate and
 * decelerate interpolators, both built with the same factor.
 */
package app.core;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class ScrollInterpolator {
	public static final ScrollInterpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
	public static final ScrollInterpolator LINEAR = new LinearInterpolator2();

	/**
	 * Only ids 0 and 1 are accepted; any other id throws, so stored ids must stay in that range.
	 */
	public static ScrollInterpolator fromId(int id) {
		switch (id) {
			case 0:
				return ACCELERATE_DECELERATE;
			case 1:
				return LINEAR;
			default:
				throw new IllegalArgumentException("Unknown id: " + id);

		}
	}

	public abstract float getAccelerateValue(float value);

	public abstract float getDecelerateValue(float value);

	public float getScale(float value) {
		return 1;
	}

	public static class LinearInterpolator2 extends ScrollInterpolator {

		@Override
		public float getAccelerateValue(float value) {
			return value;
		}

		@Override
		public float getDecelerateValue(float value) {
			return value;
		}
	}


	public static class AccelerateDecelerateInterpolator extends ScrollInterpolator {
		private final Interpolator accelerateInterpolator;
		private final Interpolator decelerateInterpolator;

		public AccelerateDecelerateInterpolator(float factor) {
			accelerateInterpolator = new AccelerateInterpolator(factor);
			decelerateInterpolator = new DecelerateInterpolator(factor);
		}

		public AccelerateDecelerateInterpolator() {
			// The default factor is 3, used by the shared ACCELERATE_DECELERATE instance.
			this(3f);
		}

		@Override
		public float getAccelerateValue(float value) {
			return accelerateInterpolator.getInterpolation(value);
		}

		@Override
		public float getDecelerateValue(float value) {
			return decelerateInterpolator.getInterpolation(value);
		}

		// Scale factor combining the accelerate and decelerate curves
		@Override
		public float getScale(float value) {
			// For inputs from 0 to 1 the denominator lies between 1 and 2, so the scale stays
			// between 0.5 and 1. For example, with factor 3 at 0.5, accelerate gives 0.015625 and
			// decelerate gives 0.984375, so the denominator is 1.96875 and the scale is about
			// 0.508.
			return 1 / (1 - getAccelerateValue(value) + getDecelerateValue(value));
		}
	}
}
