package app.core;

import android.text.Editable;

/**
 * Enables Next only while the card and amount inputs are valid.
 */
class TransferInputWatcher extends BaseTextWatcher {
    final BankCardMicroTransferActivity activity;

    TransferInputWatcher(BankCardMicroTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mNextButton.setEnabled(activity.isInputValid());
    }
}
