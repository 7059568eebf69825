package app.core;

import android.view.View;

public abstract class DebouncedClickListener2 implements View.OnClickListener {
    static boolean enabled = true;
    // Posted after a click to turn the shared flag back on.
    private static final Runnable enableAction = new EnableFlagRunnable();

    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View view) {
        // The flag is static, so one click blocks every listener of this type until enableAction
        // runs.
        if (enabled) {
            enabled = false;
            view.post(enableAction);
            onDebouncedClick(view);
        }
    }
}
