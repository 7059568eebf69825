/*
 * Ties a MascotView's slide-in animation to its display: the view is made visible when the
 * animation starts and switches to the blink animation when it ends, while repeats do nothing.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;

class MascotAnimationListener implements Animation.AnimationListener {
    final MascotView owner;

    MascotAnimationListener(MascotView instance) {
        owner = instance;
    }

    public void onAnimationStart(Animation animation)
    {
        owner.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationEnd(Animation animation)
    {
        owner.startBlinkAnimation();
    }
}
