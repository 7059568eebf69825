/*
 * Click handler that asks its list popup helper to close the popup, ignoring which view was
 * clicked.
 */
package app.core;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final ListPopupHelper2 listPopup;

    DismissOnClickListener(ListPopupHelper2 listPopup) {
        this.listPopup = listPopup;
    }

    @Override
    public void onClick(View v) {
        listPopup.dismissListPopup();
    }
}
