/*
 * Forwards a row tap to the adapter's selection listener, passing the card captured when the row
 * was bound; the listener is read from the adapter at click time.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class BankCardClickListener implements View.OnClickListener {

    final BankCardAdapter adapter;
    final BankCard bankCard;

    BankCardClickListener(BankCardAdapter adapter, BankCard bankCard){
        this.adapter = adapter;
        this.bankCard = bankCard;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBankCardSelected(bankCard);
    }
}
