/*
 * Handles the bank list response. A non-empty list replaces the activity's bankOrgs and opens the
 * picker; a null or empty result changes nothing, so no picker appears.
 */
package app.core;

class BankOrgListCallback extends TaskUiCallback {
	final AddBankCardInfoActivity activity;

	BankOrgListCallback(AddBankCardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity activity, Object result) {
		applyBankOrgList(activity, (CardListResult)result);
	}

	public void applyBankOrgList(BaseActivity activity, CardListResult result) {
		if (null != result && null != result.getBankOrgs() && result.getBankOrgs().size() > 0) {
			this.activity.bankOrgs = result.getBankOrgs();
			this.activity.showBankBranchPicker();
		}
	}
}
