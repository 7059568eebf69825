/*
 * Listener that, when an animation ends, moves the ring to its next color and records its current
 * values as new starting values. It then hides the arrow and starts the drawable's main animation
 * on the object that getParent returns.
 */
package app.core;

import android.view.animation.Animation;

import com.obverix.muapp.widget.refresh.MuMaterialProgressDrawable;

public class RingEndAnimationListener implements Animation.AnimationListener {

  final MuMaterialProgressDrawable drawable;
  final MuMaterialProgressDrawable.Ring progress;

  public RingEndAnimationListener(MuMaterialProgressDrawable drawable, MuMaterialProgressDrawable.Ring progress) {
    this.drawable = drawable;
    this.progress = progress;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    progress.goToNextColor();
    // Storing after the color change means the next animation starts from the new color and the
    // trim and rotation reached here.
    progress.storeOriginals();
    progress.setShowArrow(false);
    MuMaterialProgressDrawable.getParent(drawable).startAnimation(MuMaterialProgressDrawable.getAnimation(drawable));
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
