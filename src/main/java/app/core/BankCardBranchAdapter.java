/*
 * Supplies the card-number rows for the wheel in BankCardMicroTransferActivity's picker, one row
 * per entry of the card list passed in.
 */
package app.core;

import android.content.Context;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

import java.util.ArrayList;

class BankCardBranchAdapter extends BaseTitleAdapter{

	final ArrayList mCards;
	final BankCardMicroTransferActivity mActivity;
	
	BankCardBranchAdapter( BankCardMicroTransferActivity activity,Context context, int textViewResourceId, ArrayList cards) {
		super(context, textViewResourceId);
		this.mActivity = activity;
		this.mCards = cards;
	}

	@Override
	public int getCount() {
		return this.mCards.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Elements of the untyped list must be BankCard; any other type throws ClassCastException
		// here.
		return   ((BankCard)mCards.get(index)).getCardNo();
	}
}
