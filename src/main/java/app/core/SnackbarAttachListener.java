/*
 * Listens to the snackbar view's window attachment: attaching does nothing, and on detach, when
 * snackbar.ˉॱ() returns true, a SnackbarShower built around this listener is posted through
 * Snackbar.ˋʻ().
 */
package app.core;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarAttachListener implements Snackbar.iF.u2ca {
    final Snackbar snackbar;

    public SnackbarAttachListener(Snackbar targetBar) {
        this.snackbar = targetBar;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (snackbar.ˉॱ()) {
            Snackbar.ˋʻ().post(new SnackbarShower(this));
        }
    }

}
