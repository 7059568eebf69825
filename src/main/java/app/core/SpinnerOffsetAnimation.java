/*
 * Animation that slides the spinner view from mFrom toward an end position on each frame. It
 * passes the gap between the interpolated target and the view's current top to
 * setTargetOffsetTopAndBottom.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SpinnerOffsetAnimation extends Animation {
    final PullRefreshLayout spinner;
    SpinnerOffsetAnimation(PullRefreshLayout spinner) {
        this.spinner = spinner;
    }
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int endTarget;
        // A custom start uses mSpinnerFinalOffset directly; otherwise the end position depends on
        // mDirection.
        if (!spinner.mUsingCustomStart) {
            switch (spinner.mDirection) {
                case BOTTOM:
                    // Example for BOTTOM: a measured height of 1000 and a final offset of 64 give
                    // 936.
                    endTarget = spinner.getMeasuredHeight() - (int) spinner.mSpinnerFinalOffset;
                    break;
                default:
                    // Example: a final offset of 64 and an original top of -40 give 24.
                    endTarget = (int) (spinner.mSpinnerFinalOffset - Math.abs(spinner.mOriginalOffsetTop));
                    break;
            }
        } else {
            endTarget = (int) spinner.mSpinnerFinalOffset;
        }
        // Example: mFrom -40, end 24 and time 0.5 give -40 + 32 = -8.
        int targetTop = (spinner.mFrom + (int) ((endTarget - spinner.mFrom) * interpolatedTime));
        // The offset is relative to the current top, because the call moves the view by a delta
        // rather than to an absolute position.
        int offset = targetTop - spinner.mSpinnerView.getTop();
        spinner.setTargetOffsetTopAndBottom(offset, false /* requires update */);
    }
}
