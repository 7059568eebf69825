package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables Next only while the card and amount inputs are valid.
 */
class TransferInputWatcher implements TextWatcher {
    final BankCardMicroTransferActivity activity;

    TransferInputWatcher(BankCardMicroTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mNextButton.setEnabled(activity.isInputValid());
    }
}
