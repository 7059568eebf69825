/*
 * Applies the wheel picker's choice when the popup is confirmed. The card at the wheel's current
 * index becomes the shown card number, the activity's mCardNo and the source of the verify hint.
 */
package app.core;

import android.widget.TextView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

import java.util.ArrayList;

class BankCardBranchConfirmListener implements BasePopup.OnConfirmListener{


	final ArrayList mCards;
	final TextView mCardNoView;
	final WheelView mWheel;
	final BankCardMicroTransferActivity mActivity;
	
	BankCardBranchConfirmListener(BankCardMicroTransferActivity activity, ArrayList cards, TextView view, WheelView wheel) {
		super();
		this.mActivity = activity;
		this.mCards = cards;
		this.mCardNoView = view;
		this.mWheel = wheel;
	}

	@Override
	public void onConfirm(BasePopup popup) {
		// With no cards the wheel has no valid index, so nothing is written, but the popup is
		// still dismissed below.
		if(mCards.size()>0) {
			mCardNoView.setText(((BankCard)mCards.get(mWheel.getCurrentItem())).getCardNo());
			mActivity.mCardNo = ((BankCard)mCards.get(mWheel.getCurrentItem())).getCardNo();
			mActivity.showVerifyHint(((BankCard)mCards.get(mWheel.getCurrentItem())).getPayMoneyDate(), ((BankCard)mCards.get(mWheel.getCurrentItem())).getValidDay());
		}
		popup.dismiss();
	}
}
