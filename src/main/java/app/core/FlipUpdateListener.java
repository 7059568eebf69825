/*
 * Copies each animator frame value into the FlipTextSwitcher and redraws it while the value is
 * below 1.
 */
package app.core;

import android.animation.ValueAnimator;

class FlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FlipTextSwitcher flipper;

    FlipUpdateListener(FlipTextSwitcher flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        flipper.animatedValue = (Float) animation.getAnimatedValue();
        if (flipper.animatedValue < 1) {// 小于1表示动画没有结束，需要重绘
            flipper.invalidate();
        }
    }

}
