/*
 * Click handler for the empty-list layout, applying the same rule as the title bar: activate
 * dialog when mCanAddCard is set, add-card screen otherwise.
 */
package app.core;

import android.view.View;

class BankCardListEmptyClickListener implements View.OnClickListener{

	final BankCardListActivity mActivity;
	
	BankCardListEmptyClickListener(BankCardListActivity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if(mActivity.mCanAddCard){
			mActivity.showActivateDialog();
		}else{
			mActivity.openAddBankCard();
		}
	}

}
