/*
 * On confirm, the wheel's current index picks the entry in bankOrgs whose name and code become the
 * activity's choice and label text. The popup is dismissed whether or not the list has entries.
 */
package app.core;

class BranchSelectDialogListener implements BasePopup.OnConfirmListener {
	final AddBankCardInfoActivity activity;
	final WheelView branchWheel;

	BranchSelectDialogListener(AddBankCardInfoActivity activity, WheelView branchWheel) {
		this.activity = activity;
		this.branchWheel = branchWheel;
	}

	@Override
	public void onConfirm(BasePopup p) {
		if (activity.bankOrgs.size() > 0) {
			activity.bankName = activity.bankOrgs.get(branchWheel.getCurrentItem()).getBankName();
			activity.bankCode = activity.bankOrgs.get(branchWheel.getCurrentItem()).getBankCode();
			activity.mBankNameTextView.setText(activity.bankName);
		}
		p.dismiss();
	}
}
