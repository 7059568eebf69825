/*
 * Adapts AnimationHelper's update callback to an AppBarLayout behavior: on each animation frame it
 * passes the animator's current int value, together with the coordinator and app bar captured at
 * construction, to the behavior's ˊ method.
 */
package app.core;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

public class AppBarOffsetListener implements AnimationHelper.UpdateListener {
    final AppBarLayout.Behavior behavior;
    final CoordinatorLayout coordinatorLayout;
    final AppBarLayout appBarLayout;

    public AppBarOffsetListener(AppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(AnimationHelper animator) {
        // The value is read again on every update, so the behavior receives each intermediate
        // value rather than only the final one.
        this.behavior.ˊ(this.coordinatorLayout, this.appBarLayout, animator.getAnimatedIntValue());
    }
}
