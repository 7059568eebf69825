/*
 * Click handler that closes its ListPopupHelper's popup; that dismiss does nothing if none is
 * showing.
 */
package app.core;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ListPopupHelper listPopup;

    PopupDismissClickListener(ListPopupHelper listPopup) {
        this.listPopup = listPopup;
    }

    @Override
    public void onClick(View v) {
        listPopup.dismiss();
    }
}
