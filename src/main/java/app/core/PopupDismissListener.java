/*
 * Root-view tap handler for PopupDialog. It reads the cancelable flag on each click, so
 * setCancelable after show still applies.
 */
package app.core;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

    final PopupDialog popup;

    PopupDismissListener(PopupDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (this.popup.cancelable) {
            this.popup.window.dismiss();
        }
    }
}
