/*
 * Draws a pull-up refresh indicator: a grey ring arc whose sweep follows the ring's end-trim
 * value, with an optional bitmap centred inside it when flip is on. All sizes are given in
 * density-independent units and scaled by the screen density. The outer drawable only sets sizes
 * and forwards alpha, colour filter and trim values to the inner ProgressRing, which holds the
 * paint state and does the drawing. The ring asks for redraws through a callback built with this
 * drawable. start() clears trims that are equal, and stop() resets rotation, flip, arrow and trims
 * to their defaults.
 */
package com.obverix.muapp.widget.pulltorefresh;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.zl.fqbao.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.core.PullUpDrawableCallback;

public class PullUpProgressDrawable extends Drawable implements Animatable {

    /**
     * Holds all paint, trim and inset state; every drawing and styling call on this drawable is
     * forwarded to it.
     */
    private final ProgressRing ringDrawable;

    /**
     * Density-scaled pixel sizes set by setSizes; the intrinsic width and height report them
     * truncated to int.
     */
    private double mWidth;
    private double mHeight;

    private View mParent;

    private Resources mResources;

    /**
     * Passed to the ring so that its state changes lead to invalidation through this callback.
     */
    private final Drawable.Callback mCallback = new PullUpDrawableCallback(this);

    public PullUpProgressDrawable(Context context, View parent) {
        mParent = parent;
        mResources = context.getResources();

        ringDrawable = new ProgressRing(mCallback);
        ringDrawable.setResources(context.getResources());

        // Sizes must be applied once at construction, because the intrinsic size and the ring
        // insets are only set in setSizes.
        updateSizes(1);
    }


    /**
     * Scales every value by the display density. For example, at density 2 the values from
     * updateSizes give a 70 by 70 px drawable, a 2 px stroke and a 20 px centre radius.
     */
    private void setSizes(double width, double height, double mCenterRadius, double mStrokeWidth) {
        final ProgressRing ring = ringDrawable;
        final float screenDensity = mResources.getDisplayMetrics().density;
        mWidth = width * screenDensity;
        mHeight = height * screenDensity;
        ring.setStrokeWidth((float) mStrokeWidth * screenDensity);
        // The centre radius must be set before setInsets, which reads it to compute the inset; the
        // stroke width is needed first for the fallback path.
        ring.setCenterRadius(mCenterRadius * screenDensity);
        ring.setInsets((int) mWidth, (int) mHeight);
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface ProgressDrawableSize {
    }

    /**
     * Applies the fixed ring dimensions; the size argument is ignored.
     *
     * @param size a preset size constant
     */
    public void updateSizes(@ProgressDrawableSize int size) {
        setSizes(35.0, 35.0, 10.0, 1.0);
    }

    public void setFlipArrow(boolean showFlip) {
        this.ringDrawable.setFlip(showFlip);
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        ringDrawable.setStartTrim(startAngle);
        ringDrawable.setEndTrim(endAngle);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) mHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) mWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Save and restore keep any canvas state changed while drawing from leaking to whatever is
        // drawn next.
        final int saveCount = canvas.save();

        ringDrawable.draw(canvas, bounds);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getAlpha() {
        return ringDrawable.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        ringDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ringDrawable.setColorFilter(colorFilter);
    }

    void setRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    private float mRotation;

    @Override
    public void start() {
        // Equal start and end trims are reset to zero, so a ring left at, say, 0.3 and 0.3 starts
        // again from an empty arc.
        if (ringDrawable.getEndTrim() == ringDrawable.getStartTrim()) {
            ringDrawable.resetOriginals();
        }
    }

    @Override
    public void stop() {
        // Clears any animation on the host view first, then returns rotation, arrow, trims and
        // flip to their idle values, each of which may trigger a redraw.
        mParent.clearAnimation();
        setRotation(0f);

        ringDrawable.setShowArrow(false);

        ringDrawable.resetOriginals();

        ringDrawable.setFlip(false);
    }

    /**
     * Manages the props and drawing of the spinner ring
     */
    private static class ProgressRing {

        private Resources resources;
        private final RectF mTempBounds = new RectF();
        private final Paint mPaint = new Paint();
        private final Paint mArrowPaint = new Paint();
        private final Paint fillPaint = new Paint();
        private final Callback mCallback;
        private float mStartTrim = 0.0f;
        private float mEndTrim = 0.0f;
        /**
         * Defaults used until setSizes supplies density-scaled values; the inset of 2.5 is half
         * the default stroke of 5.
         */
        private float mStrokeWidth = 5.0f;
        private float mStrokeInset = 2.5f;
        private double mRingCenterRadius;
        private boolean mShowArrow;
        private int mAlpha = 255;
        private boolean showFlip;

        public ProgressRing(Callback callback) {
            mCallback = callback;

            mPaint.setStrokeCap(Paint.Cap.SQUARE);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);

            mArrowPaint.setStyle(Paint.Style.FILL);
            mArrowPaint.setAntiAlias(true);

        }

        /**
         * The arc starts at -70 degrees and sweeps 320 degrees times the end trim, capped at 320
         * once the trim reaches 1. For example, an end trim of 0.5 gives a 160 degree arc. The
         * start trim plays no part in the sweep.
         */
        public void draw(Canvas c, Rect bounds) {
            final RectF arcBounds = mTempBounds;

            // The stroke is centred on the arc path, so the bounds are shrunk by the inset to keep
            // the arc inside them.
            arcBounds.set(bounds);
            arcBounds.inset(mStrokeInset, mStrokeInset);
            mPaint.setColor(Color.parseColor("#C5CDD4"));
            // Setting the colour resets the paint alpha, so the stored alpha must be applied after
            // it on each draw.
            mPaint.setAlpha(mAlpha);
            if (1.0f > mEndTrim) {
                c.drawArc(arcBounds, -70, 320.0f * mEndTrim, false, mPaint);
            } else {
                c.drawArc(arcBounds, -70, 320, false, mPaint);

            }
            if (showFlip) {
                // The bitmap is decoded from resources on every draw while flip is on. It is
                // centred with integer division, so odd sizes are off by at most a pixel.
                Bitmap rotationFlip = BitmapFactory.decodeResource(resources,
                        R.drawable.refresh_ptr_flip);
                c.drawBitmap(rotationFlip, bounds.left + bounds.width() / 2
                        - rotationFlip.getWidth() / 2, bounds.top + bounds.height() / 2
                        - rotationFlip.getHeight() / 2, fillPaint);
            }
        }

        /**
         * Applies only to the arc paint; the centred bitmap is drawn without the filter.
         */
        public void setColorFilter(ColorFilter filter) {
            mPaint.setColorFilter(filter);
            invalidateSelf();
        }

        /**
         * @return current alpha value
         */
        public int getAlpha() {
            return mAlpha;
        }

        /**
         * @param alpha alpha value
         */
        public void setAlpha(int alpha) {
            // The stored alpha is applied to the arc in draw, while the bitmap paint takes it
            // directly here.
            mAlpha = alpha;
            fillPaint.setAlpha(alpha);
            invalidateSelf();
        }

        /**
         * Set the stroke width of the drawable.
         *
         * @param strokeWidth stroke width
         */
        public void setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            mPaint.setStrokeWidth(strokeWidth);
            invalidateSelf();
        }

        public float getStartTrim() {
            return mStartTrim;
        }

        public void setStartTrim(float startTrim) {
            mStartTrim = startTrim;
            invalidateSelf();
        }

        public void setResources(Resources resources) {
            this.resources = resources;
        }

        public float getEndTrim() {
            return mEndTrim;
        }

        public void setEndTrim(float endTrim) {
            mEndTrim = endTrim;
            invalidateSelf();
        }

        /**
         * With a positive radius, the inset places the stroke centre on that radius. For example,
         * a 70 px edge and a 20 px radius give 70 / 2 - 20 = 15. Otherwise it falls back to half
         * the stroke width, rounded up.
         */
        public void setInsets(int width, int height) {
            final float minEdge = (float) Math.min(width, height);
            float insets;
            if (mRingCenterRadius <= 0 || minEdge < 0) {
                insets = (float) Math.ceil(mStrokeWidth / 2.0f);
            } else {
                insets = (float) (minEdge / 2.0f - mRingCenterRadius);
            }
            mStrokeInset = insets;
        }

        public void setCenterRadius(double radius) {
            mRingCenterRadius = radius;
        }

        public void setShowArrow(boolean show) {
            // Redraws only when the value actually changes.
            if (mShowArrow != show) {
                mShowArrow = show;
                invalidateSelf();
            }
        }

        public void setFlip(boolean show) {
            if (showFlip != show) {
                showFlip = show;
                invalidateSelf();
            }
        }

        /**
         * Each setter invalidates, so a reset requests two redraws.
         */
        public void resetOriginals() {
            setStartTrim(0);
            setEndTrim(0);
        }

        private void invalidateSelf() {
            mCallback.invalidateDrawable(null);
        }
    }
}
