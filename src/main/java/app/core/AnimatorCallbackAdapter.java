/*
 * Forwards start, end and cancel events from an Android Animator to a parameterless
 * AnimationListener, dropping the Animator argument; repeat events keep AnimatorListenerAdapter's
 * empty default.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator 动画监听适配器
 */
class AnimatorCallbackAdapter extends AnimatorListenerAdapter {

    final AnimationHost host;
    final AnimationCallbacks.Animation.AnimationListener listener;

    /**
     * listener must be non-null, since every override calls it without a check.
     */
    AnimatorCallbackAdapter(AnimationHost host, AnimationCallbacks.Animation.AnimationListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onAnimationCancel();
    }
}
