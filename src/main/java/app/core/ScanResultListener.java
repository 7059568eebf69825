/*
 * Receives camera scan results for AddBankCardActivity. Only a successful scan acts: its number is
 * shown as a toast, and the scan info goes to CheckBankCardIdActivity under request code 1000,
 * whose reply the activity handles.
 */
package app.core;

import android.content.Intent;

class ScanResultListener implements CardScanHelper.ScanResultCallback {
	final AddBankCardActivity activity;

	ScanResultListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(CardScanHelper.CardType cardType, CardScanHelper.ScanResultCode resultCode, Object resultObj) {
		if (resultCode == CardScanHelper.ScanResultCode.SUCCESS) {
			ScanInfo info = (ScanInfo) resultObj;
			activity.showToast(info.getNumber());
			Intent postBankAddCard = new Intent(activity, CheckBankCardIdActivity.class);
			postBankAddCard.putExtra("extra_bankcard_scan_info", info);
			activity.startActivityForResult(postBankAddCard, 1000);
		}
	}
}
