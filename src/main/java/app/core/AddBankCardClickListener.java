/*
 * Click handler for the bank card popup's add-card footer row.
 */
package app.core;

import android.content.Intent;
import android.view.View;

class AddBankCardClickListener implements View.OnClickListener {

    final BankCardListPopup popup;

    AddBankCardClickListener(BankCardListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.popup.activity, AddBankCardActivity.class);
        // Request code 300 brings the outcome back through the activity's onActivityResult.
        this.popup.activity.startActivityForResult(intent, 300);
        // The listener gets a null card with action 1, so it must accept null and must already be
        // set.
        this.popup.listener.onBankCardSelected(null, 1);
        this.popup.dismissPopup();
    }
}
