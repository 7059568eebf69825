/*
 * Feeds the branch picker wheel from the activity's bankOrgs, with one row per entry labelled by
 * its bank name, read from the list each time.
 */
package app.core;

import android.content.Context;

class BankBranchAdapter extends BaseTitleAdapter {
	final AddBankCardInfoActivity activity;

	BankBranchAdapter(AddBankCardInfoActivity activity, Context context, int itemResource) {
		super(context, itemResource);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bankOrgs.size();
	}

	@Override
	protected CharSequence getItemText(int i) {
		return activity.bankOrgs.get(i).getBankName();
	}
}
