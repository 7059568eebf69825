/*
 * Turns ExpandableView animation events into FloatingActionButton visibility calls: onHide passes
 * the button to the listener's ˏ method, and onShow passes it to ˎ.
 */
package app.core;

import android.support.design.widget.FloatingActionButton;

public class FabVisibilityListener implements ExpandableView.AnimationListener{
    final FloatingActionButton fab;
    final FloatingActionButton.OnVisibilityChangedListener listener;

    public FabVisibilityListener(FloatingActionButton fab, FloatingActionButton.OnVisibilityChangedListener listener){
        this.fab = fab;
        this.listener = listener;
    }
    @Override
    public void onHide() {
        listener.ˏ(fab);
    }

    @Override
    public void onShow() {
        listener.ˎ(fab);
    }
}
