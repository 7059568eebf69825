/*
 * Runs a view's pending data-binding rebind the first time the view is attached to a window.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

final class OnAttachRunOnceListener implements View.OnAttachStateChangeListener {
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onViewAttachedToWindow(View v) {
        // execute any pending bindings
        ViewDataBinding binder = ViewDataBinding.getBinding(v);
        binder.rebindRunnable.run();

        // Removing itself after the first attach makes later attaches do nothing.
        v.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
