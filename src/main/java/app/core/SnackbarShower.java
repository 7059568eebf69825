package app.core;

import android.support.design.widget.Snackbar;

class SnackbarShower implements Runnable {
    final SnackbarAttachListener holder;

    SnackbarShower(SnackbarAttachListener holder) {
        this.holder = holder;
    }

    /**
     * holder.snackbar is read when this runs, not when it is constructed.
     */
    @Override
    public void run() {
        Snackbar.ॱ(holder.snackbar, 3);
    }
}
