/*
 * At animation start, passes the stored snackbar to the static Snackbar method ˊ and calls ˏ(0,
 * 180) on the result. At the end, passes the snackbar and the stored event to Snackbar.ॱ.
 */
package app.core;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    final Snackbar snackbar;
    final int event;

    public SnackbarAnimationListener(Snackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    @Override
    public void onAnimationStart(View view) {
        Snackbar.ˊ(this.snackbar).ˏ(0, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        Snackbar.ॱ(this.snackbar, this.event);
    }
}
