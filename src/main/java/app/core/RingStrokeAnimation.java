/*
 * Per-frame animation that grows the ring's end trim and then its start trim along two separate
 * curve interpolators, adding a quarter turn of ring rotation. It also spins the whole drawable by
 * 144 degrees per run, offset by the drawable's rotation count.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obverix.muapp.widget.refresh.MuMaterialProgressDrawable;

public class RingStrokeAnimation extends Animation {

  final MuMaterialProgressDrawable drawable;
  final MuMaterialProgressDrawable.Ring progress;
  public RingStrokeAnimation(MuMaterialProgressDrawable drawable, MuMaterialProgressDrawable.Ring progress) {
    this.drawable = drawable;
    this.progress = progress;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // Converts the stroke width as a fraction of the circumference to radians; with stroke 3 and
    // radius 8.75 the fraction is about 0.0546, giving about 0.00095.
    final float minProgressArc = (float) Math
            .toRadians(progress.getStrokeWidth() / (progress.getCenterRadius() * Math.PI * 2));
    final float startingEndTrim = progress.getStartingEndTrim();
    final float startingStartTrim = progress.getStartingStartTrim();
    final float startingRotation = progress.getStartingRotation();
    // Grow the end and start trims along their interpolators, then advance the rotation
    float endTrim = startingEndTrim
            + (0.8F - minProgressArc)
              * MuMaterialProgressDrawable.getEndCurveInterpolator().getInterpolation(interpolatedTime);
    progress.setEndTrim(endTrim);
    // The start trim advances a full 0.8, while the end trim advances 0.8 less the minimum arc.
    final float startTrim = startingStartTrim
            + (0.8F) * MuMaterialProgressDrawable.getStartCurveInterpolator().getInterpolation(interpolatedTime);
    progress.setStartTrim(startTrim);
    final float rotation = startingRotation + (0.25F) * interpolatedTime;
    progress.setRotation(rotation);
    // Example: a count of 2 at time 0.5 gives 72 + 0.4 * 720 = 360 degrees; each count step adds
    // 144, matching one run's sweep.
    drawable.setRotation(144.0F * interpolatedTime + (MuMaterialProgressDrawable.getRotationCount(drawable) / 5.0F)
            * 720);
  }
}
