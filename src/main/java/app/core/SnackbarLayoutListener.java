/*
 * Snackbar callback that, when called with a child and its bounds, first calls ॱ(null) on the
 * object Snackbar.ˊ returns. It then calls Snackbar.ˎ or Snackbar.ˏ depending on what Snackbar.ॱ
 * returns; the bounds are not used.
 */
package app.core;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarLayoutListener implements Snackbar.iF.If {
    final Snackbar snackbar;

    public SnackbarLayoutListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void ˏ(View child, int left, int top, int right, int bottom) {
        Snackbar.ˊ(snackbar).ॱ(null);
        if(Snackbar.ॱ(snackbar)) {
            Snackbar.ˎ(snackbar);
        } else {
            Snackbar.ˏ(snackbar);
        }

    }
}
