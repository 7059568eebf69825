/*
 * Keeps the confirm button's enabled state in line with isFormValid each time the contract box
 * changes. Ticking the box while the code is empty still leaves the button disabled.
 */
package app.core;

import android.widget.CompoundButton;

class ContractCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddBankCardVerifyPhoneNumActivity activity;

    ContractCheckListener(AddBankCardVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.isFormValid()) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }
}
