/*
 * Title-bar add handler: shows the activate dialog when mCanAddCard is set, otherwise opens the
 * add-card screen directly.
 */
package app.core;

import android.view.View;

class BankCardListAddClickListener implements TitleBar.AreaClickListener {

	final BankCardListActivity mActivity;
	
	BankCardListAddClickListener(BankCardListActivity activity) {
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
