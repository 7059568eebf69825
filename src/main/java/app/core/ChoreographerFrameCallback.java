/*
 * Runs the binding's rebindRunnable when the Choreographer calls back for a frame; the frame time
 * is not used.
 */
package app.core;

import android.view.Choreographer;

class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    final ViewDataBinding holder;

    ChoreographerFrameCallback(ViewDataBinding holder) {
        this.holder = holder;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        holder.rebindRunnable.run();
    }
}
