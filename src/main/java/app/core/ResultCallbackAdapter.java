/*
 * Bridges AnimationHelper.Impl's update callback, which takes no arguments, to an UpdateListener
 * by passing the owning AnimationHelper, so a listener such as AppBarOffsetListener can read its
 * current value.
 */
package app.core;

class ResultCallbackAdapter implements AnimationHelper.Impl.UpdateListenerProxy {
    final AnimationHelper owner;
    final AnimationHelper.UpdateListener callback;

    ResultCallbackAdapter(AnimationHelper owner, AnimationHelper.UpdateListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate() {
        this.callback.onAnimationUpdate(this.owner);
    }
}
