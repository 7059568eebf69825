/*
 * Animation that hands each frame's interpolated time to the layout's moveToStart, which performs
 * the actual movement.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SpinnerStartAnimation extends Animation {
    final PullRefreshLayout spinner;
    SpinnerStartAnimation(PullRefreshLayout spinner) {
        this.spinner = spinner;
    }
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        spinner.moveToStart(interpolatedTime);
    }
}
