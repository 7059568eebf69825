package app.core;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final BankCardDetailActivity owner;

    ConfirmDialogListener(BankCardDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only item 0 unbinds; dialog buttons report negative which values and do nothing
            // here.
            case 0:
                // Uses the id and card type (the debit mode) of the card currently held by the owner.
                owner.cardManager.showDeleteDialog(owner, owner.bankCard.getCardId(), owner.bankCard.getCardType());
                break;
        }
    }
}
