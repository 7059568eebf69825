package app.core;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimListener
        implements Animation.AnimationListener {

    final Snackbar snackbar;

    public SnackbarAnimListener(Snackbar snackbarWrapper) {
        this.snackbar = snackbarWrapper;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Only the end of the animation is handled. Start and repeat do nothing.
        Snackbar.ˏ(this.snackbar); // 动画结束时通知Snackbar
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
