package app.core;

import android.os.Build;

/**
 * Runs a binding's pending bindings. While the root view is detached (KitKat on) it waits for
 * the attach instead.
 */
class RebindRunnable implements Runnable {
    final ViewDataBinding binding;

    RebindRunnable(ViewDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        synchronized (binding) {
            binding.pendingRebind = false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !binding.root.isAttachedToWindow()) {
            binding.root.removeOnAttachStateChangeListener(ViewDataBinding.ON_ATTACH_LISTENER);
            binding.root.addOnAttachStateChangeListener(ViewDataBinding.ON_ATTACH_LISTENER);
            return;
        }
        binding.executePendingBindings();
    }
}
