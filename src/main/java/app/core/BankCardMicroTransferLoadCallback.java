/*
 * Stores the card list loaded for BankCardMicroTransferActivity and, when no card has been chosen
 * yet, makes the first card the default.
 */
package app.core;

class BankCardMicroTransferLoadCallback extends TaskUiCallback{

	final BankCardMicroTransferActivity mActivity;
	
	BankCardMicroTransferLoadCallback(BankCardMicroTransferActivity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void onResult(BaseActivity ac, Object result) {
		applyCardList(ac, (CardListResponse) result);
	}
	
	public void applyCardList(BaseActivity ac, CardListResponse response) {
		mActivity.mCardList = response;
		
		// A card passed in through the extras keeps mCardNo non-null, so it is not overwritten; an
		// empty list leaves the field blank.
		if(null == mActivity.mCardNo && !response.getBankCards().isEmpty()) {
			//赋值默认银行卡
			mActivity.mCardNo = response.getBankCards().get(0).getCardNo();
			mActivity.mCardNoView.setText(response.getBankCards().get(0).getCardNo());
			
			mActivity.showVerifyHint(response.getBankCards().get(0).getPayMoneyDate(), response.getBankCards().get(0).getValidDay());
		}
	}

}
