/*
 * Animator listener that keeps host.expanded true while the animation runs and drives the content
 * visibility of the host's expandable view, passing 0 at start and 8 at a normal end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VisibilityAnimatorListener
  extends AnimatorListenerAdapter
{
  private boolean cancelled;
  final ExpandableContainer host;
  final ExpandableView.AnimationListener listener;
  final boolean visible;
  
  VisibilityAnimatorListener(ExpandableContainer host, boolean visible, ExpandableView.AnimationListener listener)
  {
    this.host = host;
    this.visible = visible;
    this.listener = listener;
  }
  
  @Override
  public void onAnimationCancel(Animator animator)
  {
    this.host.expanded = false;
    // Animator reports end after cancel, so this flag stops onAnimationEnd from applying the end
    // visibility or calling onHidden.
    this.cancelled = true;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    this.host.expanded = false;
    if (!this.cancelled)
    {
      this.host.expandableView.setContentVisibility(8, this.visible);
      if (this.listener != null) {
        this.listener.onHidden();
      }
    }
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    this.host.expanded = true;
    // Resetting the flag lets one listener serve a restarted animation.
    this.cancelled = false;
    this.host.expandableView.setContentVisibility(0, this.visible);
  }
}
