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
                // Uses the id and bank code of the card currently held by the owner.
                owner.cardManager.unbindCard(owner, owner.bankCard.getCardId(), owner.bankCard.getBankCode());
                break;
        }
    }
}
