/*
 * Applies the card list loaded for BankCardListActivity and updates its empty state.
 */
package app.core;

class BankCardListLoadCallback extends TaskUiCallback{

	final BankCardListActivity mActivity;
	
	BankCardListLoadCallback(BankCardListActivity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void onResult(BaseActivity ac, Object result) {
		applyCardList(ac, (CardListResponse) result);
	}
	
	public void applyCardList(BaseActivity ac, CardListResponse response) {
		
		// A null response keeps whatever cards are already shown and only re-checks the empty
		// state.
		if (null == response) {
			mActivity.refreshEmptyState();
			return;
		}

		// mCards is the list given to the adapter at construction, so it is refilled in place
		// rather than replaced.
		mActivity.mCards.clear();
		mActivity.mCards.addAll(response.getBankCards());
		mActivity.mAdapter.notifyDataSetChanged();
		mActivity.refreshEmptyState();
		
	}
}
