/*
 * Listener that resets the drawable's rotation count when an animation starts. On each repeat it
 * saves the ring's values, advances its color, moves the start trim onto the end trim and steps
 * the count.
 */
package app.core;

import android.view.animation.Animation;

import com.obverix.muapp.widget.refresh.MuMaterialProgressDrawable;

public class RingRepeatAnimationListener implements Animation.AnimationListener {

    final MuMaterialProgressDrawable drawable;
    final MuMaterialProgressDrawable.Ring progress;

    public RingRepeatAnimationListener(MuMaterialProgressDrawable drawable, MuMaterialProgressDrawable.Ring progress) {
        this.drawable = drawable;
        this.progress = progress;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        MuMaterialProgressDrawable.setRotationCount(drawable, 0.0F);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Values are stored before the trim change, so the saved start trim is the one reached in
        // the cycle just finished.
        progress.storeOriginals();
        progress.goToNextColor();
        progress.setStartTrim(progress.getEndTrim());
        // The count wraps at 5: from 4, (4 + 1) % 5 gives 0, so it stays between 0 and 4.
        MuMaterialProgressDrawable.setRotationCount(drawable,
                (MuMaterialProgressDrawable.getRotationCount(drawable) + 1) % 5.0F);
    }
}
