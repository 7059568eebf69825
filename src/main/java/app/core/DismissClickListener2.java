/*
 * Closes the bank card popup from its dismiss icon without telling the selection listener.
 */
package app.core;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final BankCardListPopup popup;

    DismissClickListener2(BankCardListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismissPopup();
    }
}
