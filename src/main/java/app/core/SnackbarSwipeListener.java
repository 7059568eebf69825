/*
 * Swipe-dismiss listener for a Snackbar. A finished swipe hides the view and calls Snackbar.ˎ with
 * 0, while drag state changes pause or restore the Snackbar's timeout in the shared
 * SnackbarManager, so it cannot time out while being dragged.
 */
package app.core;

import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

public class SnackbarSwipeListener implements SwipeDismissBehavior.OnDismissListener {
    final Snackbar snackbar;

    public SnackbarSwipeListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDismiss(View child) {
        // 8 is View.GONE, so the swiped view also stops taking up layout space.
        child.setVisibility(8);
        Snackbar.ˎ(snackbar, 0);
    }

    @Override
    public void onDragStateChanged(int state) {
        // SwipeDismissBehavior states: idle (0) restores the timeout; dragging (1) and settling (2)
        // pause it; other values do nothing.
        switch(state) {
            case 0:
                SnackbarManager.getInstance().restoreTimeout(Snackbar.ˋ(snackbar));
                break;
            case 1:
            case 2:
                SnackbarManager.getInstance().pauseTimeout(Snackbar.ˋ(snackbar));
        }

    }
}
