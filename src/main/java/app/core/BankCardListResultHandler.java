/*
 * Reacts to a loaded card list for AddBankCardActivity according to its size. Zero cards does
 * nothing, one card opens BankCardMicroTransferActivity and keeps the owner open, and two or more
 * open it and also finish the owner.
 */
package app.core;

import android.content.Intent;

class BankCardListResultHandler extends TaskUiCallback {
    final AddBankCardActivity owner;

    BankCardListResultHandler(AddBankCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        handleBankCardList(activity, (CardListResponse) data);
    }

    public void handleBankCardList(BaseActivity activity, CardListResponse data) {
        int size = data.getBankCards().size();
        if (size != 0) {
            Intent intent = new Intent(owner, BankCardMicroTransferActivity.class);
            owner.startActivity(intent);
        }
        if (size >= 2) {
            owner.finish();
        }
    }
}
