/*
 * Animation that, over its run, moves the ring's start trim from its stored start toward its
 * stored end trim. It also turns the rotation toward the next whole step and shrinks the arrow
 * from full scale to zero.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obverix.muapp.widget.refresh.MuMaterialProgressDrawable;

public class RingArrowAnimation extends Animation {

  final MuMaterialProgressDrawable drawable;
  final MuMaterialProgressDrawable.Ring progress;

  public RingArrowAnimation(MuMaterialProgressDrawable drawable, MuMaterialProgressDrawable.Ring progress) {
    this.drawable = drawable;
    this.progress = progress;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // Example: a starting rotation of 1.0 gives floor(1.25) + 1 = 2, so the target is always above
    // the start.
    float targetRotation = (float) (Math.floor(progress.getStartingRotation()
            / 0.8F) + 1);
    final float startTrim = progress.getStartingStartTrim()
            + (progress.getStartingEndTrim() - progress.getStartingStartTrim()) * interpolatedTime;
    progress.setStartTrim(startTrim);
    final float rotation = progress.getStartingRotation()
            + ((targetRotation - progress.getStartingRotation()) * interpolatedTime);
    progress.setRotation(rotation);
    // Scale is 1 at time 0 and 0 at time 1.
    progress.setArrowScale(1 - interpolatedTime);
  }
}
