/*
 * Adapts a ValueAnimator to a ScrollHelper listener: on every animation frame it calls
 * listener.update(), and it keeps the IndicatorOwner it was created with.
 */
package app.core;

import android.animation.ValueAnimator;

class IndicatorAnimListener
        implements ValueAnimator.AnimatorUpdateListener {
    final IndicatorOwner owner;
    final ScrollHelper.AnimationCallbacks.Listener listener;

    IndicatorAnimListener(IndicatorOwner indicatorOwner, ScrollHelper.AnimationCallbacks.Listener listener) {
        this.owner = indicatorOwner;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 每次动画更新时调用 listener.update();
        this.listener.update();
    }
}
